/*
 * View binding for the agreement dialog layout, created either by inflate or by bind on an
 * existing root. bind looks up each child by id and passes each of the three permission rows, each
 * found by its own id, to ViewPermissionItemBinding.bind. It then hands every reference to the
 * constructor, which only stores them. getRoot returns the same LinearLayout that bind received.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

/**
 * Binds the consent dialog: description, three permission rows, the agreement tip and the two buttons.
 */
public final class AgreementDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ViewPermissionItemBinding firstPermission;

  @NonNull
  public final ViewPermissionItemBinding secondPermission;

  @NonNull
  public final ViewPermissionItemBinding thirdPermission;

  @NonNull
  public final TextView tvAgreementTip;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView agreeText;

  /**
   * Stores the references as given, with no checks; both bind and inflate end up here.
   */
  public AgreementDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull ViewPermissionItemBinding firstPermission,
      @NonNull ViewPermissionItemBinding secondPermission,
      @NonNull ViewPermissionItemBinding thirdPermission, @NonNull TextView tvAgreementTip,
      @NonNull TextView headerText, @NonNull TextView agreeText) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.firstPermission = firstPermission;
    this.secondPermission = secondPermission;
    this.thirdPermission = thirdPermission;
    this.tvAgreementTip = tvAgreementTip;
    this.headerText = headerText;
    this.agreeText = agreeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params; the root is added
    // by hand below when the caller asks for it.
    View root = inflater.inflate(R.layout.agreement_dialog_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementDialogFragmentBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so a root of another class throws ClassCastException. Each
    // findViewById result is checked against the matching constructor parameter type in the same
    // way.
    return new AgreementDialogFragmentBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tv_desc),
        ViewPermissionItemBinding.bind(rootView.findViewById(R.id.first_permission)),
        ViewPermissionItemBinding.bind(rootView.findViewById(R.id.second_permission)),
        ViewPermissionItemBinding.bind(rootView.findViewById(R.id.third_permission)),
        rootView.findViewById(R.id.tv_agreement_tip),
        rootView.findViewById(R.id.header_text),
        rootView.findViewById(R.id.agree_text));
  }
}
