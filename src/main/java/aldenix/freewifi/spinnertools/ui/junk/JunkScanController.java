/*
 * Runs the storage permission steps for JunkFragment. check starts the scan when access is held,
 * shows a rationale carrying a StorageRequest, or asks through the fragment. Asking through the
 * fragment sends the answer to the fragment, which must pass it on to onRequestPermissionsResult.
 */
package aldenix.freewifi.spinnertools.ui.junk;

import android.Manifest;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission steps of JunkFragment: scan when granted, explain before asking again, and offer the
 * settings page after a refusal.
 */
final class JunkScanController {
    static final int REQUEST_STORAGE = 38;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private JunkScanController() {
    }

    static void check(JunkFragment fragment) {
        // requireContext throws when the fragment is not attached, so check must run while it is.
        if (PermissionUtils.hasSelfPermissions(fragment.requireContext(), PERMISSIONS)) {
            fragment.startScan();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, PERMISSIONS)) {
            fragment.showRationaleForExternalStorage(new StorageRequest(fragment));
        } else {
            fragment.requestPermissions(PERMISSIONS, REQUEST_STORAGE);
        }
    }

    static void onRequestPermissionsResult(JunkFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            fragment.startScan();
        } else {
            fragment.showStoragePermissionDialog();
        }
    }

    private static final class StorageRequest implements PermissionRequest {
        private final JunkFragment fragment;

        StorageRequest(JunkFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void proceed() {
            // Asks through the fragment again with the same code, so the answer returns to
            // onRequestPermissionsResult.
            fragment.requestPermissions(PERMISSIONS, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {
            fragment.showStoragePermissionDialog();
        }
    }
}
