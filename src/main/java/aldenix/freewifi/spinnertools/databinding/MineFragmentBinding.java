package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the mine screen. Each item row is an included layout with its own
 * ViewMineItemBinding.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewMineItemBinding layoutAbout;

  @NonNull
  public final ViewMineItemBinding layoutRate;

  @NonNull
  public final ViewMineItemBinding layoutTheme;

  @NonNull
  public final ViewMineItemBinding layoutVersion;

  /**
   * An item binding arrives as null when its view slot was empty; MineFragmentBindingImpl passes
   * null in that case.
   */
  public MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ViewMineItemBinding layoutAbout, ViewMineItemBinding layoutRate,
      ViewMineItemBinding layoutTheme, ViewMineItemBinding layoutVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAbout = layoutAbout;
    this.layoutRate = layoutRate;
    this.layoutTheme = layoutTheme;
    this.layoutVersion = layoutVersion;
  }
}
