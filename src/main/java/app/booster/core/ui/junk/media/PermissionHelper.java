/*
 * Runs the storage permission flow of a media screen in two steps. startScanWithPermissionCheck
 * either scans at once or asks the system, and the screen must pass its permission result to
 * onRequestPermissionsResult, which then scans or finishes the screen. Both steps share one
 * request code and one permission list, and every check below reads those same two permissions.
 */
package app.booster.core.ui.junk.media;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import aldenix.freewifi.spinnertools.ui.junk.videomanager.CommonMediaActivity;

import permissions.dispatcher.PermissionRequest;

/**
 * Storage permission for the media screens: scans at once when it is granted, asks for it
 * otherwise (after the screen's confirm dialog when the system suggests a rationale), and reports
 * a refusal to the screen.
 */
public class PermissionHelper {
    /**
     * Links the system's result back to this flow; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    static final int REQUEST_SCAN = 30;
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void startScanWithPermissionCheck(CommonMediaActivity activity) {
        if (hasPermissions(activity)) {
            activity.startScan();
        } else if (shouldShowRationale(activity)) {
            // The confirm dialog gets a PermissionRequest: proceed sends the real system request,
            // and cancel finishes the screen without asking.
            activity.showConfirmDialog(new PermissionRequest() {
                @Override
                public void proceed() {
                    ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_SCAN);
                }

                @Override
                public void cancel() {
                    activity.showDeleteFailedAndFinish();
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_SCAN);
        }
    }

    public static void onRequestPermissionsResult(CommonMediaActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        // Every requested permission must be granted before the scan starts; one refusal sends the
        // flow to the branches below.
        if (granted(grantResults)) {
            activity.startScan();
        } else if (!shouldShowRationale(activity)) {
            // denied with "don't ask again"
            activity.showScanFailedAndFinish();
        } else {
            // Reached when the user refused but the system would still suggest a rationale, so a
            // later visit can ask again.
            activity.showDeleteFailedAndFinish();
        }
    }

    static boolean hasPermissions(CommonMediaActivity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static boolean shouldShowRationale(CommonMediaActivity activity) {
        for (String permission : PERMISSIONS) {
            // One permission that needs a rationale is enough to route the request through the
            // confirm dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    static boolean granted(int[] grantResults) {
        // A null or empty result array counts as refused, so the screen finishes instead of
        // scanning.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
