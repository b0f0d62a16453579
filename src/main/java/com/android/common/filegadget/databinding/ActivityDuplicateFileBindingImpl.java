/*
 * Keeps the delete button's enabled state in step with the view model's hasSelection flag. Calls
 * to setViewModel and change callbacks from the watched ObservableBoolean only set dirty bits and
 * ask for a rebind. executeBindings later takes and clears those bits, re-registers on the current
 * flag and writes its value to btnDelete. Every read and write of the bits happens inside
 * synchronized(this), the only state these methods share besides mViewModel.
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
 * Binds btnDelete.enabled to viewModel.hasSelection. Dirty bits: 0x1 hasSelection changed, 0x2
 * view model set, 0x4 everything.
 */
public class ActivityDuplicateFileBindingImpl extends ActivityDuplicateFileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings builds. Slot 0 is
        // the root, so the eight ids fill slots 1 to 8 and the array size passed below is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.bannerLayout, 2);
        sViewsWithIds.put(R.id.tipsLayout, 3);
        sViewsWithIds.put(R.id.ivTipsClose, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.emptyView, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        sViewsWithIds.put(R.id.btnDelete, 8);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    public ActivityDuplicateFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityDuplicateFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding watches, and only slot 0, for
        // hasSelection, is used. Each view is cast from the slot its id was given above, e.g.
        // btnDelete from slot 8.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
        // Only the viewModel variable is accepted. Other ids return false and change nothing, and
        // a value that is not a DuplicateFileViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.android.common.filegadget.ui.duplicate.DuplicateFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.common.filegadget.ui.duplicate.DuplicateFileViewModel ViewModel) {
        // The field is stored before the bit is set, so the pass that the bit schedules reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHasSelectionChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onHasSelectionChanged(androidx.databinding.ObservableBoolean viewModelHasSelection, int fieldId) {
        // Only a whole-value notification marks the bit. Any other field id returns false and
        // schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelHasSelectionGet = false;
        com.android.common.filegadget.ui.duplicate.DuplicateFileViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelHasSelection = null;

        // 0x7 covers all three bits, so any dirty bit rebinds the button; e.g. after setViewModel
        // the flags are 0x2, and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasSelection
                    viewModelHasSelection = viewModel.hasSelection;
                }
                // Moves the slot-0 listener to the current hasSelection, or drops it when there is
                // none, so an old view model's flag no longer reaches this binding.
                updateRegistration(0, viewModelHasSelection);

                if (viewModelHasSelection != null) {
                    // read viewModel.hasSelection.get()
                    viewModelHasSelectionGet = viewModelHasSelection.get();
                }
            // With no view model or no hasSelection, the default false is written and the button
            // is disabled.
            this.btnDelete.setEnabled(viewModelHasSelectionGet);
        }
    }
}
