package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * The CPU cooler screen: a toolbar over the page container. Only the toolbar is kept as a field.
 */
public abstract class CpuCoolerActivityBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  public CpuCoolerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
