/*
 * Fills the storage-permission bottom sheet binding from its views. mapBindings collects the root
 * ConstraintLayout into slot 0 and seven id-tagged views into slots 1 to 7, and the constructor
 * casts them to the base's two cards, one image and four text views. Afterwards a single
 * dirty-flag long tracks pending work: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings sets it back to 0.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StoragePermissionRequestBottomSheetDialogBindingImpl extends StoragePermissionRequestBottomSheetDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Traced through the constructor, tv_cancel is slot 7 and becomes textView1 in the base,
        // tv_confirm is slot 5 and becomes textView2, and tv_sheet_title is slot 2 and becomes
        // textView3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(aldenix.freewifi.spinnertools.R.id.image_view, 1);
        sViewsWithIds.put(aldenix.freewifi.spinnertools.R.id.tv_sheet_title, 2);
        sViewsWithIds.put(aldenix.freewifi.spinnertools.R.id.tv_message, 3);
        sViewsWithIds.put(aldenix.freewifi.spinnertools.R.id.secondary_card, 4);
        sViewsWithIds.put(aldenix.freewifi.spinnertools.R.id.tv_confirm, 5);
        sViewsWithIds.put(aldenix.freewifi.spinnertools.R.id.primary_card, 6);
        sViewsWithIds.put(aldenix.freewifi.spinnertools.R.id.tv_cancel, 7);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public StoragePermissionRequestBottomSheetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the seven ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public StoragePermissionRequestBottomSheetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order, not slot order, decides the fields. For example, primaryCard gets slot 6
        // and secondaryCard gets slot 4.
        super(bindingComponent, root, 0
            , (CardView) bindings[6]
            , (CardView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // This root is a ConstraintLayout, unlike the LinearLayout roots elsewhere here, and the
        // cast above must match the layout.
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
            // The check runs under the same lock that invalidateAll and executeBindings use when
            // writing the flag.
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
        // Returns false for every field change, since a local field count of 0 means no observable
        // fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
