/*
 * Holds the check screen's bound views. ActivityCheckBindingImpl fills them from its mapped slots.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_check: progress views of the security check and the container of its
 * fragments. The toolbar views are found by ToolBarActivity.
 */
public abstract class ActivityCheckBinding extends ViewDataBinding {
    @NonNull
    public final me.itangqi.waveloadingview.WaveLoadingView waveLoadingView;
    @NonNull
    public final android.widget.TextView tvCheckStatus;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavLoading;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavLoadingComplete;
    @NonNull
    public final aldenix.freewifi.spinnertools.ui.common.view.CountAnimationTextView countText;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;

    /**
     * The parameters follow the slot order 1 to 6 that ActivityCheckBindingImpl casts and passes
     * in.
     */
    public ActivityCheckBinding(Object bindingComponent, @NonNull View root,
        int localFieldCount
        , @NonNull me.itangqi.waveloadingview.WaveLoadingView waveLoadingView
        , @NonNull android.widget.TextView tvCheckStatus
        , @NonNull com.airbnb.lottie.LottieAnimationView lavLoading
        , @NonNull com.airbnb.lottie.LottieAnimationView lavLoadingComplete
        , @NonNull aldenix.freewifi.spinnertools.ui.common.view.CountAnimationTextView countText
        , @NonNull android.widget.FrameLayout fragmentContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.waveLoadingView = waveLoadingView;
        this.tvCheckStatus = tvCheckStatus;
        this.lavLoading = lavLoading;
        this.lavLoadingComplete = lavLoadingComplete;
        this.countText = countText;
        this.fragmentContainer = fragmentContainer;
    }
}
