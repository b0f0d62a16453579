/*
 * Concrete binding for the mine fragment layout. It binds no variables, so its work is mapping
 * views once in the constructor. Slots 3 to 6 of the nine-slot bindings array are wrapped with
 * ViewMineItemBinding.bind, and slot 7 is bound with ViewToolbarLayoutBinding. Slots 0 to 2 are
 * containers kept as fields. invalidateAll sets a single dirty bit and executeBindings clears it.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MineFragmentBindingImpl extends MineFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 3 to 6 and 8 are keyed by view id; slots 0, 1, 2 and 7 are not listed here.
        sViewsWithIds.put(2131297216, 3);
        sViewsWithIds.put(2131297220, 4);
        sViewsWithIds.put(2131297209, 5);
        sViewsWithIds.put(2131297207, 6);
        sViewsWithIds.put(2131296569, 8);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView7;
    public long pendingDirtyFlags = -1;
    public MineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each item slot is null-checked before bind, so a missing view yields a null item field
        // rather than an exception here. Slot 6 feeds viewAboutUs, slot 5 secondItem, slot 3
        // thirdItem and slot 4 fourthItem.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , bindings[6] != null ? ViewMineItemBinding.bind((android.view.View) bindings[6]) : null
            , bindings[5] != null ? ViewMineItemBinding.bind((android.view.View) bindings[5]) : null
            , bindings[3] != null ? ViewMineItemBinding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? ViewMineItemBinding.bind((android.view.View) bindings[4]) : null
            );
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView2.setTag(null);
        // The toolbar binding's result is kept in no field, and a null slot 7 is skipped.
        if (bindings[7] != null) {
            ViewToolbarLayoutBinding.bind((android.view.View) bindings[7]);
        }
        // mboundView7 takes slot 2, not slot 7, and has its tag cleared like the other two
        // containers.
        this.mboundView7 = (android.widget.LinearLayout) bindings[2];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, marking one pending pass.
                pendingDirtyFlags = 0x1L;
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
            // No variables exist, so any id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass only clears the flag, so hasPendingBindings turns false until the next
            // invalidateAll.
            pendingDirtyFlags = 0;
        }
    }

}
