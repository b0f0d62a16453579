/*
 * Concrete binding for the transfer list page, with no variables or observed fields. The
 * constructor maps a three-slot array: slot 2 becomes recyclerView, slot 1 tvTotalCount and slot 0
 * the root LinearLayout. invalidateAll then sets one dirty bit, which executeBindings clears.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TransferListFragmentBindingImpl extends TransferListFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Both children are found by view id; slot 0, the root, is not keyed here.
        sViewsWithIds.put(2131297197, 1);
        sViewsWithIds.put(2131296734, 2);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    public long pendingDirtyFlags = -1;
    public TransferListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TransferListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved, since nothing observable is bound.
        super(bindingComponent, root, 0
            , (com.android.base.view.InternalRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root tag is cleared once mapped; setRootTag then ties this binding to the root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // No variables exist, so every id is reported as set and nothing is stored.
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
