/*
 * Checks that an AppBarLayout root holds a TextView and a Toolbar, then wraps the root as a view
 * binding whose getRoot returns it. bind looks up the TextView id first and the Toolbar id second.
 * It throws a NullPointerException with the resource name of the first id not found.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ViewToolbarLayoutCustomBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  public ViewToolbarLayoutCustomBinding(
      @NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull TextView titleView, @NonNull Toolbar toolbarView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarLayoutCustomBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      AppBarLayout appbarLayout = (AppBarLayout) rootView;

      // Lookup order decides the error: if both views are absent, the message names this TextView
      // id, not the Toolbar id.
      id = 2131296390;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131296862;
      Toolbar toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }

      return new ViewToolbarLayoutCustomBinding((AppBarLayout) rootView,
              appbarLayout, titleView, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
