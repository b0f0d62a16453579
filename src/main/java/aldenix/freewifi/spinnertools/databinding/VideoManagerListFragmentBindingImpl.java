/*
 * Fills the video list page from a ScanResult. Setting the result, or a property change on it,
 * raises a dirty flag and asks for a rebind. executeBindings then clears the flags and writes the
 * size value, the size unit, the summary and the formatted selected count. The grid, the select
 * icon and the card are stored but not bound here, so their content is up to the caller.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import aldenix.freewifi.spinnertools.BR;
import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.videomanager.bean.ScanResult;

public class VideoManagerListFragmentBindingImpl extends VideoManagerListFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor casts: slots 1 to 3 are the size and summary
        // texts, 4 the icon, 5 the grid, 6 the card and 7 the selected count.
        sViewsWithIds.put(R.id.size_value_text, 1);
        sViewsWithIds.put(R.id.size_unit_text, 2);
        sViewsWithIds.put(R.id.summary_text, 3);
        sViewsWithIds.put(R.id.image_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.selected_count_text, 7);
    }
    /**
     * 0x1: the scanResult changed (or one of its properties, when it is observable); 0x2: everything.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public VideoManagerListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven id slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public VideoManagerListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is reserved for observing the ScanResult through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This comes last, after every field is set, because it schedules executeBindings. Even
        // with no result set, that first pass writes every text: nulls for the sizes and summary,
        // and a count of 0.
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
        if (BR.scanResult == variableId) {
            setScanResult((ScanResult) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setScanResult(@Nullable ScanResult scanResult) {
        // Moves the observer from any earlier result to this one before storing it, so changes on
        // a replaced result no longer trigger a rebind.
        updateRegistration(0, scanResult);
        this.mScanResult = scanResult;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.scanResult);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // any property of the bound object: bind again
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ScanResult v = mScanResult;

        sizeValueText.setText(v != null ? v.getSizeValue() : null);
        sizeUnitText.setText(v != null ? v.getSizeUnit() : null);
        summaryText.setText(v != null ? v.getSummary() : null);
        // With no result the count falls back to 0, so the text still shows the format string
        // filled with zero.
        selectedCountText.setText(getRoot().getContext().getString(R.string.transfer_selected_files_format, v != null ? v.getSelectedCount() : 0));
    }
}
