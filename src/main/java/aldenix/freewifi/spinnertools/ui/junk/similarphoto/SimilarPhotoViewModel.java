/*
 * Runs the similar-photo scan, publishes its progress and results as LiveData, tracks which photos
 * are checked and their byte total, and deletes the checked files. The scanner's callbacks and the
 * deletion observer write LiveData with setValue, which is only allowed on the main thread.
 * similarPicsList is the same object held in similarPicsLiveData, so the fragment's adapter sees
 * groups as they are added. Scanner work is stopped and pending deletions are disposed when the
 * ViewModel is cleared.
 */
package aldenix.freewifi.spinnertools.ui.junk.similarphoto;

import android.app.Application;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.sdk.clean.picture.SimilarPics;

import base.util.core.Logger;
import gadget.common.file.core.util.FileUtils;
import com.sdk.clean.picture.PhotoItem;
import com.sdk.clean.picture.SimilarPhotoScanner;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import aldenix.freewifi.spinnertools.app.WifiApp;

public class SimilarPhotoViewModel extends AndroidViewModel {

    public static final String TAG = SimilarPhotoViewModel.class.getSimpleName();

    public CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<List<SimilarPics>> similarPicsLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> scanning = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasSimilarPics = new MutableLiveData();
    public MutableLiveData<String> filePath = new MutableLiveData();
    public MutableLiveData<Integer> maxProgress = new MutableLiveData();
    public MutableLiveData<Integer> progress = new MutableLiveData();
    /**
     * Mutated in place and re-posted, never replaced, so observers and the adapter keep one shared
     * reference.
     */
    public List<SimilarPics> similarPicsList = new ArrayList<>();
    public MutableLiveData<Long> selectedSize = new MutableLiveData<>();
    public MutableLiveData<Boolean> selectionChanged = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasDetected = new MutableLiveData<>();
    /**
     * Set to true when the deletion stream ends, whether it completed or failed.
     */
    public MutableLiveData<Boolean> checkDone = new MutableLiveData<>();

    public SimilarPhotoViewModel(@NonNull Application application) {
        super(application);
        // Gives observers an empty list before any scan, so the first delivery is not null.
        similarPicsLiveData.setValue(similarPicsList);
    }

    public MutableLiveData<List<SimilarPics>> getSimilarPicsLiveData() {
        return similarPicsLiveData;
    }

    public MutableLiveData<Boolean> getHasSimilarPics() {
        return hasSimilarPics;
    }

    public MutableLiveData<String> getFilePath() {
        return filePath;
    }

    public MutableLiveData<Boolean> getScanning() {
        return scanning;
    }

    public void startScan() {
        scanning.setValue(true);
        // Clearing instead of allocating a new list keeps the shared list reference valid for the
        // adapter.
        similarPicsList.clear();
        SimilarPhotoScanner.getInstance().scan(
                new SimilarPhotoScanner.ScanCallback() {
                    @Override
                    public void onNext(SimilarPics similarPics) {
                        Logger.d(TAG, "onNext: similarPics = " + similarPics.getSamePics().size());
                        // Newest group goes first, matching the fragment's notifyItemInserted(0).
                        similarPicsList.add(0, similarPics);
                        similarPicsLiveData.setValue(similarPicsList);
                        // Recomputed from scratch so the total always matches the checked items
                        // after each new group.
                        selectedSize.setValue(calculateSelectedSize());
                    }

                    @Override
                    public void onMax(int max) {
                        Logger.d(TAG, "publishMax: max = " + max);
                        maxProgress.setValue(max);
                    }

                    @Override
                    public void onFilePath(String filePath) {
                        Logger.d(TAG, "publishFilePath: filePath = " + filePath);
                        SimilarPhotoViewModel.this.filePath.setValue(filePath);
                    }

                    @Override
                    public void onProgress(int progress) {
                        Logger.d(TAG, "publishProgress: progress = " + progress);
                        SimilarPhotoViewModel.this.progress.setValue(progress);
                    }

                    @Override
                    public void onCompleted(boolean hasSimilarPicsDetected) {
                        Logger.d(TAG, "onCompleted: hasSimilarPicsDetected = " + hasSimilarPicsDetected);
                        hasDetected.setValue(hasSimilarPicsDetected);
                        // scanning is set to false before hasSimilarPics, so the scanning panel is
                        // hidden by the time the fragment switches layouts.
                        scanning.setValue(false);
                        hasSimilarPics.setValue(hasSimilarPicsDetected);
                    }
                }
        );
    }

    /**
     * Runs on the io thread. For each checked file it deletes the file, informs the media store,
     * then emits the item. The 200 ms sleep paces this, so 10 checked photos take at least 2 s. An
     * exception ends the stream through onError, so onComplete is not reached; onError sets checkDone.
     */
    private void emitCheckedItems(List<PhotoItem> items, ObservableEmitter<PhotoItem> emitter) throws Exception {
        for (PhotoItem item : items) {
            if (item.isChecked()) {
                FileUtils.delete(item.getPath());
                notifyMediaScanner(item.getPath());
                SystemClock.sleep(200);
                emitter.onNext(item);
            }
        }
        emitter.onComplete();
    }


    /**
     * notify system picture lib , delete operation finish
     */
    public final void notifyMediaScanner(String photopath) {
        // From API 19 the file is rescanned, and the resulting URI is broadcast once the scan
        // completes; older versions broadcast a media-mounted intent for the file instead.
        File file = new File(photopath);
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(WifiApp.getInstance(), new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                            // mediaScanIntent用于广播检测到的图像
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            WifiApp.getInstance().sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            WifiApp.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
        }
    }

    public void deleteSelected() {
        // The selection is taken on the calling thread before the stream starts, so later toggles
        // do not change what gets deleted.
        List<PhotoItem> items = getSelectedItems();
        // subscribeOn(io) runs emitCheckedItems off the main thread, and observeOn(main) delivers
        // the callbacks where setValue is allowed.
        Observable.<PhotoItem>create(emitter -> emitCheckedItems(items, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PhotoItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onCleared can stop a deletion still in progress.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PhotoItem photoItem) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "deleteSelected: onError = " + e);
                        checkDone.setValue(true);
                    }

                    @Override
                    public void onComplete() {
                        checkDone.setValue(true);
                    }
                });
    }

    /**
     * Flattens the checked photos of all groups into a new list; its size is the count shown in
     * the fragment's confirm dialog.
     */
    public List<PhotoItem> getSelectedItems() {
        List<PhotoItem> selected = new ArrayList<>();
        for (SimilarPics sp : similarPicsList) {
            for (PhotoItem item : sp.getSamePics()) {
                if (item.isChecked()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    /**
     * Full recount over every group: checked photos of 100 and 300 bytes, plus an unchecked one of
     * 200 bytes, give 400.
     */
    public final long calculateSelectedSize() {
        long size = 0;
        for (SimilarPics similarPics : similarPicsList) {
            for (PhotoItem photoItem : similarPics.getSamePics()) {
                if (photoItem.isChecked()) {
                    size += photoItem.getSize();
                }
            }
        }
        return size;
    }

    /**
     * Incremental update after one photo was toggled, so isChecked already holds the new state.
     * Unchecking a 300-byte photo from 400 leaves 100. selectedSize must already hold a value,
     * because the Long is unboxed.
     */
    public void updateSelectedSize(PhotoItem photoItem) {
        long currentSize = selectedSize.getValue();
        if (photoItem.isChecked()) {
            currentSize += photoItem.getSize();
        } else {
            currentSize -= photoItem.getSize();
        }
        selectedSize.setValue(currentSize);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing stops a running deletion, and stop() ends the singleton scanner's work for
        // this screen.
        disposables.dispose();
        SimilarPhotoScanner.getInstance().stop();
    }

    public final void selectAll() {
        for (SimilarPics sp : similarPicsList) {
            for (PhotoItem item : sp.getSamePics()) {
                item.setSelected(true);
            }
        }
    }

    public final void deselectAll() {
        for (SimilarPics sp : similarPicsList) {
            for (PhotoItem item : sp.getSamePics()) {
                item.setSelected(false);
            }
        }

    }

    /**
     * Sets the flag on every photo, signals the fragment to redraw, then recounts the total rather
     * than adjusting it one item at a time.
     */
    public void setSelectAll(boolean selectAll) {
        if (selectAll) {
            selectAll();
        } else {
            deselectAll();
        }
        selectionChanged.setValue(true);
        selectedSize.setValue(calculateSelectedSize());
    }
}
