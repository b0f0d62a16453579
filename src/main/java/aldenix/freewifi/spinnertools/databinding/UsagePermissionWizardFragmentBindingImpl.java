/*
 * Binds the usage-permission wizard layout by mapping its views into a seven-slot array and
 * passing six of them, cast to their widget types, to the base binding constructor. A static table
 * maps view ids to slots 1 to 6, and slot 0 is the root LinearLayout. The only state is a dirty
 * flag. invalidateAll sets it to 1 during construction, and executeBindings clears it to 0 without
 * updating any view.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UsagePermissionWizardFragmentBindingImpl extends UsagePermissionWizardFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its index in the bindings array; slot 0 has no entry because
        // it belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296722, 1);
        sViewsWithIds.put(2131296573, 2);
        sViewsWithIds.put(2131296720, 3);
        sViewsWithIds.put(2131296721, 4);
        sViewsWithIds.put(2131296430, 5);
        sViewsWithIds.put(2131296555, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public UsagePermissionWizardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the highest slot in sViewsWithIds (6) plus one, so indexes 0 through 6
        // all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public UsagePermissionWizardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 replaces the all-ones value from the field initializer, which runs
                // before the constructor body.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is pending: the flag is 1 right after construction and 0
            // after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId without storing the value.
            return variableSet;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
