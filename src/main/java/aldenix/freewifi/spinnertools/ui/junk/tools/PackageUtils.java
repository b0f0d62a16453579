package aldenix.freewifi.spinnertools.ui.junk.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import shared.base.kit.util.ToastUtils;

import aldenix.freewifi.spinnertools.R;

/**
 * Package helpers of the app manager.
 */
public class PackageUtils {
    /** Puts the package name on the clipboard and says so. */
    public static void copyPackageName(Context context, String packageName) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("package", packageName));
        ToastUtils.show(context, context.getString(R.string.app_manager_package_copied, packageName));
    }
}
