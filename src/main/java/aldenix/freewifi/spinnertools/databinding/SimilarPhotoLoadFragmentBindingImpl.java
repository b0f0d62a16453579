/*
 * Builds the similar-photo load fragment binding from its inflated views. The static table assigns
 * twenty-two view ids to slots 1 through 22. The first constructor has mapBindings collect them
 * into a 23-slot array with the root LinearLayout at slot 0, and the second casts each slot and
 * passes it to the base in the base's parameter order. After that only a single dirty-flag long
 * changes: invalidateAll sets it and schedules a rebind, executeBindings resets it, and
 * hasPendingBindings reports whether it is nonzero, all under this object's lock.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.view.FontTextView;

public class SimilarPhotoLoadFragmentBindingImpl extends SimilarPhotoLoadFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id added here needs a matching increase to the array size of 23 below and a cast in
        // the second constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.font_text, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.status_text, 6);
        sViewsWithIds.put(R.id.hint_text, 7);
        sViewsWithIds.put(R.id.loading_progress, 8);
        sViewsWithIds.put(R.id.image_view_2, 9);
        sViewsWithIds.put(R.id.text_view_2, 10);
        sViewsWithIds.put(R.id.image_view, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.scanning_layout, 13);
        sViewsWithIds.put(R.id.footer_layout, 14);
        sViewsWithIds.put(R.id.card_view, 15);
        sViewsWithIds.put(R.id.subtitle_text, 16);
        sViewsWithIds.put(R.id.scroll_view, 17);
        sViewsWithIds.put(R.id.linear_layout, 18);
        sViewsWithIds.put(R.id.image_view_1, 19);
        sViewsWithIds.put(R.id.text_view_1, 20);
        sViewsWithIds.put(R.id.count_text, 21);
        sViewsWithIds.put(R.id.content_layout, 22);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public SimilarPhotoLoadFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the twenty-two ids plus slot 0 for the root, and mapBindings fills the array by
        // walking the view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public SimilarPhotoLoadFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // appBar is slot 2, coordinatorLayout is slot 1 and loadingProgress is slot 8. A view of the
        // wrong type in a slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (CoordinatorLayout) bindings[1]
            , (CardView) bindings[15]
            , (ImageView) bindings[19]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[18]
            , (QMUIProgressBar) bindings[8]
            , (ProgressBar) bindings[13]
            , (RecyclerView) bindings[12]
            , (ScrollView) bindings[17]
            , (CollapsingToolbarLayout) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (FontTextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is slot 0 and is cast to LinearLayout, so a different root type in the layout
        // fails here with ClassCastException.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 flags with 1 and requests the first rebind, so
        // hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind lets the library decide when executeBindings runs, and the flag has
        // already been set under the lock, so hasPendingBindings sees it meanwhile.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value counts here, including the -1 from the field initializer.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for every id while storing nothing.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no binding expressions, so clearing the flag is the whole rebind, and the
            // views keep whatever state other code gave them.
            mDirtyFlags = 0;
        }
    }
}
