/*
 * Abstract data binding that holds the single FrameLayout of its layout; a subclass finds that
 * view and passes it in, along with what ViewDataBinding itself needs.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_wifi_boost: the container that WiFiBoostActivity puts its fragment in.
 */
public abstract class ActivityWifiBoostBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;

    /**
     * localFieldCount goes straight to ViewDataBinding; the subclass shown passes 0.
     */
    public ActivityWifiBoostBinding(Object bindingComponent, @NonNull View root,
        int localFieldCount
        , @NonNull android.widget.FrameLayout fragmentContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
