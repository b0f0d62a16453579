/*
 * Builds the wifi screen binding by mapping the layout's views into a 26-slot array and passing 23
 * of them, cast to their widget types, to the WifiFragmentBinding constructor. Slots 0 and 1 hold
 * the NestedScrollView root and its ConstraintLayout, and slot 2 holds an included toolbar checked
 * with ViewToolbarLayoutBinding.bind. Slots 3 to 25 come from the static id table. The only state
 * is a dirty flag that invalidateAll sets to 1 and executeBindings clears, since the binding has
 * no variables or observed fields.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WifiFragmentBindingImpl extends WifiFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map one each to slots 3 through 25; putting the same id twice would overwrite its
        // earlier slot in the SparseIntArray.
        sViewsWithIds.put(2131297210, 3);
        sViewsWithIds.put(2131296604, 4);
        sViewsWithIds.put(2131296575, 5);
        sViewsWithIds.put(2131297136, 6);
        sViewsWithIds.put(2131297152, 7);
        sViewsWithIds.put(2131297212, 8);
        sViewsWithIds.put(2131297159, 9);
        sViewsWithIds.put(2131297158, 10);
        sViewsWithIds.put(2131297187, 11);
        sViewsWithIds.put(2131297186, 12);
        sViewsWithIds.put(2131297165, 13);
        sViewsWithIds.put(2131297164, 14);
        sViewsWithIds.put(2131297189, 15);
        sViewsWithIds.put(2131297188, 16);
        sViewsWithIds.put(2131296738, 17);
        sViewsWithIds.put(2131297160, 18);
        sViewsWithIds.put(2131296516, 19);
        sViewsWithIds.put(2131296517, 20);
        sViewsWithIds.put(2131296438, 21);
        sViewsWithIds.put(2131296497, 22);
        sViewsWithIds.put(2131297195, 23);
        sViewsWithIds.put(2131296581, 24);
        sViewsWithIds.put(2131296739, 25);
    }

    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public WifiFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 26 is the highest slot, 25, plus one, so adding a higher slot to the table
        // also means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public WifiFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first is
        // slot 21, a CardView, and the last two are slots 3 and 8, both plain Views. Each cast
        // throws ClassCastException if the view type in the layout changes.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[21]
                , (android.widget.FrameLayout) bindings[22]
                , (androidx.constraintlayout.widget.Group) bindings[19]
                , (androidx.constraintlayout.widget.Group) bindings[20]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[24]
                , (com.airbnb.lottie.LottieAnimationView) bindings[4]
                , (com.android.base.view.InternalRecyclerView) bindings[17]
                , (com.android.base.view.InternalRecyclerView) bindings[25]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[23]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[8]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The two container tags are cleared before setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // the included toolbar is bound only to verify its required views
        if (bindings[2] != null) {
            // A missing Toolbar id makes bind throw a NullPointerException, which aborts this
            // constructor; when slot 2 is null, the check is skipped.
            aldenix.freewifi.spinnertools.databinding.ViewToolbarLayoutBinding.bind((android.view.View) bindings[2]);
        }
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a pending binding exists right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 replaces the field's all-ones initial value, which is set before this
            // constructor body runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is pending: the flag is 1 after construction or
            // invalidateAll, and 0 after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId without keeping the value.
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
            // Clearing the flag is the whole update; no view receives a value here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
