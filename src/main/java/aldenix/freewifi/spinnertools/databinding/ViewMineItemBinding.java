/*
 * Holds typed references to a row layout: a ConstraintLayout root, two ImageViews and two
 * TextViews. bind looks up each child by id under the given root in a fixed order, icon, arrow,
 * title, value. It builds the binding only if all four are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewMineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  public ViewMineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView iconView,
      @NonNull ImageView arrowView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.ivRightArrow = arrowView;
    this.tvTitle = titleView;
    this.tvValue = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      // The root itself serves as the container; the cast throws ClassCastException before any id
      // lookup if rootView is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131296571;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        // Breaking out of the labeled block skips the constructor and reaches the throw, with id
        // still holding the lookup that failed.
        break missingId;
      }

      id = 2131296584;
      ImageView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      id = 2131297195;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297199;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ViewMineItemBinding((ConstraintLayout) rootView, container, iconView, arrowView,
          titleView, subtitleView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
