/*
 * Abstract data binding for one cell of the video grid. It keeps the picture, the name text and
 * the check box found in the layout, plus one bindable MediaItem that the subclass setter stores.
 * inflate hands off to DataBindingUtil, which builds the matching subclass.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.R;
import shared.cleaner.core.model.MediaItem;

/**
 * One video of the list: its picture, its file name and its check box.
 */
public abstract class VideoManagerRecycleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Set through setItem and null until an item is bound; getItem returns it as stored.
   */
  @Bindable
  protected MediaItem mItem;

  public VideoManagerRecycleItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView imageView,
      TextView nameText,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.nameText = nameText;
    this.checkBox = checkBox;
  }

  public abstract void setItem(@Nullable MediaItem item);

  @Nullable
  public MediaItem getItem() {
    return mItem;
  }

  @NonNull
  public static VideoManagerRecycleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated view joins root only when attachToRoot is true; otherwise root just supplies
    // layout params.
    return DataBindingUtil.inflate(inflater, R.layout.video_manager_recycle_item, root, attachToRoot);
  }
}
