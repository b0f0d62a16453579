/*
 * Maps the permission hint screen's five views to slots 1 to 5 and hands them to
 * PermissionHintActivityBinding in the same order. With no variables, its binding work is limited
 * to setting and clearing a pending flag.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import aldenix.freewifi.spinnertools.R;

public class PermissionHintActivityBindingImpl extends PermissionHintActivityBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_view, 1);
        sViewsWithIds.put(R.id.hint_text_view, 2);
        sViewsWithIds.put(R.id.switch_view, 3);
        sViewsWithIds.put(R.id.hand_image_view, 4);
        sViewsWithIds.put(R.id.confirm_button, 5);
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor then sets it to 1, and
     * executeBindings later drops it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public PermissionHintActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root at slot 0 plus the five mapped ids; a view matching none of them is
        // not stored.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public PermissionHintActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (SwitchCompat) bindings[3]
            , (ImageView) bindings[4]
            , (View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared just before, and setRootTag then links this binding to the
        // root view for later lookup.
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
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
