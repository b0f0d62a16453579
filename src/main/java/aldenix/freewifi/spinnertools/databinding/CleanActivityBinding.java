/*
 * Abstract data binding for the clean screen layout that keeps its AppBarLayout, Toolbar and
 * FrameLayout container as final fields set once in the constructor.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Data binding of clean_activity: the toolbar in its app bar and the fragment container.
 */
public abstract class CleanActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout tbToolbarJunk;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The views arrive in the subclass's slot order 1, 2, 3 after the three values ViewDataBinding
   * needs, and they are stored without checks.
   */
  public CleanActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout tbToolbarJunk, Toolbar toolbar, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbarJunk = tbToolbarJunk;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }
}
