/*
 * Base binding for the storage-permission bottom sheet layout that keeps its two cards and the
 * message text as fields, with inflate helpers that create the concrete binding without a parent
 * view.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StoragePermissionRequestBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView primaryCard;

  @NonNull
  public final CardView secondaryCard;

  @NonNull
  public final TextView tvMessage;

  /**
   * tvMessage is the sixth view argument, slot 3 in the implementation. textView1, textView2 and
   * textView3 are different views.
   */
  public StoragePermissionRequestBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, CardView cardView2, ImageView imageView,
      TextView textView1, TextView textView2, TextView textView, TextView textView3) {
    // Only cardView, cardView2 and textView are kept, as primaryCard, secondaryCard and tvMessage,
    // while imageView, textView1, textView2 and textView3 are dropped.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryCard = cardView;
    this.secondaryCard = cardView2;
    this.tvMessage = textView;
  }

  @NonNull
  public static StoragePermissionRequestBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoragePermissionRequestBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root has no parent and no layout
    // parameters from one, so the caller has to attach it.
    return ViewDataBinding.<StoragePermissionRequestBottomSheetDialogBinding>inflateInternal(inflater, aldenix.freewifi.spinnertools.R.layout.storage_permission_request_bottom_sheet_dialog, null, false, component);
  }
}
