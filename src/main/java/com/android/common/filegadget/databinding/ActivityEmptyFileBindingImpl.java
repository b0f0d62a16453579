/*
 * Keeps the clean button and the select-all box in step with two observable fields of the file
 * clean view model. Setting the view model, or a change in either field, sets a dirty bit and asks
 * for a rebind. executeBindings then takes and clears the bits under the object's lock,
 * re-registers on the current fields and writes both views in one pass.
 */
package com.android.common.filegadget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.BR;
import com.android.common.filegadget.R;

/**
 * Binds btnClean.enabled to viewModel.anySelected and btnSelectAll.checked to
 * viewModel.selectState == 2. Dirty bits: 0x1 anySelected changed, 0x2 selectState changed, 0x4
 * view model set, 0x8 everything.
 */
public class ActivityEmptyFileBindingImpl extends ActivityEmptyFileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array. Slot 0 is the root LinearLayout, so
        // six ids plus the root give the size 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.bannerContainer, 4);
        sViewsWithIds.put(R.id.btnSelectAll, 5);
        sViewsWithIds.put(R.id.btnClean, 6);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    public ActivityEmptyFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityEmptyFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observable slots, 0 for anySelected and 1 for selectState, which
        // match the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so that the first pass writes both views, even with no view
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and leaves the state unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.android.common.filegadget.ui.clean.FileCleanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.common.filegadget.ui.clean.FileCleanViewModel ViewModel) {
        // Stored before the dirty bit is set, so the pass that the bit schedules reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value notifications (BR._all) mark a bit. Any other field id returns false
        // and schedules nothing.
        if (fieldId != BR._all) {
            return false;
        }
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock lets a change made during this pass set
            // fresh bits and schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelAnySelectedGet = false;
        int viewModelSelectStateGet = 0;
        com.android.common.filegadget.ui.clean.FileCleanViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelAnySelected = null;
        androidx.databinding.ObservableInt viewModelSelectState = null;

        // 0xf covers all four bits, so any single change, e.g. 0x2 from selectState, rewrites both
        // views.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.anySelected, viewModel.selectState
                    viewModelAnySelected = viewModel.anySelected;
                    viewModelSelectState = viewModel.selectState;
                }
                // Each slot's listener follows the current field. Passing null drops it, so
                // changes in an old view model no longer reach this binding.
                updateRegistration(0, viewModelAnySelected);
                updateRegistration(1, viewModelSelectState);

                if (viewModelAnySelected != null) {
                    viewModelAnySelectedGet = viewModelAnySelected.get();
                }
                if (viewModelSelectState != null) {
                    viewModelSelectStateGet = viewModelSelectState.get();
                }
            this.btnClean.setEnabled(viewModelAnySelectedGet);
            // Only the value 2 ticks the box; e.g. selectState 1 or 0 leaves it unchecked. With no
            // view model both views get the defaults, so the button is disabled and the box
            // unchecked.
            this.btnSelectAll.setChecked(viewModelSelectStateGet == 2);
        }
    }
}
