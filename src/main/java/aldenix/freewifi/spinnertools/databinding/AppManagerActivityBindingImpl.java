/*
 * Binds the app-manager layout to its view model so that the loading flag switches between a
 * progress bar and the empty layout. setViewModel and a change in the observed viewModel.loading
 * each set a bit in dirtyFlags and request a rebind. executeBindings then takes and clears the
 * bits under the lock, re-registers on the current loading observable and sets both visibilities.
 * Bit 0x1 means loading changed, 0x2 that the view model changed, and 0x4 that everything was
 * invalidated, so 0x7 covers all of them.
 */
package aldenix.freewifi.spinnertools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import aldenix.freewifi.spinnertools.BR;
import aldenix.freewifi.spinnertools.R;

public class AppManagerActivityBindingImpl extends AppManagerActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the plain-id views are listed. emptyLayout and progressBar, slots 1 and 2, carry
        // binding expressions, so mapBindings finds them by their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tabSegment, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public AppManagerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public AppManagerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUITabSegment) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.emptyLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the highest of the three tracked bits. executeBindings tests 0x7, so
                // setting this one bit is enough to force a full pass.
                dirtyFlags = 0x4L;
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
        // BR.viewModel is the id setViewModel also notifies, so the two must stay equal. Any other id
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((aldenix.freewifi.spinnertools.ui.junk.appmanager.AppManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable aldenix.freewifi.spinnertools.ui.junk.appmanager.AppManagerViewModel ViewModel) {
        // Stores the model before marking bit 0x2, so the pass that requestRebind schedules reads
        // the new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, through updateRegistration(0, ...) in
        // executeBindings. Any other slot reports no change and so no rebind.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.databinding.ObservableBoolean viewModelLoading, int fieldId) {
        // ObservableBoolean.set reports each change with BR._all. This branch marks bit 0x1, and
        // returning true makes the library schedule a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and then zeroes the flags under the lock. A change that arrives during the pass
        // therefore sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int emptyLayoutVisibility = 0;
        boolean viewModelLoadingGet = false;
        int progressBarVisibility = 0;
        aldenix.freewifi.spinnertools.ui.junk.appmanager.AppManagerViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Runs on every pass and moves observer slot 0 to the current loading object, so
                // replacing the view model stops updates from the old one. A null argument leaves
                // the slot without a target.
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

            // Worked case: loading true gives progressBar VISIBLE and emptyLayout GONE. Loading
            // false, a null model or a null loading field gives the reverse.
            progressBarVisibility = viewModelLoadingGet ? android.view.View.VISIBLE : android.view.View.GONE;
            emptyLayoutVisibility = viewModelLoadingGet ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyLayout.setVisibility(emptyLayoutVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

}
