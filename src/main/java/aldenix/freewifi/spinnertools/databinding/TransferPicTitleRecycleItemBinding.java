/*
 * Binds transfer_pic_title_recycle_item, whose root is itself the single TextView: inflate
 * inflates it detached, adds it to the parent only when asked, and bind wraps it.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import aldenix.freewifi.spinnertools.R;

public final class TransferPicTitleRecycleItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvPicTitle;

  public TransferPicTitleRecycleItemBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    // tvPicTitle is set from the title argument, which bind passes as the same view as rootView,
    // so both fields refer to one TextView.
    this.tvPicTitle = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPicTitleRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_pic_title_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPicTitleRecycleItemBinding bind(@NonNull View rootView) {
    // This explicit check fails on a null root with the message rootView. Without it, the casts
    // below would pass null through silently, since casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView title = (TextView) rootView;

    return new TransferPicTitleRecycleItemBinding((TextView) rootView, title);
  }
}
