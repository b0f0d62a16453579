/*
 * An abstract data-binding base that exposes six of its screen's views as public final fields. A
 * subclass constructor supplies the views. This constructor forwards bindingComponent, root and
 * localFieldCount to ViewDataBinding and then assigns the fields by parameter position.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.ui.common.view.CountAnimationTextView;

public abstract class WiFiBoostFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.android.base.view.InternalRecyclerView recyclerViewBoostList;
    @NonNull
    public final TextView tvStartBoost;
    @NonNull
    public final TextView tvConnectedStatus;
    @NonNull
    public final CountAnimationTextView countAnimationView;
    @NonNull
    public final TextView tvBoostStatus;
    @NonNull
    public final me.itangqi.waveloadingview.WaveLoadingView waveLoadingView;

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
        // WiFiBoostFragmentBindingImpl passes 0 here because it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.countAnimationView = countAnimationView;
        this.recyclerViewBoostList = recyclerView;
        // Fields are assigned by parameter, not by name: tvConnectedStatus takes timeView,
        // tvBoostStatus takes sizeView and tvStartBoost takes statusView, so callers must keep the
        // argument order exactly.
        this.tvConnectedStatus = timeView;
        this.tvBoostStatus = sizeView;
        this.tvStartBoost = statusView;
        this.waveLoadingView = waveView;
    }

}
