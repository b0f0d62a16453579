/*
 * Runs the memory boost flow as its own screen, with the same loading, boost animation and result
 * pages as MemoryBoostFragment, while the usage-access gate is left to its base activity. onCreate
 * sets the layout and the toolbar, then asks for usage access with the app name as page title. The
 * grant arrives through onPermissionGranted, which shows the loading page. Each onFinish call then
 * moves one page on, and the result text is built from the cleaned size.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost.source;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.boost.BoostManager;
import common.base.core.util.AppContext;
import ext.base.android.util.SizeFormatter;

import core.app.feature.ui.boost.callback.BoostCallback;
import app.boost2.BoostProgressListener;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.MemoryBoostActivityBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseUsagePermissionActivity;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.loading.MemoryBoostLoadingFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.progress.MemoryBoostProgressFragment;

public class MemoryBoostActivity extends BaseUsagePermissionActivity implements
        BoostCallback, BoostProgressListener {

    /**
     * Also passed to the result page to identify this flow.
     */
    public static final String TAG = MemoryBoostActivity.class.getSimpleName();

    public MemoryBoostActivityBinding binding;
    /**
     * New with each activity instance; after recreation, the restored loading page is found by its
     * tag instead.
     */
    public MemoryBoostLoadingFragment loadingFragment = MemoryBoostLoadingFragment.newInstance();
    public boolean progressShown;

    public static void start(Context context, String from) {
        // A null context is ignored rather than causing a failure.
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, MemoryBoostActivity.class);
        // Records where the screen was opened from.
        starter.putExtra("com.clean.master.professor.from", from);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before setupToolbar, which reads its toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.memory_boost_activity);
        setupToolbar();
        // The permission request comes last, after the layout with the page container is in place.
        requestUsagePermission(R.string.app_name_simple);
    }

    @Override
    public void showResult() {
        showResultFragment();
    }

    /**
     * Base-activity hook for a granted permission; it starts the flow at the loading page.
     */
    @Override
    public void onPermissionGranted() {
        showLoadingFragment();
    }

    @Override
    public void showProgress() {
        // Replaces whatever page is in the container; commitAllowingStateLoss lets the change go
        // through even after the state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, MemoryBoostProgressFragment.newInstance())
                .commitAllowingStateLoss();
    }

    public final void showLoadingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!loadingFragment.isAdded()) {
            // This local shadows the field: the tag lookup finds a loading page the fragment
            // manager restored, while this.loadingFragment below is the new instance that gets
            // added.
            Fragment loadingFragment = fragmentManager.findFragmentByTag(MemoryBoostLoadingFragment.TAG);
            if (loadingFragment == null) {
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, this.loadingFragment, MemoryBoostLoadingFragment.TAG)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public GeneralResultFragment createResultFragment() {
        long memorySize = BoostManager.getInstance().getCleanedSize();
        // Zero cleaned bytes gives the not-boosted text; any other size is formatted into the
        // boosted text.
        String memory = memorySize == 0 ?
                AppContext.getApp().getResources().getString(R.string.scan_result_not_boosted) :
                AppContext.getApp().getResources().getString(R.string.scan_result_boosted, SizeFormatter.formatSize(memorySize));
        return GeneralResultFragment.newInstance(TAG, memory);
    }

    /**
     * Public because it also stands for BoostProgressListener.onStart, which no page calls.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The loading page ends with the boost animation, the boost animation with the result page.
     * The loading page may report its end twice; the progress page is shown once.
     */
    @Override
    public void onFinish() {
        // The page now in the container picks the step; while the first commit is still pending,
        // the container holds the loading page, which is why progressShown is checked too.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof MemoryBoostLoadingFragment && !progressShown) {
            progressShown = true;
            showProgress();
        } else if (current instanceof MemoryBoostProgressFragment) {
            showResult();
        }
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(R.string.app_name_simple);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        // The toolbar becomes the action bar here; the up and home settings below apply only once
        // it is set.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
}
