package aldenix.freewifi.spinnertools.ui.junk.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.lang.reflect.Method;

import aldenix.freewifi.spinnertools.R;

/**
 * The "show pop-up windows while running in the background" permission that MIUI keeps apart from Android's own
 * permissions. Other systems have nothing to ask for.
 */
public class BackstagePermissionHelper {
    /** MIUI's app-op for starting activities from the background. */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    public static boolean needsRequest(Activity activity) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && !isAllowed(activity);
    }

    private static boolean isAllowed(Context context) {
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (int) check.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Asks the user to allow it: "open now" opens the system's permission page and runs onGoToSettings, "cancel"
     * runs onSkip.
     */
    public static void showRequest(final Activity activity, final Runnable onGoToSettings, final Runnable onSkip) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.backstage_permission_title)
                .setMessage(R.string.backstage_permission_message)
                .setCancelable(false)
                .setPositiveButton(R.string.open_now, (dialog, which) -> {
                    openSettings(activity);
                    onGoToSettings.run();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> onSkip.run())
                .show();
    }

    private static void openSettings(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
