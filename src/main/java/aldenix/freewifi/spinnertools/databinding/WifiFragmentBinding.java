/*
 * Holds the views of the Wi-Fi page that a data binding subclass finds and passes in: the scan
 * card, state Groups, two lists, an animation and the texts for the network's name and figures. Of
 * the 23 views the constructor receives, it keeps 15; the rest are not referenced after the call.
 * It declares no bindable variable and no inflate method.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.base.view.InternalRecyclerView;

/**
 * Binding for wifi_fragment. The label views (unusedImage, the label TextViews, divider) are
 * passed in but not kept.
 */
public abstract class WifiFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CardView btnScan;
    @NonNull
    public final FrameLayout loadContainer;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so showing or
     * hiding this Group or disconnectedLayout shows or hides each whole set at once.
     */
    @NonNull
    public final Group connectedLayout;
    @NonNull
    public final Group disconnectedLayout;
    @NonNull
    public final ImageView ivWifiState;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final InternalRecyclerView rvShortcut;
    @NonNull
    public final InternalRecyclerView rvWifi;
    @NonNull
    public final TextView tvFrequency;
    @NonNull
    public final TextView tvSecurityPercent;
    @NonNull
    public final TextView tvSignalPercent;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final TextView tvStabilityPercent;
    @NonNull
    public final TextView tvWifiName;
    @NonNull
    public final View contentLayout;

    /**
     * Arguments are positional and must match the order in WifiFragmentBindingImpl.
     */
    public WifiFragmentBinding(Object bindingComponent, @NonNull View root,
        int localFieldCount
        , @NonNull CardView btnScan
        , @NonNull FrameLayout loadContainer
        , @NonNull Group connectedLayout
        , @NonNull Group disconnectedLayout
        , @NonNull ImageView ivWifiState
        , @NonNull ImageView unusedImage
        , @NonNull LottieAnimationView animationView
        , @NonNull InternalRecyclerView rvShortcut
        , @NonNull InternalRecyclerView rvWifi
        , @NonNull TextView tvFrequency
        , @NonNull TextView tvSecurityPercent
        , @NonNull TextView tvSignalPercent
        , @NonNull TextView tvSpeed
        , @NonNull TextView tvStabilityPercent
        , @NonNull TextView tvWifiName
        , @NonNull TextView label1
        , @NonNull TextView label2
        , @NonNull TextView label3
        , @NonNull TextView label4
        , @NonNull TextView label5
        , @NonNull TextView tvTitle
        , @NonNull View contentLayout
        , @NonNull View divider
    ) {
        // The base class gets the root and the count of observed fields. Of the views after it,
        // only 15 are stored below, so unusedImage, the five labels, tvTitle and divider cannot be
        // reached through this binding.
        super(bindingComponent, root, localFieldCount);
        this.btnScan = btnScan;
        this.loadContainer = loadContainer;
        this.connectedLayout = connectedLayout;
        this.disconnectedLayout = disconnectedLayout;
        this.ivWifiState = ivWifiState;
        this.animationView = animationView;
        this.rvShortcut = rvShortcut;
        this.rvWifi = rvWifi;
        this.tvFrequency = tvFrequency;
        this.tvSecurityPercent = tvSecurityPercent;
        this.tvSignalPercent = tvSignalPercent;
        this.tvSpeed = tvSpeed;
        this.tvStabilityPercent = tvStabilityPercent;
        this.tvWifiName = tvWifiName;
        // contentLayout is typed as View, so callers needing a specific layout type must cast it.
        this.contentLayout = contentLayout;
    }
}
