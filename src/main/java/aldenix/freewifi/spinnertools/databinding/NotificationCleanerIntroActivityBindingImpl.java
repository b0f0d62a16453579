/*
 * Locates the intro screen's close text, four icons, gap and enable button by id and hands them to
 * NotificationCleanerIntroActivityBinding in that class's parameter order. Binding state is only a
 * pending flag: the constructor's invalidateAll sets it, and the one executeBindings pass clears
 * it.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aldenix.freewifi.spinnertools.R;

/**
 * Binding for the notification access intro with no variables and no observed fields.
 */
public class NotificationCleanerIntroActivityBindingImpl extends NotificationCleanerIntroActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this map, not the superclass parameter order, and the constructor reorders
        // them. For example, slot 7 (btn_enable) becomes firstButton and slot 1 (toolbar_close)
        // becomes secondButton.
        sViewsWithIds.put(R.id.toolbar_close, 1);
        sViewsWithIds.put(R.id.notify_intro_icon_1, 2);
        sViewsWithIds.put(R.id.notify_intro_icon_2, 3);
        sViewsWithIds.put(R.id.notify_intro_icon_3, 4);
        sViewsWithIds.put(R.id.notify_intro_icon_4, 5);
        sViewsWithIds.put(R.id.notify_intro_gap, 6);
        sViewsWithIds.put(R.id.btn_enable, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = -1;

    public NotificationCleanerIntroActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one root slot plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public NotificationCleanerIntroActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icons map as icon_1 to iconFirst from slot 2, icon_2 to iconSecond from slot 3,
        // icon_3 to iconThird from slot 4 and icon_4 to iconFourth from slot 5. The superclass
        // lists iconFourth before iconSecond.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
