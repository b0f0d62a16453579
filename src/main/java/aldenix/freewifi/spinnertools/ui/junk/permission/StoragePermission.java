package aldenix.freewifi.spinnertools.ui.junk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Storage access of the junk screens.
 */
public class StoragePermission {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean isGranted(Context context) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** From Android 11 on, shared storage as a whole needs the "all files" access of the system settings. */
    public static boolean requiresFullAccess() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Asks for storage access; after runs once the user has answered, denied too when access was refused. */
    public static void requestPermission(Activity activity, Runnable after, Runnable denied) {
        new RxPermissions((FragmentActivity) activity).request(PERMISSIONS).subscribe(granted -> {
            if (!granted && denied != null) {
                denied.run();
            }
            after.run();
        });
    }

    /** An app cannot take back its own storage access: this opens the app's settings page, where the user can. */
    public static void revokePermission(Activity activity, Runnable after, Runnable denied) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        after.run();
    }
}
