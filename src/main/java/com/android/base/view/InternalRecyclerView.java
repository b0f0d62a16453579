/*
 * Adds no behavior: each constructor hands its arguments straight to RecyclerView, so inflating
 * from a layout, with or without a style attribute, works as for RecyclerView itself.
 */
package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView used as a view type in layouts.
 */
public class InternalRecyclerView extends RecyclerView {
    public InternalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public InternalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InternalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
