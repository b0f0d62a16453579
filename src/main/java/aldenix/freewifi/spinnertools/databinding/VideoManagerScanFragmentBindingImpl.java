/*
 * Keeps the progress text of the scan page in step with a ScanAction. setScanAction registers the
 * action as observed field 0, stores it and requests a rebind. When the action is observable, its
 * property changes arrive in onFieldChange, which raises the same flag. executeBindings clears the
 * flags and writes getScanProgress into the text; the two pictures are left to the caller.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.BR;
import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.videomanager.bean.ScanAction;

public class VideoManagerScanFragmentBindingImpl extends VideoManagerScanFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the scan picture, 2 the action picture and 3 the progress text, matching the
        // casts in the constructor.
        sViewsWithIds.put(R.id.scan_icon, 1);
        sViewsWithIds.put(R.id.action_icon, 2);
        sViewsWithIds.put(R.id.scan_progress_text, 3);
    }
    /**
     * 0x1: the scanAction changed (or one of its properties, when it is observable); 0x2: everything.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    public VideoManagerScanFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public VideoManagerScanFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the observed ScanAction at index 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This comes last because it schedules executeBindings, which reads the text view set
        // above.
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
        if (BR.scanAction == variableId) {
            setScanAction((ScanAction) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setScanAction(@Nullable ScanAction scanAction) {
        // Replaces the listener on any earlier action first, so a dropped action can no longer
        // mark this binding dirty.
        updateRegistration(0, scanAction);
        this.mScanAction = scanAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that scanAction changed; the view refresh is requested
        // separately on the next line.
        notifyPropertyChanged(BR.scanAction);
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
        ScanAction v = mScanAction;

        // A null action clears the text instead of keeping the last progress.
        progressText.setText(v != null ? v.getScanProgress() : null);
    }
}
