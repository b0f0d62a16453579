/*
 * Binds transfer_select_send_receive_dialog, whose root is a ConstraintLayout. Both inflate
 * overloads end in bind, which finds the container, the icon and two option TextViews in that
 * order. bind throws NullPointerException naming the first ID it cannot find. The container is
 * required but not stored; the constructor keeps only the icon and the two options.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

public final class TransferSelectSendReceiveDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public TransferSelectSendReceiveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView icon, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.icon = icon;
    // primaryText and secondaryText come from the IDs primary_option and secondary_option. These
    // are not primary_text or secondary_text, which other bindings in this package use.
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSelectSendReceiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the dialog root is returned unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferSelectSendReceiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_select_send_receive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferSelectSendReceiveDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.container;
      // container is only checked for presence; its reference goes to the constructor, which does
      // not store it.
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primary_option;
      TextView primaryText = (TextView) rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_option;
      TextView secondaryText = (TextView) rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TransferSelectSendReceiveDialogBinding((ConstraintLayout) rootView, container,
          icon, primaryText, secondaryText);
    }
    // id is the ID of the failed lookup; for example, if only secondary_option is absent, the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
