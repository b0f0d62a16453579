package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the splash screen, which binds no views.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
