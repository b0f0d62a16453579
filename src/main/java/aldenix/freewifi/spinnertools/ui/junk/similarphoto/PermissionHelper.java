/*
 * Drives SimilarPhotoLoadFragment's storage-permission flow in two steps. First, register chooses
 * between scanning at once, asking through the system dialog, or showing the fragment's own dialog
 * before asking. Then the fragment passes the system's answer to onResult, which scans or ends the
 * screen with an error or a warning. Every branch leads to startScan, to a system request whose
 * answer returns through onResult, or to one of the fragment's finishing calls.
 */
package aldenix.freewifi.spinnertools.ui.junk.similarphoto;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import permissions.dispatcher.PermissionRequest;

/**
 * Storage permission for the similar photo scan: scans at once when it is granted, asks for it
 * otherwise (after the fragment's dialog when the system suggests a rationale), and reports a
 * refusal to the fragment.
 */
public class PermissionHelper {
    /**
     * Tags the request made in register; onResult ignores results that carry any other code.
     */
    static final int REQUEST_SCAN = 31;
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void register(SimilarPhotoLoadFragment fragment) {
        if (hasPermissions(fragment)) {
            fragment.startScan();
        } else if (shouldShowRationale(fragment)) {
            fragment.showActionDialog(new PermissionRequest() {
                @Override
                public void proceed() {
                    fragment.requestPermissions(PERMISSIONS, REQUEST_SCAN);
                }

                @Override
                public void cancel() {
                    fragment.showErrorAndFinish();
                }
            });
        } else {
            fragment.requestPermissions(PERMISSIONS, REQUEST_SCAN);
        }
    }

    public static void onResult(SimilarPhotoLoadFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        if (granted(grantResults)) {
            fragment.startScan();
        } else if (!shouldShowRationale(fragment)) {
            // denied with "don't ask again"
            fragment.showWarningAndFinish();
        } else {
            fragment.showErrorAndFinish();
        }
    }

    static boolean hasPermissions(SimilarPhotoLoadFragment fragment) {
        for (String permission : PERMISSIONS) {
            // Uses requireContext, so the fragment must be attached when this runs.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static boolean shouldShowRationale(SimilarPhotoLoadFragment fragment) {
        for (String permission : PERMISSIONS) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    static boolean granted(int[] grantResults) {
        // Null or empty results, as when the request was interrupted, count as a refusal.
        // Otherwise every entry must be granted; for example, {GRANTED, DENIED} gives false.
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
