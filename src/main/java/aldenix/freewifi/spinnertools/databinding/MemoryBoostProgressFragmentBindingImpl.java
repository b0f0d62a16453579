/*
 * Concrete binding for the memory boost progress layout. The layout has no variables or observed
 * fields, so this class maps its views once and keeps the dirty-flag bookkeeping the base class
 * expects. The constructor fills a five-slot array through mapBindings, hands slots 1 to 4 to the
 * base class and keeps slot 0 as the root. executeBindings only clears the flag that invalidateAll
 * set.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MemoryBoostProgressFragmentBindingImpl extends MemoryBoostProgressFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are indexes into the bindings array. Slot 0, the root, is not keyed here.
        sViewsWithIds.put(2131296747, 1);
        sViewsWithIds.put(2131296585, 2);
        sViewsWithIds.put(2131297126, 3);
        sViewsWithIds.put(2131297127, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    public long pendingDirtyFlags = -1;
    public MemoryBoostProgressFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MemoryBoostProgressFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved, since nothing observable is bound.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (aldenix.freewifi.spinnertools.ui.junk.view.FontTextView) bindings[4]
            );
        // The root tag is cleared once mapped; setRootTag then ties this binding to the root view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, marking one pending pass.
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
            // Clearing the flag is all a pass does; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            pendingDirtyFlags = 0;
        }
    }

}
