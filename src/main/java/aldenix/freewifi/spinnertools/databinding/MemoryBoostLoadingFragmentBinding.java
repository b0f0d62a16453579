/*
 * Declares the view fields and the bindable view model for the memory_boost_loading_fragment
 * layout. It also provides inflate entry points that go through ViewDataBinding.inflateInternal.
 * The constructor takes the root and ten child views by position and stores nine of these views,
 * several under field names that differ from the parameter names. setViewModel is left to the
 * concrete subclass.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.loading.MemoryBoostLoadingViewModel;
import aldenix.freewifi.spinnertools.ui.junk.view.FontTextView;

/**
 * Abstract data-binding base for memory_boost_loading_fragment. Unlike the other bindings it
 * carries a bindable view model, which subclasses set through setViewModel.
 */
public abstract class MemoryBoostLoadingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final FontTextView mboundView3;

  @Bindable
  public MemoryBoostLoadingViewModel mViewModel;

    /**
     * Several parameter names differ from the field names. loadingViewTitle becomes titleView,
     * loadingViewMessage becomes messageView, textView5 becomes itemCountText and
     * memoryBoostLoadingFragmentRoot becomes root.
     */
    public MemoryBoostLoadingFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout memoryBoostLoadingFragmentRoot,
        ImageView leftImage, ImageView rightImage, ImageView rightImage2,
        RelativeLayout loadingContainer, ProgressBar loadingView, RecyclerView recyclerView,
        TextView loadingViewTitle, TextView textView5, TextView loadingViewMessage,
        FontTextView mboundView3) {
      super(_bindingComponent, _root, _localFieldCount);
      this.root = memoryBoostLoadingFragmentRoot;
      this.leftImage = leftImage;
      this.rightImage = rightImage;
      this.loadingContainer = loadingContainer;
      this.recyclerView = recyclerView;
      this.titleView = loadingViewTitle;
      this.messageView = loadingViewMessage;
      this.itemCountText = textView5;
      this.mboundView3 = mboundView3;
    }

    @NonNull
    public static MemoryBoostLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Supplies DataBindingUtil's default binding component, which is null unless one was
      // registered.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MemoryBoostLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      // The cast holds only if the data-binding runtime maps this layout to a subclass of this
      // type.
      return (MemoryBoostLoadingFragmentBinding) ViewDataBinding.inflateInternal(inflater,
          R.layout.memory_boost_loading_fragment, root, attachToRoot, bindingComponent);
    }

  /**
   * Accepts null, so implementations must handle a view model that is absent.
   */
  public abstract void setViewModel(@Nullable MemoryBoostLoadingViewModel viewModel);
}
