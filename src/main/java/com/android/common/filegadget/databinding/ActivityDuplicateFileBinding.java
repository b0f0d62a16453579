/*
 * Holds typed references to the duplicate-file screen's views and its bound view model. The
 * concrete binding class implements setViewModel. Each view field is assigned once in the
 * constructor and never changes afterwards.
 */
package com.android.common.filegadget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Views of the duplicate-file screen. The view model's hasSelection enables the delete button.
 */
public abstract class ActivityDuplicateFileBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.view.View bannerLayout;

    @NonNull
    public final android.view.View bottomLayout;

    @NonNull
    public final android.widget.TextView btnDelete;

    @NonNull
    public final android.view.View emptyView;

    @NonNull
    public final android.widget.ImageView ivTipsClose;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.view.View tipsLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar titleBar;

    /**
     * Null until setViewModel is called; getViewModel returns this field.
     */
    @Bindable
    public com.android.common.filegadget.ui.duplicate.DuplicateFileViewModel mViewModel;

    /**
     * The first three arguments go to ViewDataBinding; the views follow in the same order as the
     * fields.
     */
    public ActivityDuplicateFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bannerLayout
        , android.view.View bottomLayout
        , android.widget.TextView btnDelete
        , android.view.View emptyView
        , android.widget.ImageView ivTipsClose
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View tipsLayout
        , androidx.appcompat.widget.Toolbar titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerLayout = bannerLayout;
        this.bottomLayout = bottomLayout;
        this.btnDelete = btnDelete;
        this.emptyView = emptyView;
        this.ivTipsClose = ivTipsClose;
        this.recyclerView = recyclerView;
        this.tipsLayout = tipsLayout;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable com.android.common.filegadget.ui.duplicate.DuplicateFileViewModel viewModel);

    @Nullable
    public com.android.common.filegadget.ui.duplicate.DuplicateFileViewModel getViewModel() {
        return mViewModel;
    }
}
