/*
 * Concrete binding for the transfer screen layout. It binds no variables or observables, so its
 * work is the one-time view mapping in the constructor. mapBindings fills a twelve-slot array: the
 * ten slots keyed in sViewsWithIds go to the base class fields, slot 1 is bound as a toolbar
 * layout and slot 0 becomes rootLayout. invalidateAll and executeBindings only set and clear a
 * single dirty bit.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TransferFragmentBindingImpl extends TransferFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 2 to 11 are keyed by view id; slots 0 and 1 are not listed here.
        sViewsWithIds.put(2131296822, 2);
        sViewsWithIds.put(2131296692, 3);
        sViewsWithIds.put(2131297215, 4);
        sViewsWithIds.put(2131296589, 5);
        sViewsWithIds.put(2131296499, 6);
        sViewsWithIds.put(2131297182, 7);
        sViewsWithIds.put(2131297173, 8);
        sViewsWithIds.put(2131296565, 9);
        sViewsWithIds.put(2131297131, 10);
        sViewsWithIds.put(2131296380, 11);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, so a pending pass is reported even before invalidateAll sets the single 0x1
     * bit.
     */
    public long pendingDirtyFlags = -1;
    public TransferFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indexes 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public TransferFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved. The text views trace through the base constructor's
        // order: slot 10 becomes tvCheckedItemCount, slot 8 tvReceiveDeviceName and slot 7
        // tvSendDeviceName.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (aldenix.freewifi.spinnertools.ui.transfer.NestedScrollableHost) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // The toolbar binding's result is kept in no field, and a null slot 1 is skipped.
        if (bindings[1] != null) {
            ViewToolbarLayoutBinding.bind((android.view.View) bindings[1]);
        }
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared once mapped; setRootTag then ties this binding to the root view.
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
