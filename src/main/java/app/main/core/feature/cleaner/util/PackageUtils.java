/*
 * Computes a file's MD5 by streaming it through MessageDigest in 8 KB chunks, so the file is never
 * held in memory whole. Every failure, from a null path to a read error, collapses to an empty
 * string.
 */
package app.main.core.feature.cleaner.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Package file helpers.
 */
public class PackageUtils {

    /**
     * MD5 of the file at the path as lower-case hex; "" when the path is null, missing or
     * unreadable.
     */
    public static String getMd5(String path) {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        // isFile is false for directories as well as missing paths, so a directory also yields "".
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns each byte into 0 to 255, so -1 prints as "ff"; the 16 digest
                // bytes give 32 hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
