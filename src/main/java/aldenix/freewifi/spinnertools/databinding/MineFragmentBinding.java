/*
 * Base binding for the mine fragment layout, holding four included item bindings as final fields.
 * The constructor stores layoutAbout, layoutRate, layoutTheme and layoutVersion in viewAboutUs,
 * secondItem, thirdItem and fourthItem, in that order.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewMineItemBinding viewAboutUs;

  @NonNull
  public final ViewMineItemBinding secondItem;

  @NonNull
  public final ViewMineItemBinding thirdItem;

  @NonNull
  public final ViewMineItemBinding fourthItem;

  public MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ViewMineItemBinding layoutAbout, ViewMineItemBinding layoutRate,
      ViewMineItemBinding layoutTheme, ViewMineItemBinding layoutVersion) {
    // These fields can receive null, because MineFragmentBindingImpl passes null for any item slot
    // it did not fill.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAboutUs = layoutAbout;
    this.secondItem = layoutRate;
    this.thirdItem = layoutTheme;
    this.fourthItem = layoutVersion;
  }
}
