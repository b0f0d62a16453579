/*
 * Binds the apps-junk screen's layout, which has no variables or expressions: it looks up nine
 * views once, hands eight of them to the base class, and keeps only a dirty flag. The constructor
 * fills a nine-slot array with mapBindings, where slot 0 is the root and slots 1 to 8 come from
 * the id table below. It then marks everything dirty, so the first executeBindings pass just
 * clears the flag.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.R;

public class ActivityAppsJunkBindingImpl extends ActivityAppsJunkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. The base constructor
        // call below reads these numbers, so changing one here means changing the matching
        // bindings index there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_button_view, 1);
        sViewsWithIds.put(R.id.reclaim_b_view, 2);
        sViewsWithIds.put(R.id.reclaim_b_icon, 3);
        sViewsWithIds.put(R.id.reclaim_v_icon, 4);
        sViewsWithIds.put(R.id.reclaim_v_text, 5);
        sViewsWithIds.put(R.id.reclaim_v_view, 6);
        sViewsWithIds.put(R.id.container_layout, 7);
        sViewsWithIds.put(R.id.clean_button_view, 8);
    }

    @NonNull
    public final android.widget.FrameLayout rootLayout;
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    public ActivityAppsJunkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityAppsJunkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing in this layout is observed. Arguments are
        // cast by slot: for example, slot 8 (clean_button_view) is cast to a Button and slot 2
        // (reclaim_b_view) to an ImageView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
}
