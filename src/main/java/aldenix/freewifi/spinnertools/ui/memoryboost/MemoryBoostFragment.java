/*
 * Runs the memory boost flow as a set of child pages in one container, gated on usage access. On
 * create it checks usage access. If access is missing, it shows the permission wizard and, on API
 * 21 and up, also watches the usage-stats op, so a grant or revoke made in system settings
 * switches the page by itself. The wizard reports back through onUsagePermissionResult, which
 * repeats the same check. Once access is present the loading page is shown, and each onFinish call
 * moves one step on, ending at a result page built from the cleaned size.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.boost.BoostManager;
import com.base.common.thread.MainHandler;
import common.base.core.util.AppContext;
import ext.base.android.util.SizeFormatter;

import core.app.feature.ui.boost.callback.BoostCallback;
import app.boost2.BoostProgressListener;
import app.boost.ui.UsageAccessUtils;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.MemoryBoostFragmentBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.GeneralResultFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.loading.MemoryBoostLoadingFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.progress.MemoryBoostProgressFragment;

public class MemoryBoostFragment extends BaseFragment implements
        BoostCallback, BoostProgressListener,
        UsagePermissionWizardFragment.UsagePermissionListener {

    public static final String TAG = MemoryBoostFragment.class.getSimpleName();
    /**
     * Set on the first op-change callback and never reset; it is written on the thread that
     * delivers that callback.
     */
    public boolean opChangeReceived = false;
    /**
     * Held so it can be unregistered later; null while nothing is being watched.
     */
    private AppOpsManager.OnOpChangedListener opChangedListener;

    /**
     * Only usable from onCreateView on, which is why setupToolbar runs in onViewCreated.
     */
    public MemoryBoostFragmentBinding binding;
    /**
     * Created with this fragment object, so after recreation it is a new, unadded instance;
     * showLoadingFragment checks the tag as well for that reason.
     */
    public MemoryBoostLoadingFragment loadingFragment = MemoryBoostLoadingFragment.newInstance();
    /**
     * Makes the loading-to-progress step happen at most once per fragment instance.
     */
    public boolean progressShown;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists, so the first page is chosen as soon as the fragment is
        // created.
        checkUsagePermission(R.string.app_name_simple);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MemoryBoostFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        // Unregistered here so the app ops service stops calling into a destroyed fragment.
        stopWatchingUsageOp();
        super.onDestroy();
    }

    private void stopWatchingUsageOp() {
        if (opChangedListener != null) {
            ((AppOpsManager) AppContext.getApp().getSystemService(Context.APP_OPS_SERVICE)).stopWatchingMode(opChangedListener);
            // Cleared so a second call, from a later check or from onDestroy, does nothing.
            opChangedListener = null;
        }
    }

    /**
     * Called by the wizard each time the settings screen returns; the grant is read again rather
     * than taken from that result.
     */
    @Override
    public void onUsagePermissionResult() {
        checkUsagePermission(R.string.app_name_simple);
    }

    @Override
    public void showResult() {
        // commitAllowingStateLoss lets the page change go through even when it arrives after the
        // state was saved, at the cost that such a change can be lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, createResultFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void showProgress() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, MemoryBoostProgressFragment.newInstance())
                .commitAllowingStateLoss();
    }

    public void checkUsagePermission(@StringRes int pageTitle) {
        // With access already granted, both the wizard and the op watcher are skipped.
        if (UsageAccessUtils.hasUsageStatsPermission()) {
            onUsagePermissionGranted();
            return;
        }
        AppOpsManager appOpsManager = (AppOpsManager) AppContext.getApp().getSystemService(Context.APP_OPS_SERVICE);
        // startWatchingMode and OPSTR_GET_USAGE_STATS need API 21. Below that only the wizard is
        // shown. Each call that gets this far replaces the earlier listener.
        if (appOpsManager != null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stopWatchingUsageOp();
            opChangedListener = new AppOpsManager.OnOpChangedListener() {
                @Override
                public void onOpChanged(String op, String packageName) {
                    if (!opChangeReceived) {
                        opChangeReceived = true;
                    }
                    // The callback fires on any mode change of the op, so the grant is read again
                    // here rather than taken from the event. The callback comes on a binder thread,
                    // so the page is switched on the main thread, and only while this fragment is
                    // still in its activity.
                    if (UsageAccessUtils.hasUsageStatsPermission()) {
                        Log.d(TAG, "onOpChanged usage permission granted");
                        MainHandler.get().post(() -> {
                            if (isAdded()) {
                                onUsagePermissionGranted();
                            }
                        });
                    } else {
                        Log.d(TAG, "onOpChanged usage permission denied");
                        MainHandler.get().post(() -> {
                            if (isAdded()) {
                                showPermissionWizard();
                            }
                        });
                    }
                }
            };
            appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), opChangedListener);
        }
        // Also shown right after a watcher is registered; the watcher only changes the page on a
        // later op change.
        showPermissionWizard();
    }

    public GeneralResultFragment createResultFragment() {
        // A cleaned size of zero gives the not-boosted text; any other value is formatted by
        // SizeFormatter and put into the boosted text.
        long memorySize = BoostManager.getInstance().getCleanedSize();
        String memorySizeStr = memorySize == 0 ?
                AppContext.getApp().getResources().getString(R.string.scan_result_not_boosted) :
                AppContext.getApp().getResources().getString(R.string.scan_result_boosted, SizeFormatter.formatSize(memorySize));
        return GeneralResultFragment.newInstance(TAG, memorySizeStr);
    }

    /**
     * Called once usage access is granted.
     */
    public void onUsagePermissionGranted() {
        showLoadingFragment();
    }

    /**
     * Show wizard page
     */
    public void showPermissionWizard() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The tag lookup keeps an already shown wizard from being replaced by a fresh copy, for
        // example when a denied op change follows the first check.
        Fragment settingsFragment = fragmentManager.findFragmentByTag("UsagePermissionWizardFragment");
        if (settingsFragment != null) {
            return;
        }
        settingsFragment = UsagePermissionWizardFragment.newInstance(R.string.app_name_simple);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, settingsFragment, "UsagePermissionWizardFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Shows the loading page if it is not added yet.
     */
    public final void showLoadingFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Both checks are needed: the field covers this instance, and the tag lookup covers a
        // loading page the fragment manager restored after recreation.
        if (!loadingFragment.isAdded()) {
            Fragment existingFragment = fragmentManager.findFragmentByTag(MemoryBoostLoadingFragment.TAG);
            if (existingFragment == null) {
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, loadingFragment, MemoryBoostLoadingFragment.TAG)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * The loading page ends with the boost animation, the boost animation with the result page.
     * The loading page may report its end twice; the progress page is shown once.
     */
    @Override
    public void onFinish() {
        // The step is chosen by the page now in the container: loading goes to progress at most
        // once, progress goes to result, and any other page does nothing. Commits run later, so a
        // repeated report can still find the loading page there, which is why progressShown is
        // checked too.
        Fragment current = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof MemoryBoostLoadingFragment && !progressShown) {
            progressShown = true;
            showProgress();
        } else if (current instanceof MemoryBoostProgressFragment) {
            showResult();
        }
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(R.string.app_name_simple);
        // setElevation exists only from API 21; older devices keep the toolbar's default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
    }
}
