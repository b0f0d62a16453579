/*
 * Binds the QR-code dialog layout, whose root must be a ConstraintLayout holding three views found
 * by id: two text views and one plain View. bind checks them in the order title, subtitle,
 * divider. It throws with the missing view's resource name on the first failure. inflate reaches
 * bind after building the tree from fragment_qr_code_dialog.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

public final class FragmentQrCodeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * titleView and subtitleView are assigned from the arguments of the same name, and bind passes
   * them in the order it finds them.
   */
  public FragmentQrCodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297129;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297179;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      // This view only has to exist, and it is looked up as a plain View, so any widget type
      // passes the check.
      id = 2131297208;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentQrCodeDialogBinding((ConstraintLayout) rootView, titleView, subtitleView,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
