/*
 * Binds the Wi-Fi connect dialog layout. Its root must be a ConstraintLayout containing an
 * EditText, an ImageView and two TextViews. inflate builds the tree from
 * fragment_wi_fi_connect_dialog and hands it to bind. bind checks the four ids in order and throws
 * with the resource name of the first absent view. When all four are found, it passes them to the
 * constructor in lookup order.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

public final class FragmentWiFiConnectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ImageView imageView;

  /**
   * tvTitle receives the constructor's last argument, which is the view bind finds under the
   * fourth id. titleView receives the view found under the third id.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView titleView;

  public FragmentWiFiConnectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull ImageView imageView, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.edtPassword = editText;
    this.imageView = imageView;
    this.tvTitle = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWiFiConnectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWiFiConnectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wi_fi_connect_dialog, parent, false);
    // attachToParent true requires a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWiFiConnectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296475;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = 2131296563;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297161;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297195;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's top view is not a ConstraintLayout,
      // before any binding exists.
      return new FragmentWiFiConnectDialogBinding((ConstraintLayout) rootView, editText, imageView,
          titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
