/*
 * Holds a ConstraintLayout row's icon, title and description views. bind finds the three children
 * by id in that order and throws a NullPointerException with the resource name of the first id
 * that is missing. When all three exist, it casts the root to ConstraintLayout and returns the
 * binding.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPermissionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  public ViewPermissionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break reports exactly the id that failed;
      // if every view is absent, the message names this first id.
      id = 2131296571;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297141;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297195;
      TextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of the wrong type surfaces as
      // ClassCastException rather than as a missing-id error.
      return new ViewPermissionItemBinding((ConstraintLayout) rootView, iconView, titleView,
          descriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
