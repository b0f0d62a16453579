/*
 * Binds the ad container layout that has an animated border. It looks up the inner card and the
 * border view under a root that must be a ConstraintLayout and returns them as typed fields. If
 * either view is missing, it throws a NullPointerException that names the absent id. This binding
 * has no inflate method; it is always built from a view that already exists, such as the bottom
 * frame of the base ad dialog.
 */
package com.android.reward.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.reward.R;
import com.android.reward.view.StrokenAnimationView;

public final class NativeAdContainerWithBorderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final StrokenAnimationView borderView;

  public NativeAdContainerWithBorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull StrokenAnimationView borderView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.borderView = borderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdContainerWithBorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still holds the id whose view was null.
    missingId: {
      id = R.id.ad_container;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.sav_border;
      StrokenAnimationView borderView = rootView.findViewById(id);
      if (borderView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the view passed in is not a ConstraintLayout.
      return new NativeAdContainerWithBorderBinding((ConstraintLayout) rootView, cardView,
          borderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
