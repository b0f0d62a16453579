package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.base.view.InternalRecyclerView;

/**
 * Data binding for a transfer list page with a recycler view and a total-count text view.
 */
public abstract class TransferListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final InternalRecyclerView recyclerView;

  @NonNull
  public final TextView tvTotalCount;

  public TransferListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InternalRecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTotalCount = emptyText;
  }
}
