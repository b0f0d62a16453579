/*
 * Checks that an AppBarLayout root contains a Toolbar child and wraps that root as a view binding.
 * bind casts the root, looks up one id and returns the binding whose getRoot yields that root. If
 * the Toolbar is not found, it throws a NullPointerException naming the id.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ViewToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  public ViewToolbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull Toolbar toolbarView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      // The cast comes first, so a root that is not an AppBarLayout fails with ClassCastException
      // before the Toolbar lookup.
      AppBarLayout appbarLayout = (AppBarLayout) rootView;

      id = 2131296862;
      Toolbar toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }

      return new ViewToolbarLayoutBinding((AppBarLayout) rootView,
              appbarLayout, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
