/*
 * Holds the views of the file clean screen, found by id, and the view model that its binding
 * reads. The concrete binding supplies the views and implements setViewModel.
 */
package com.android.common.filegadget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Views of the file clean screen. The view model's anySelected enables the clean button and its
 * selectState (2 = all) ticks the select-all box.
 */
public abstract class ActivityEmptyFileBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.view.View bannerContainer;

    @NonNull
    public final android.widget.TextView btnClean;

    @NonNull
    public final android.widget.CheckBox btnSelectAll;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    @Bindable
    public com.android.common.filegadget.ui.clean.FileCleanViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the concrete binding watches. The views
     * are stored as given, with no null checks.
     */
    public ActivityEmptyFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bannerContainer
        , android.widget.TextView btnClean
        , android.widget.CheckBox btnSelectAll
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.btnClean = btnClean;
        this.btnSelectAll = btnSelectAll;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable com.android.common.filegadget.ui.clean.FileCleanViewModel viewModel);

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public com.android.common.filegadget.ui.clean.FileCleanViewModel getViewModel() {
        return mViewModel;
    }
}
