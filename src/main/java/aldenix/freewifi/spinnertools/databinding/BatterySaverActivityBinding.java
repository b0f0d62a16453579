/*
 * Base binding for the battery-saver screen that accepts the app bar, fragment container and
 * toolbar views as arguments and keeps the toolbar as a final field.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BatterySaverActivityBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    public BatterySaverActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout
        , android.widget.FrameLayout fragmentContainer
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
