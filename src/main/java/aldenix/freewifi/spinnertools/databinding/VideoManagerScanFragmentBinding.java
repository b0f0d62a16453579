/*
 * Abstract data binding for the video scan page. It keeps the scan picture, the action picture and
 * the progress text, plus one bindable ScanAction set through the subclass setter. inflate
 * delegates to DataBindingUtil, which returns the subclass matching this layout.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.videomanager.bean.ScanAction;

/**
 * The video scan page: the scan picture, the moving bar over it and the text of the scan action's progress.
 */
public abstract class VideoManagerScanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView progressText;

  /**
   * Null until setScanAction runs; getScanAction returns the same reference.
   */
  @Bindable
  protected ScanAction mScanAction;

  public VideoManagerScanFragmentBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView scanIcon,
      ImageView actionIcon,
      TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanIcon = scanIcon;
    this.actionIcon = actionIcon;
    this.progressText = progressText;
  }

  public abstract void setScanAction(@Nullable ScanAction scanAction);

  @Nullable
  public ScanAction getScanAction() {
    return mScanAction;
  }

  @NonNull
  public static VideoManagerScanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies the layout params; the inflated view is added to it only when attachToRoot is
    // true.
    return DataBindingUtil.inflate(inflater, R.layout.video_manager_scan_fragment, root, attachToRoot);
  }
}
