/*
 * Builds the boost screen binding by mapping the layout's views into a twelve-slot array and
 * passing them, cast to their widget types, to the base constructor. Slots 0 and 1 are the
 * NestedScrollView root and its ConstraintLayout, and slot 2 is an included toolbar layout that is
 * only checked. A static table assigns the other ids to slots 3 to 11. The only state is a dirty
 * flag that invalidateAll sets to 1 and executeBindings clears, and no view changes when bindings
 * execute.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WiFiBoostFragmentBindingImpl extends WiFiBoostFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map one each to slots 3 through 11; slots 0 to 2 have no entry in this table.
        sViewsWithIds.put(2131297210, 3);
        sViewsWithIds.put(2131297223, 4);
        sViewsWithIds.put(2131296423, 5);
        sViewsWithIds.put(2131297167, 6);
        sViewsWithIds.put(2131297190, 7);
        sViewsWithIds.put(2131297137, 8);
        sViewsWithIds.put(2131297128, 9);
        sViewsWithIds.put(2131296431, 10);
        sViewsWithIds.put(2131296735, 11);
    }

    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public WiFiBoostFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the highest slot in the table (11) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public WiFiBoostFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in base-constructor order, not slot order; for example bindings[5] is
        // countAnimationView and bindings[9] is tvBoostStatus.
        super(bindingComponent, root, 0
                , (aldenix.freewifi.spinnertools.ui.common.view.CountAnimationTextView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (com.android.base.view.InternalRecyclerView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (me.itangqi.waveloadingview.WaveLoadingView) bindings[4]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Both container tags are cleared before setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // the included toolbar is bound only to verify its required views
        if (bindings[2] != null) {
            // If the Toolbar id is absent, bind throws a NullPointerException and this constructor
            // does not finish; a null slot 2 skips the check.
            aldenix.freewifi.spinnertools.databinding.ViewToolbarLayoutBinding.bind((android.view.View) bindings[2]);
        }
        setRootTag(root);
        // Sets the flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 overwrites the all-ones value from the field initializer, which runs
            // before the constructor body.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any later invalidateAll until executeBindings resets the
            // flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; with no variables, there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
