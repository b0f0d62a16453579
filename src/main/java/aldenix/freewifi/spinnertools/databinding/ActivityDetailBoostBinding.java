/*
 * Base binding for the boost-detail screen that keeps two of the five views it is given, the
 * content layout and the toolbar, as final fields.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityDetailBoostBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The Impl passes slot 5 (container_layout) as contentLayout and slot 2 as toolbar.
     */
    public ActivityDetailBoostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout
        , com.airbnb.lottie.LottieAnimationView animationView
        , android.widget.LinearLayout contentLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }
}
