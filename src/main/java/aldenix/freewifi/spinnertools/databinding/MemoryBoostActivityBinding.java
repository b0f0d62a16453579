package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * This base has no inflate helpers. Only the toolbar is kept, as toolbar, and the Impl fills
 * it from bindings slot 2.
 */
public abstract class MemoryBoostActivityBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

    public MemoryBoostActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, FrameLayout frameLayout, Toolbar mboundView1) {
      super(_bindingComponent, _root, _localFieldCount);
      this.toolbar = mboundView1;
    }
}
