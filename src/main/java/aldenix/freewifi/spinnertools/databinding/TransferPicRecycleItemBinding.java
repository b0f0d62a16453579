/*
 * Binds the transfer_pic_recycle_item layout, a CardView holding two ImageViews with the IDs image
 * and thumbnail. inflate always inflates the layout detached, adds the root to the parent only
 * when asked, and then hands the root to bind. bind looks up both children and wraps them,
 * together with the root, in a new instance.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

public final class TransferPicRecycleItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView thumbnail;

  public TransferPicRecycleItemBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.image = image;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPicRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so attaching happens below through
    // addView. With attachToParent true, the parent must therefore be non-null.
    View root = inflater.inflate(R.layout.transfer_pic_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPicRecycleItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a CardView; any other type throws
      // ClassCastException here.
      return new TransferPicRecycleItemBinding((CardView) rootView, image, thumbnail);
    }
    // id still holds the ID of the lookup that failed, so the message names that child. For
    // example, it names the thumbnail ID when image was found but thumbnail was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
