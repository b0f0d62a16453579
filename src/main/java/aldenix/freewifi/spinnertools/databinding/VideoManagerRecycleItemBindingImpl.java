/*
 * Writes a MediaItem's name into its grid cell. setItem stores the item, raises flag 0x1 and asks
 * for a rebind; executeBindings clears the flags and sets the name text, or null when no item is
 * set. The picture and the check box are not bound here, so the code holding the binding must fill
 * them.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.BR;
import aldenix.freewifi.spinnertools.R;
import shared.cleaner.core.model.MediaItem;

public class VideoManagerRecycleItemBindingImpl extends VideoManagerRecycleItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.check_box, 3);
    }
    /**
     * 0x1: the item changed (or one of its properties, when it is observable); 0x2: everything.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    public VideoManagerRecycleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then the picture, name and check box at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public VideoManagerRecycleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, so the item is never observed: a change inside an item shows only after
        // setItem is called again.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (CheckBox) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after all fields are set because it schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        if (BR.item == variableId) {
            setItem((MediaItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable MediaItem item) {
        // There is no updateRegistration here, which is why onFieldChange can return false for
        // every call.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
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
        MediaItem v = mItem;

        // Only the name comes from the item; with a null item the text is cleared.
        nameText.setText(v != null ? v.getName() : null);
    }
}
