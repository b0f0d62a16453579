/*
 * Binds transfer_video_recycle_item: a ConstraintLayout root containing a CardView, a thumbnail, a
 * badge and two TextViews. inflate inflates detached, attaches to the parent only on request and
 * passes the root to bind. bind looks up five children in order and throws NullPointerException
 * naming the first one missing. The card is required but not stored.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

public final class TransferVideoRecycleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView tvFileName;

  public TransferVideoRecycleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull ImageView thumbnail, @NonNull ImageView badge,
      @NonNull TextView durationText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badge = badge;
    // tvFileSize is filled from durationText, the view with ID duration_text.
    this.tvFileSize = durationText;
    // thumbnail is the ImageView with ID image.
    this.thumbnail = thumbnail;
    this.tvFileName = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferVideoRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Needs a non-null parent when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.transfer_video_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferVideoRecycleItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.video_card;
      // The card must be present and must be a CardView, even though no field keeps it.
      CardView card = (CardView) rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView thumbnail = (ImageView) rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = (ImageView) rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.duration_text;
      // duration_text supplies tvFileSize; if it is missing, the exception names duration_text.
      TextView durationText = (TextView) rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      // tvFileName is the view with ID video_title.
      id = R.id.video_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view is
      // another type.
      return new TransferVideoRecycleItemBinding((ConstraintLayout) rootView, card, thumbnail,
          badge, durationText, titleText);
    }
    // If badge and video_title were both missing, the message would name badge, since the block
    // exits at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
