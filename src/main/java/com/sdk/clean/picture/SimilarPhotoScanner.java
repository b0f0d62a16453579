/*
 * Runs one background scan over external storage and streams results to a ScanCallback: onMax with
 * the photo count, then onFilePath and onProgress per photo, onNext per finished group, and a
 * final onCompleted unless stopped. The shared state is the stopped flag and scanThread. A new
 * scan replaces scanThread, so any earlier scan thread counts as stopped and its queued callbacks
 * are dropped. Each hash is compared only with the previous decodable photo, not with the group's
 * first, so a group can drift through many small steps.
 */
package com.sdk.clean.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Finds groups of similar photos on the external storage. Photos are taken in the order they were
 * made; each one gets an 8x8 average hash (a bit per cell: brighter than the mean or not), and a
 * photo joins the group of the one before it when their hashes differ in at most
 * {@link #MAX_DISTANCE} bits. Groups of two or more are reported; in each, the largest photo is
 * the best one and stays unchecked, the others are checked. The scan runs on its own thread and
 * every callback arrives on the main thread.
 */
public class SimilarPhotoScanner {
    /**
     * A Hamming distance over 64 hash bits: hashes differing in 10 bits still group, while 11
     * start a new group.
     */
    static final int MAX_DISTANCE = 10;
    static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp"};

    private static final SimilarPhotoScanner INSTANCE = new SimilarPhotoScanner();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;
    /**
     * The thread of the newest scan. Any other scan thread stops looping, and its posted callbacks
     * are dropped.
     */
    private volatile Thread scanThread;

    public interface ScanCallback {
        void onNext(SimilarPics similarPics);

        void onMax(int max);

        void onFilePath(String filePath);

        void onProgress(int progress);

        void onCompleted(boolean found);
    }

    public static SimilarPhotoScanner getInstance() {
        return INSTANCE;
    }

    public void scan(ScanCallback callback) {
        Thread thread = new Thread(() -> run(callback), "similar-photo-scan");
        scanThread = thread;
        // scanThread is set before the thread starts, so the new thread sees itself as current at
        // once. Clearing stopped here means a stop before this call does not affect the new scan.
        stopped = false;
        thread.start();
    }

    public void stop() {
        stopped = true;
    }

    private void run(ScanCallback callback) {
        List<File> photos = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), photos);
        // Sorting by modification time makes photos taken close together neighbours, since
        // grouping only compares adjacent photos. Long.compare avoids the overflow that
        // subtracting timestamps could cause.
        Collections.sort(photos, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        post(() -> callback.onMax(photos.size()));
        boolean found = false;
        SimilarPics group = null;
        // This value is never compared until group exists, which happens only after the first
        // decodable photo has set previousHash.
        long previousHash = 0;
        for (int i = 0; i < photos.size() && !isStopped(); i++) {
            File photo = photos.get(i);
            String path = photo.getAbsolutePath();
            // These are copied into effectively final locals so the posted lambda reports this
            // iteration's values.
            int progress = i + 1;
            post(() -> {
                callback.onFilePath(path);
                callback.onProgress(progress);
            });
            Long hash = averageHash(path);
            // Undecodable files still count toward progress but are skipped without closing the
            // current group. The next photo is compared with the last decodable one.
            if (hash == null) {
                continue;
            }
            PhotoItem item = new PhotoItem(path, photo.length(), photo.lastModified());
            // If hash ^ previousHash has 7 set bits, the photo joins the group. With 12 set bits,
            // the current group is reported and a new one starts with only this photo.
            if (group != null && Long.bitCount(hash ^ previousHash) <= MAX_DISTANCE) {
                group.getSamePics().add(item);
            } else {
                found |= report(group, callback);
                group = new SimilarPics();
                group.getSamePics().add(item);
            }
            previousHash = hash;
        }
        // A stopped or replaced scan reports neither its last open group nor onCompleted.
        if (!isStopped()) {
            found |= report(group, callback);
            boolean result = found;
            post(() -> callback.onCompleted(result));
        }
    }

    private boolean report(SimilarPics group, ScanCallback callback) {
        // Single-photo groups, and the null before the first photo, hold nothing similar and are
        // not reported.
        if (group == null || group.getSamePics().size() < 2) {
            return false;
        }
        // Only a strictly larger size replaces best, so ties keep the earlier photo. Sizes of 3, 5
        // and 5 MB pick the second photo.
        PhotoItem best = group.getSamePics().get(0);
        for (PhotoItem item : group.getSamePics()) {
            if (item.getSize() > best.getSize()) {
                best = item;
            }
        }
        for (PhotoItem item : group.getSamePics()) {
            item.setBest(item == best);
            item.setChecked(item != best);
        }
        post(() -> callback.onNext(group));
        return true;
    }

    private boolean isStopped() {
        // Besides the flag, a thread that is no longer scanThread counts as stopped, so an older
        // scan ends once a newer one starts.
        return stopped || Thread.currentThread() != scanThread;
    }

    private void post(Runnable runnable) {
        // The posting thread is captured now and checked when the message runs on the main thread.
        // Callbacks queued before stop, or before a newer scan, are then dropped instead of
        // arriving late.
        Thread owner = Thread.currentThread();
        mainHandler.post(() -> {
            if (!stopped && owner == scanThread) {
                runnable.run();
            }
        });
    }

    private static void collect(File dir, List<File> result) {
        // listFiles gives null for unreadable paths and non-directories, and those are skipped.
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Dot-prefixed entries are skipped, and for a hidden folder that skips its whole
            // subtree.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, result);
            } else {
                // Lowercasing with Locale.US keeps the extension match the same in every locale,
                // so IMG.JPG matches .jpg.
                String name = file.getName().toLowerCase(Locale.US);
                for (String extension : EXTENSIONS) {
                    if (name.endsWith(extension)) {
                        result.add(file);
                        break;
                    }
                }
            }
        }
    }

    /** The 64-bit average hash of the photo, or null when it cannot be decoded. */
    static Long averageHash(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        // The first pass reads only the dimensions. A non-positive size means the decoder could
        // not read the file as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Subsampling keeps the shorter side at or above about 64 px. For 4000x3000 it gives 3000
        // / 64 = 46, which the decoder rounds down to 32, so the decode is about 125x93.
        options.inSampleSize = Math.max(1, Math.min(bounds.outWidth, bounds.outHeight) / 64);
        Bitmap decoded = decode(path, options);
        if (decoded == null) {
            return null;
        }
        // Filtered scaling shrinks the image to 8x8, one pixel per hash cell.
        Bitmap small = Bitmap.createScaledBitmap(decoded, 8, 8, true);
        int[] gray = new int[64];
        long sum = 0;
        for (int i = 0; i < 64; i++) {
            int pixel = small.getPixel(i % 8, i / 8);
            // Luma uses weights 0.30, 0.59 and 0.11 in integer percent, so pure red (255, 0, 0)
            // gives 76.
            gray[i] = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
            sum += gray[i];
        }
        // This is an integer mean. Only cells strictly above it set their bit, so a uniform image
        // hashes to 0.
        long mean = sum / 64;
        long hash = 0;
        for (int i = 0; i < 64; i++) {
            if (gray[i] > mean) {
                // Bit i is cell (i % 8, i / 8), taken row by row. 1L keeps the shift 64-bit,
                // because an int shift would wrap at 32.
                hash |= 1L << i;
            }
        }
        return hash;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // An unreadable file gives null here. In the bounds pass that leaves the width at 0,
            // so averageHash returns null.
            return null;
        }
    }
}
