package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Exposes the views callers need. The arguments are positional, and the several LinearLayouts and
 * TextViews share types, so a wrong order in the Impl would compile but give the wrong views.
 */
public abstract class ActivityCpuMonitorBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout cpuLayout;

    @NonNull
    public final android.widget.LinearLayout statusLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView valueText;

    public ActivityCpuMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout
        , com.airbnb.lottie.LottieAnimationView animationView
        , android.widget.LinearLayout cpuLayout
        , android.widget.LinearLayout statusLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView titleText
        , android.widget.TextView valueText
        , android.widget.TextView valueUnitText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cpuLayout = cpuLayout;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
