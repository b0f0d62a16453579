/*
 * Binds the memory boost loading layout to a MemoryBoostLoadingViewModel and keeps one text view
 * in step with the model's observable item count. Three things set their own bit in
 * pendingDirtyFlags and then ask for a rebind: setting the model, a change of the count, and
 * invalidateAll. executeBindings later takes and clears those bits under the object lock, re-reads
 * the count and writes it as text. The count is watched through local field slot 0, which
 * executeBindings registers and onFieldChange routes back to onChangeViewModelItemCount.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MemoryBoostLoadingFragmentBindingImpl extends MemoryBoostLoadingFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array mapBindings fills. Slots 0 and 1 are
        // not keyed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296407, 2);
        sViewsWithIds.put(2131296570, 3);
        sViewsWithIds.put(2131297198, 4);
        sViewsWithIds.put(2131296716, 5);
        sViewsWithIds.put(2131297166, 6);
        sViewsWithIds.put(2131296619, 7);
        sViewsWithIds.put(2131297178, 8);
        sViewsWithIds.put(2131296561, 9);
        sViewsWithIds.put(2131296734, 10);
        sViewsWithIds.put(2131296558, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a count change, 0x2 a new view model and 0x4 a full invalidation. The starting
     * value -1 sets every bit.
     */
    public long pendingDirtyFlags = -1;
    public MemoryBoostLoadingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indexes 0 to 11, so the highest slot listed above, 11, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public MemoryBoostLoadingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable local field, used for viewModel.itemCount.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (aldenix.freewifi.spinnertools.ui.junk.view.FontTextView) bindings[4]
            );
        // rootLayout and the text view in slot 1 are not keyed in sViewsWithIds, so mapBindings
        // found them through their binding tags. Those tags are cleared once the views are mapped.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemCountText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x4, so the first pass writes the count text even before a view model is set;
        // with no model the text reads "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone is enough to match the 0x7 mask in
                // executeBindings.
                pendingDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            // A value of another type throws ClassCastException here; null is accepted and clears
            // the model.
            setViewModel((aldenix.freewifi.spinnertools.ui.memoryboost.source.loading.MemoryBoostLoadingViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller knows the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable aldenix.freewifi.spinnertools.ui.memoryboost.source.loading.MemoryBoostLoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps bits that are already pending, such as a count change not yet bound.
            pendingDirtyFlags |= 0x2L;
        }
        // Listeners of this binding hear that property 1 changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; executeBindings sets it up with
                // updateRegistration(0, ...). Any other slot reports no change.
                return onChangeViewModelItemCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelItemCount(androidx.databinding.ObservableInt ViewModelItemCount, int fieldId) {
        // ObservableInt reports a change of its whole value with field id 0; other ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared inside the lock, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = pendingDirtyFlags;
            pendingDirtyFlags = 0;
        }
        java.lang.String viewModelItemCountGetJavaLangStringItemCounts = null;
        aldenix.freewifi.spinnertools.ui.memoryboost.source.loading.MemoryBoostLoadingViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelItemCount = null;
        int viewModelItemCountGet = 0;

        // Any of the three bits triggers a full re-read. For example, a count of 42 becomes the
        // text "42".
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemCount
                    viewModelItemCount = viewModel.itemCount;
                }
                // Re-registers slot 0 on the current itemCount and drops the previous one. If the
                // model is null, the slot is cleared and the count stays 0.
                updateRegistration(0, viewModelItemCount);


                if (viewModelItemCount != null) {
                    // read viewModel.itemCount.get()
                    viewModelItemCountGet = viewModelItemCount.get();
                }
                // read String.valueOf(viewModel.itemCount.get())
                viewModelItemCountGetJavaLangStringItemCounts = java.lang.String.valueOf(viewModelItemCountGet);
        }
        // Same mask as above, so the text is set on every pass that had any dirty bit.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCountText, viewModelItemCountGetJavaLangStringItemCounts);
        }
    }

}
