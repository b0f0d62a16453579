/*
 * Concrete binding for general_result_fragment, with no bindable variables and no observed fields.
 * The first constructor runs mapBindings over the id-to-slot table to collect the root and seven
 * views into an array. The second constructor casts each slot to its widget type for the base
 * class. invalidateAll, hasPendingBindings and executeBindings share the dirty flags under the
 * instance lock. Invalidating marks work as pending and requests a rebind, and executing clears
 * the flags without updating any view.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GeneralResultFragmentBindingImpl extends GeneralResultFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Slot 0 is left for the root, which
        // is why mapBindings is asked for 8 slots: the root plus seven.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296352,1);
        sViewsWithIds.put(2131296864,2);
        sViewsWithIds.put(2131296501,3);
        sViewsWithIds.put(2131296596,4);
        sViewsWithIds.put(2131297142,5);
        sViewsWithIds.put(2131296863,6);
        sViewsWithIds.put(2131296734,7);
    }
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * runs.
     */
    public long mDirtyFlags = -1L;

    public GeneralResultFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public GeneralResultFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // mapBindings has already put the root in slot 0, so its tag is cleared here. setRootTag
        // then stores this binding on the root so it can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
}
