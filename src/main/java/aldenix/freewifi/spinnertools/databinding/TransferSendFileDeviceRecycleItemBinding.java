/*
 * Binds transfer_send_file_device_recycle_item, a CardView row with two TextViews. inflate always
 * inflates detached, adds the root to the parent only when asked, and calls bind. bind finds
 * primary_text and secondary_text in that order and throws NullPointerException naming the first
 * one missing.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

public final class TransferSendFileDeviceRecycleItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  public TransferSendFileDeviceRecycleItemBinding(@NonNull CardView rootView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    // The view with ID primary_text becomes tvDeviceName, and the view with ID secondary_text
    // becomes tvDeviceStatus.
    this.tvDeviceName = primaryText;
    this.tvDeviceStatus = secondaryText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSendFileDeviceRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent argument must not be null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.transfer_send_file_device_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferSendFileDeviceRecycleItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.primary_text;
      TextView primaryText = (TextView) rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = (TextView) rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root view itself must be a CardView for this cast to succeed.
      return new TransferSendFileDeviceRecycleItemBinding((CardView) rootView, primaryText,
          secondaryText);
    }
    // The message uses the resource name of the ID stored last in id, which belongs to the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
