package common.device.info.util;

import android.os.Environment;
import android.os.StatFs;

import common.device.info.model.StorageInfo;

/**
 * The internal storage's size and free space.
 */
public class StorageInfoHelper {
    /** null when the volume cannot be read. */
    public static StorageInfo getStorageInfo() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            StorageInfo info = new StorageInfo();
            info.total = stat.getTotalBytes();
            info.free = stat.getAvailableBytes();
            return info.total > 0 ? info : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
