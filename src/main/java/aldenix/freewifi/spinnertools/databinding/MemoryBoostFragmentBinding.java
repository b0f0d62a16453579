/*
 * Abstract data-binding base whose inflate overloads produce the memory_boost_fragment binding
 * through ViewDataBinding.inflateInternal. The three-argument form supplies DataBindingUtil's
 * default binding component.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import aldenix.freewifi.spinnertools.R;

/**
 * This has the same views as MemoryBoostActivityBinding, with inflate helpers for
 * memory_boost_fragment. Only the toolbar is kept, as toolbar.
 */
public abstract class MemoryBoostFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

    /**
     * The Toolbar must be the third view argument, because the concrete binding passes slot 2 in
     * that position.
     */
    public MemoryBoostFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, FrameLayout frameLayout, Toolbar mboundView1) {
      super(_bindingComponent, _root, _localFieldCount);
      this.toolbar = mboundView1;
    }

    @NonNull
    public static MemoryBoostFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MemoryBoostFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      // The cast holds only when the runtime maps this layout to a subclass of this type.
      // attachToRoot true adds the inflated tree to root.
      return (MemoryBoostFragmentBinding) ViewDataBinding.inflateInternal(inflater,
          R.layout.memory_boost_fragment, root, attachToRoot, bindingComponent);
    }
}
