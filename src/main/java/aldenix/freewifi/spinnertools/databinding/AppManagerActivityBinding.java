/*
 * Base binding for the app-manager screen. It keeps the pager, tab strip, toolbar, content, empty
 * and progress views as final fields and holds a bindable view model that the Impl reads to drive
 * visibility. Subclasses supply setViewModel, which stores mViewModel and triggers a rebind.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class AppManagerActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.LinearLayout emptyLayout;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITabSegment tabSegment;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Bindable
    public aldenix.freewifi.spinnertools.ui.junk.appmanager.AppManagerViewModel mViewModel;

    public AppManagerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout
        , androidx.viewpager.widget.ViewPager viewPager
        , android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout emptyLayout
        , android.widget.ProgressBar progressBar
        , com.qmuiteam.qmui.widget.QMUITabSegment tabSegment
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.tabSegment = tabSegment;
        this.toolbar = toolbar;
    }

    /**
     * May receive null; the Impl then hides the progress bar and shows the empty layout.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable aldenix.freewifi.spinnertools.ui.junk.appmanager.AppManagerViewModel viewModel);
}
