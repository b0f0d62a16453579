/*
 * Decides how CleanActivity gets read and write storage access before its fragment is set up.
 * checkAndStart either starts at once, shows an explanation, or asks the system directly. The
 * explanation's StorageRequest either asks again or shows the denial dialog. The system's answer
 * comes back through onRequestPermissionsResult, which the activity must forward to this helper.
 */
package aldenix.freewifi.spinnertools.ui.junk;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission steps of CleanActivity: start when granted, explain before asking again, and tell a
 * denial apart from "don't ask again".
 */
final class CleanPermissionHelper {
    /**
     * The same code is used for every request here and for the filter in
     * onRequestPermissionsResult, so results of other requests are ignored.
     */
    private static final int REQUEST_STORAGE = 37;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private CleanPermissionHelper() {
    }

    static void checkAndStart(CleanActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.setupFragment();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
            activity.showStoragePermissionDialogWithCallback(new StorageRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_STORAGE);
        }
    }

    static void onRequestPermissionsResult(CleanActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.setupFragment();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
            activity.showStoragePermissionDialogAlt();
        } else {
            activity.showStoragePermissionDialog();
        }
    }

    private static final class StorageRequest implements PermissionRequest {
        private final CleanActivity activity;

        StorageRequest(CleanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void proceed() {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {
            activity.showStoragePermissionDialog();
        }
    }
}
