package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.ui.common.view.CountAnimationTextView;

/**
 * Keeps six views as fields; cardView, titleView and contentLayout are passed in but not kept.
 */
public abstract class WiFiBoostFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.android.base.view.InternalRecyclerView recyclerView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final CountAnimationTextView countAnimationView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final me.itangqi.waveloadingview.WaveLoadingView waveView;

    /**
     * Arguments are positional and must match the order in WiFiBoostFragmentBindingImpl. Four
     * share the TextView type, so swapping them still compiles but binds the wrong view.
     */
    public WiFiBoostFragmentBinding(Object bindingComponent, @NonNull View root,
        int localFieldCount
        , @NonNull CountAnimationTextView countAnimationView
        , @NonNull androidx.cardview.widget.CardView cardView
        , @NonNull com.android.base.view.InternalRecyclerView recyclerView
        , @NonNull TextView sizeView
        , @NonNull TextView timeView
        , @NonNull TextView titleView
        , @NonNull TextView statusView
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , @NonNull me.itangqi.waveloadingview.WaveLoadingView waveView
    ) {
        // The subclass passes 0 here because it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.countAnimationView = countAnimationView;
        this.recyclerView = recyclerView;
        this.timeView = timeView;
        this.sizeView = sizeView;
        this.statusView = statusView;
        this.waveView = waveView;
    }

}
