/*
 * Finds the junk hub's views by id and hands them to FragmentJunkBinding, then keeps only a
 * pending-bind flag, because the layout has no variables or observed fields. The public
 * constructor runs mapBindings over the root, and the second constructor stores the views and
 * schedules one bind pass. executeBindings only clears the flag.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aldenix.freewifi.spinnertools.R;

public class FragmentJunkBindingImpl extends FragmentJunkBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. mapBindings is sized 20, so slot 0
        // is left for the root and slots 1 to 19 match the casts in FragmentJunkBinding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_clean_view, 1);
        sViewsWithIds.put(R.id.layout_header, 2);
        sViewsWithIds.put(R.id.iv_permission, 3);
        sViewsWithIds.put(R.id.item_junk_clean, 4);
        sViewsWithIds.put(R.id.item_cpu_cooler, 5);
        sViewsWithIds.put(R.id.item_memory_boost, 6);
        sViewsWithIds.put(R.id.item_battery_saver, 7);
        sViewsWithIds.put(R.id.item_file_search, 8);
        sViewsWithIds.put(R.id.item_empty_file, 9);
        sViewsWithIds.put(R.id.item_large_file, 10);
        sViewsWithIds.put(R.id.item_old_file, 11);
        sViewsWithIds.put(R.id.item_new_file, 12);
        sViewsWithIds.put(R.id.item_duplicate_file, 13);
        sViewsWithIds.put(R.id.item_similar_photo, 14);
        sViewsWithIds.put(R.id.item_app_manager, 15);
        sViewsWithIds.put(R.id.item_notification_cleaner, 16);
        sViewsWithIds.put(R.id.item_video_manager, 17);
        sViewsWithIds.put(R.id.item_device_info, 18);
        sViewsWithIds.put(R.id.item_extra, 19);
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to bit 0; any
     * non-zero value means a bind pass is pending.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentJunkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    public FragmentJunkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, bindings);
        ((View) bindings[0]).setTag(null);
        // With the root's tag cleared just above, setRootTag attaches this binding to the root so
        // it can be looked up from the view.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
