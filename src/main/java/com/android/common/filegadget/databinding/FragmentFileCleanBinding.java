/*
 * Holds the list and the empty view of one file tab, both final and assigned once in the
 * constructor.
 */
package com.android.common.filegadget.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of one file tab: the list and the empty view.
 */
public abstract class FragmentFileCleanBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.view.View emptyView;

    /**
     * Takes emptyView before recyclerView, the reverse of the field order, so callers must pass
     * them in this order.
     */
    public FragmentFileCleanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View emptyView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
