/*
 * Finds the scratch-card screen's container by id and hands it to the base class. With no
 * variables or observables, a binding pass only clears the dirty flag.
 */
package com.android.reward.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.reward.R;

public class ActivityScratchCardBindingImpl extends ActivityScratchCardBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives fl_container slot 1 of the bindings array. Slot 0 is the root, hence the size 2
        // passed to mapBindings.
        sViewsWithIds.put(R.id.fl_container, 1);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityScratchCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    /**
     * The 0 declares no observable slots, so onFieldChange has nothing to handle.
     */
    private ActivityScratchCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Stays non-zero until the next pass, so hasPendingBindings reports true in the
            // meantime.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
