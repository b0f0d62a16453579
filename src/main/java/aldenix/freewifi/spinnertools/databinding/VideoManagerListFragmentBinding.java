/*
 * Abstract data binding for the video list page. It keeps seven views that a subclass finds in the
 * layout and one bindable ScanResult, which the subclass setter stores before it schedules a
 * refresh of the texts. inflate goes through DataBindingUtil, which builds the subclass matching
 * this layout, so the views are ready once it returns.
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
import androidx.recyclerview.widget.RecyclerView;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.videomanager.bean.ScanResult;

/**
 * The video list page: the total size and summary of the scan result, the select-all icon, the grid
 * and the delete card with the selected count.
 */
public abstract class VideoManagerListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView sizeValueText;

  @NonNull
  public final TextView sizeUnitText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View cardView;

  @NonNull
  public final TextView selectedCountText;

  /**
   * Set by setScanResult in the subclass, and null until a result is set; getScanResult returns it
   * as stored.
   */
  @Bindable
  protected ScanResult mScanResult;

  public VideoManagerListFragmentBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView sizeValueText,
      TextView sizeUnitText,
      TextView summaryText,
      ImageView imageView,
      RecyclerView recyclerView,
      View cardView,
      TextView selectedCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sizeValueText = sizeValueText;
    this.sizeUnitText = sizeUnitText;
    this.summaryText = summaryText;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.cardView = cardView;
    this.selectedCountText = selectedCountText;
  }

  public abstract void setScanResult(@Nullable ScanResult scanResult);

  @Nullable
  public ScanResult getScanResult() {
    return mScanResult;
  }

  @NonNull
  public static VideoManagerListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root and attachToRoot go straight to DataBindingUtil, which adds the inflated view to
    // root only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.video_manager_list_fragment, root, attachToRoot);
  }
}
