package aldenix.freewifi.spinnertools.ui.memoryboost.source.base;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.StringRes;

import common.base.core.util.AppContext;
import base.util.core.Logger;

import app.boost.ui.UsageAccessUtils;

import aldenix.freewifi.spinnertools.ui.memoryboost.source.permission.UsagePermissionWizardActivity;

/**
 * Subclasses call requestUsagePermission. When usage access is already present,
 * onPermissionGranted runs at once. Otherwise a wizard opens, and denial finishes this activity.
 */
public abstract class BaseUsagePermissionActivity extends BaseActivity {
    public boolean opChanged = false;
    private AppOpsManager.OnOpChangedListener opChangedListener;

    /**
     * Usage access is there. Subclasses that do not override this go on through
     * onUsagePermissionChecked and runScanFlow.
     */
    public void onPermissionGranted() {
        onUsagePermissionChecked();
        runScanFlow();
    }

    public void requestUsagePermission(@StringRes int pageTitle) {
        if (!UsageAccessUtils.hasUsageStatsPermission()) {
            AppOpsManager appOps = (AppOpsManager) AppContext.getContext().getSystemService(Context.APP_OPS_SERVICE);
            // The watcher is registered before the wizard opens, so a change to the setting in
            // system settings is seen while this activity is in the background.
            if (appOps != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                stopWatchingUsageOp();
                opChangedListener = new AppOpsManager.OnOpChangedListener() {
                            @Override
                            public void onOpChanged(String op, String packageName) {
                                stopWatchingUsageOp();
                                // This only records that at least one op change arrived. Nothing
                                // here resets it.
                                if (!opChanged) {
                                    opChanged = true;
                                }
                                // The permission is checked again because the callback reports
                                // only that the mode changed.
                                if (!UsageAccessUtils.hasUsageStatsPermission()) {
                                    Logger.log("onOpChanged usage permission denied");
                                    finishSafely();
                                } else {
                                    Logger.log("onOpChanged usage permission granted");
                                    Intent intent = new Intent(activity, getActivityClass());
                                    intent.putExtra("com.clean.master.professor.from", getIntent().getStringExtra("com.clean.master.professor.from"));
                                    // 0x00008000 is Intent.FLAG_ACTIVITY_CLEAR_TASK. It takes effect only with
                                    // FLAG_ACTIVITY_NEW_TASK: the screen that asked starts afresh in a cleared task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 0x00008000);
                                    activity.startActivity(intent);
                                }
                            }
                        };
                appOps.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        getPackageName(), opChangedListener);
            }

            Intent intent = new Intent(this, UsagePermissionWizardActivity.class);
            intent.putExtra("com.clean.master.professor.extra_page_title", pageTitle);
            // Request code 16 must match the check in onActivityResult.
            startActivityForResult(intent, 16);
        } else {
            onPermissionGranted();
        }
    }

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored. Only the actual usage access state decides the outcome.
        if (requestCode == 16) {
            if (UsageAccessUtils.hasUsageStatsPermission()) {
                Logger.log("onActivityResult usage permission granted");
                onPermissionGranted();
            } else {
                Logger.log("onActivityResult usage permission denied");
                finishSafely();
            }
        }
    }

    /**
     * The watcher and onActivityResult can both report a denial, so finish is called only once.
     */
    public void finishSafely() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        stopWatchingUsageOp();
        super.onDestroy();
    }

    private void stopWatchingUsageOp() {
        if (opChangedListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOps = (AppOpsManager) AppContext.getContext().getSystemService(Context.APP_OPS_SERVICE);
            if (appOps != null) {
                appOps.stopWatchingMode(opChangedListener);
            }
            opChangedListener = null;
        }
    }

    /**
     * The screen to start once usage access is granted from system settings.
     */
    public Class<?> getActivityClass() {
        return getPermissionActivityClass();
    }

    public Class<?> getPermissionActivityClass() {
        return getClass();
    }

    public boolean hasUsagePermission() {
        return UsageAccessUtils.hasUsageStatsPermission();
    }

    /**
     * Same as requestUsagePermission.
     */
    public void initTitle(@StringRes int pageTitle) {
        requestUsagePermission(pageTitle);
    }

    /**
     * Empty hook for subclasses that go on with continueWithUsagePermission once they have
     * checked hasUsagePermission.
     */
    public void onUsagePermissionChecked() {

    }

    public void continueWithUsagePermission() {
        onPermissionReady();
    }

    /**
     * Empty hook: usage access is there and the page may load.
     */
    public void onPermissionReady() {

    }

    /**
     * Empty hook: usage access is there and the scan may start.
     */
    public void runScanFlow() {

    }

    /**
     * Empty hook for a scan that finished a short time ago.
     */
    public void onRecentlyScanned() {

    }

    /**
     * Empty hook for a denied usage access.
     */
    public void onPermissionDenied() {

    }
}
