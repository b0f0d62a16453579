/*
 * Declares typed view fields for the general_result_fragment data-binding layout and the static
 * inflate entry points that create it. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding the
 * data-binding runtime maps to it. The constructor receives views that have already been found and
 * keeps five of them as fields.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import aldenix.freewifi.spinnertools.R;

public abstract class GeneralResultFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleView;

    /**
     * Views arrive by position, so a subclass must pass them in this parameter order.
     * lottieAnimationView becomes animationView and textView4 becomes titleView.
     */
    public GeneralResultFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, LinearLayout container, LottieAnimationView lottieAnimationView,
        RecyclerView recyclerView, Toolbar toolbar2,
        CollapsingToolbarLayout collapsingToolbar, TextView textView4) {
      super(_bindingComponent, _root, _localFieldCount);
      this.appBar = appBar;
      this.container = container;
      this.animationView = lottieAnimationView;
      this.collapsingToolbar = collapsingToolbar;
      this.titleView = textView4;
    }

    @NonNull
    public static GeneralResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Passes DataBindingUtil's default binding component, which is null unless one was
      // registered.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GeneralResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      return (GeneralResultFragmentBinding) ViewDataBinding.inflateInternal(inflater,
          R.layout.general_result_fragment, root, attachToRoot, bindingComponent);
    }
}
