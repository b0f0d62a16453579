package gadget.common.file.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

import common.base.core.util.AppContext;

/**
 * File checks, sizes, deletes and the intent that opens a file in another app.
 */
public class FileUtils {

    /** Authority of the app's FileProvider (manifest: packageName + ".fileprovider", @xml/file_paths). */
    private static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * ACTION_VIEW for the file, typed by its extension (any type when unknown). From API 24 the
     * file goes out as a FileProvider content URI with read permission. Null when the file does
     * not exist or the provider does not cover it.
     */
    public static Intent getOpenFileIntent(String path) {
        if (!isValidPath(path)) {
            return null;
        }
        File file = new File(path);
        Context context = AppContext.get();
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, getFileProviderAuthority(context), file);
            } catch (IllegalArgumentException e) {
                return null;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMimeType(path));
        return intent;
    }

    private static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String mimeType = null;
        if (!TextUtils.isEmpty(extension)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        }
        return mimeType != null ? mimeType : "*/*";
    }

    /** Deletes the file, or the folder with everything in it. True when nothing is left. */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Length in bytes; 0 for a missing file. */
    public static long getFileSize(String path) {
        return TextUtils.isEmpty(path) ? 0L : new File(path).length();
    }

    /** True for a path that names an existing file (not a folder). */
    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
