/*
 * Holds the search screen's views found by id. Every field is final and is set once in the
 * constructor.
 */
package com.android.common.filegadget.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of the search screen: the search box with its clear icon and button, the result list and
 * the empty view.
 */
public abstract class ActivitySearchBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.view.View bannerLayout;

    @NonNull
    public final android.widget.TextView btnSearch;

    @NonNull
    public final android.view.View emptyView;

    @NonNull
    public final android.widget.EditText etSearch;

    @NonNull
    public final android.widget.ImageView ivClear;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.view.View searchBox;

    /**
     * The concrete binding calls this with each view cast from its slot in the bindings array.
     * _localFieldCount goes on to ViewDataBinding, and the search binding gives 0 because it
     * watches no observables.
     */
    public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bannerLayout
        , android.widget.TextView btnSearch
        , android.view.View emptyView
        , android.widget.EditText etSearch
        , android.widget.ImageView ivClear
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View searchBox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerLayout = bannerLayout;
        this.btnSearch = btnSearch;
        this.emptyView = emptyView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.searchBox = searchBox;
    }
}
