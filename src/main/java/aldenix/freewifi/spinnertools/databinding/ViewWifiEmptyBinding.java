/*
 * Exposes a ConstraintLayout as a view binding root; getRoot returns rootView, which callers must
 * assign before calling it.
 */
package aldenix.freewifi.spinnertools.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewWifiEmptyBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
