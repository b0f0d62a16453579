/*
 * Base binding for the memory boost progress layout. It holds the image, container, text and
 * FontTextView children as final fields, set once in the constructor. Both inflate methods go
 * through ViewDataBinding.inflateInternal with the same layout resource; the shorter one supplies
 * the default binding component.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.ui.junk.view.FontTextView;

public abstract class MemoryBoostProgressFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView text;

  @NonNull
  public final FontTextView fontText;

  public MemoryBoostProgressFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, RelativeLayout container, TextView text,
      FontTextView fontText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.text = text;
    this.fontText = fontText;
  }

  @NonNull
  public static MemoryBoostProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil holds as its default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemoryBoostProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete binding class for the layout, and the result is cast to
    // this base type. attachToRoot decides whether the inflated view is added to root.
    return ((MemoryBoostProgressFragmentBinding)ViewDataBinding.inflateInternal(inflater, 2131492957, root, attachToRoot, component));
  }
}
