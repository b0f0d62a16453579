/*
 * Reads device details from three sources: PackageManager feature flags through the application
 * context from AppContext, android.os.Build constants, and text files under /proc scanned line by
 * line by readFirstLine. The /proc readers fall back to "" or Build.HARDWARE when the file cannot
 * be read or has no matching line, so their callers get text rather than an exception.
 */
package booster.app.core.tools.device.util;

import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import common.base.core.util.AppContext;

/**
 * Device details for the phone info overview.
 */
public class DeviceInfoHelper {
    public static boolean hasCamera() {
        return hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Hardware by code: 1 magnetometer, 2 gyroscope, 4 bluetooth, 5 accelerometer, 8 compass, 9 Wi-Fi,
     * 10 barometer, 11 light sensor, 12 proximity sensor, 13 GPS.
     */
    public static boolean hasFeature(int code) {
        // Codes 1 and 8 both map to the compass feature; 0, 3, 6, 7 and any code outside 1 to 13
        // reach default and report false.
        switch (code) {
            case 1:
            case 8:
                return hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
            case 2:
                return hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
            case 4:
                return hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
            case 5:
                return hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
            case 9:
                return hasSystemFeature(PackageManager.FEATURE_WIFI);
            case 10:
                return hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER);
            case 11:
                return hasSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT);
            case 12:
                return hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY);
            case 13:
                return hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
            default:
                return false;
        }
    }

    private static boolean hasSystemFeature(String feature) {
        return AppContext.getContext().getPackageManager().hasSystemFeature(feature);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The first line of /proc/version; "" when it cannot be read. */
    public static String getKernelVersion() {
        // A null prefix list makes readFirstLine return the file's very first line.
        String line = readFirstLine("/proc/version", null);
        return line != null ? line : "";
    }

    /** The processor name from /proc/cpuinfo, else the hardware name of the build. */
    public static String getCpuName() {
        // Every prefix is tried against each line, so the first line matching any of them wins;
        // e.g. "Hardware : Qualcomm" yields "Qualcomm" after the colon is cut and the rest
        // trimmed.
        String line = readFirstLine("/proc/cpuinfo", new String[]{"Hardware", "model name", "Processor"});
        // A matching line that lacks a colon also falls back to Build.HARDWARE.
        if (line != null && line.contains(":")) {
            return line.substring(line.indexOf(':') + 1).trim();
        }
        return Build.HARDWARE;
    }

    public static String getCpuAbi() {
        // The first entry is the device's most preferred ABI; an empty array gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static int getCpuCoreCount() {
        // The runtime's count of available processors, which may change between calls.
        return Runtime.getRuntime().availableProcessors();
    }

    /** The first line of the file, or the first one starting with one of the prefixes; null if none. */
    private static String readFirstLine(String path, String[] prefixes) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (prefixes == null) {
                    return line;
                }
                for (String prefix : prefixes) {
                    if (line.startsWith(prefix)) {
                        return line;
                    }
                }
            }
        } catch (IOException e) {
            // An unreadable file returns null, just like a file with no matching line, so callers
            // cannot tell the two cases apart.
            return null;
        }
        return null;
    }
}
