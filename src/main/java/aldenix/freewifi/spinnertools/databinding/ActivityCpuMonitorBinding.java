/*
 * Holds the CPU-monitor screen's views as final fields, each under a descriptive name and again
 * under a one-letter alias a to e for the same object.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;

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

    // The names the reminder page reads: a the ad container, b the block shown after the reading,
    // c the toolbar, d the cool-down button, e the temperature text.
    @NonNull
    public final android.widget.LinearLayout a;

    @NonNull
    public final android.widget.LinearLayout b;

    @NonNull
    public final androidx.appcompat.widget.Toolbar c;

    @NonNull
    public final android.widget.TextView d;

    @NonNull
    public final android.widget.TextView e;

    /**
     * Callers pass views by position. The Impl's order means cpuLayout receives container_layout,
     * statusLayout receives R.id.cpuLayout, titleText receives valueUnitText, and valueText
     * receives R.id.titleText.
     */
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
        // The aliases share instances with the fields above. For example, c and toolbar are one
        // Toolbar, and setting text through d or titleText changes the same view.
        this.a = cpuLayout;
        this.b = statusLayout;
        this.c = toolbar;
        this.d = titleText;
        this.e = valueText;
    }
}
