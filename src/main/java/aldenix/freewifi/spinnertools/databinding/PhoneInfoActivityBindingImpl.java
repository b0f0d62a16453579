/*
 * Binds the phone-info activity layout. The static table maps four view ids to slots 1 to 4. The
 * first constructor asks mapBindings to fill a five-slot array with the root in slot 0, and the
 * second constructor casts those slots to the base class's views. A single dirty-flag long tracks
 * whether a rebind is pending: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports it. No variables or observable fields are bound, so a rebind
 * only resets the flag.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class PhoneInfoActivityBindingImpl extends PhoneInfoActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes cast in the constructor below, and the array
        // size 5 is these four ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(aldenix.freewifi.spinnertools.R.id.appbar, 1);
        sViewsWithIds.put(aldenix.freewifi.spinnertools.R.id.toolbar, 2);
        sViewsWithIds.put(aldenix.freewifi.spinnertools.R.id.tab_segment, 3);
        sViewsWithIds.put(aldenix.freewifi.spinnertools.R.id.view_pager, 4);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public PhoneInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public PhoneInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so slot 4 (view_pager) is
        // passed before slot 3 (tab_segment).
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ViewPager) bindings[4]
            , (QMUITabSegment) bindings[3]
            , (Toolbar) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
