/*
 * Holds the battery-observer screen's views as final fields, each stored under a descriptive name
 * and again under a one-letter alias that refers to the same object.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityBatteryObserverBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.LinearLayout chargingLayout;

    @NonNull
    public final android.widget.LinearLayout batteryLayout;

    @NonNull
    public final android.widget.TextView statusText;

    // The names the reminder page reads: a the battery image, b the ad container, c the battery
    // saver link, d the status text.
    @NonNull
    public final android.widget.ImageView a;

    @NonNull
    public final android.widget.LinearLayout b;

    @NonNull
    public final android.widget.LinearLayout c;

    @NonNull
    public final android.widget.TextView d;

    /**
     * Callers pass views by position, and the parameter names do not follow the view ids. The Impl
     * passes slot 5 (container_layout) as chargingLayout and slot 4 (R.id.chargingLayout) as
     * batteryLayout.
     */
    public ActivityBatteryObserverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.LinearLayout chargingLayout
        , android.widget.LinearLayout batteryLayout
        , android.widget.LinearLayout bodyLayout
        , android.widget.TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.chargingLayout = chargingLayout;
        this.batteryLayout = batteryLayout;
        this.statusText = statusText;
        // Each alias is the same view instance as its descriptive field: a is imageView and d is
        // statusText. Code may use either name and reach the same view.
        this.a = imageView;
        this.b = chargingLayout;
        this.c = batteryLayout;
        this.d = statusText;
    }
}
