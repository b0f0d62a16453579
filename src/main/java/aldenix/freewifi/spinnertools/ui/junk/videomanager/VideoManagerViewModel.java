/*
 * Drives the video cleaner screen in one of two modes chosen by the scan action's type: groups
 * when it is 1, single media items for any other value. A scan runs on the io scheduler, fills
 * groupList or fileList, replaces scanResult with a new total size and summary, and then publishes
 * the list through its LiveData on the main thread. The checked flags on those same list objects
 * later decide which paths the delete methods remove. setScanAction must be called before
 * startScan, selectAll or deleteSelected, because each of them reads the action's type.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import shared.cleaner.core.model.MediaItem;
import shared.cleaner.core.model.VideoGroup;
import shared.cleaner.core.scan.VideoFileScanner;
import shared.cleaner.core.util.VideoGroupScanner;
import shared.cleaner.core.util.VideoGrouper;
import shared.cleaner.core.util.VideoSizeUtil;
import gadget.common.file.core.util.FileUtils;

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

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.videomanager.bean.ScanAction;
import aldenix.freewifi.spinnertools.ui.junk.videomanager.bean.ScanResult;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.util.SingleLiveEvent;

public class VideoManagerViewModel extends AndroidViewModel {
    /**
     * Set from outside through setScanAction. Its type picks group mode (1) or file mode (any
     * other value), and it receives the progress text during a group scan.
     */
    public ScanAction scanAction;
    /**
     * Each scan replaces this object rather than updating it, so code that still holds an earlier
     * instance keeps the old values.
     */
    public ScanResult scanResult = new ScanResult();
    public MutableLiveData<List<MediaItem>> fileListLiveData = new MutableLiveData<>();
    /**
     * Backing list for file mode. It is the same object that fileListLiveData publishes, and its
     * items' checked flags drive deleteSelectedFiles.
     */
    public List<MediaItem> fileList = new ArrayList<>();
    public MutableLiveData<List<VideoGroup>> groupListLiveData = new MutableLiveData<>();
    /**
     * Backing list for group mode. It is the same object that groupListLiveData publishes, and its
     * checked flags drive deleteSelectedGroups.
     */
    public List<VideoGroup> groupList = new ArrayList<>();
    /**
     * Carries the message sent when a delete finishes, which includes how many entries were
     * removed.
     */
    public final SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
    public CompositeDisposable disposables = new CompositeDisposable();
    public Context context;
    /**
     * Progress labels loaded from a string array. scanGroups reads indexes 0 to 3, so the array
     * needs at least four entries.
     */
    public String[] strings;

    public VideoManagerViewModel(@NonNull Application application) {
        super(application);
        context = application;
        strings = application.getResources().getStringArray(R.array.scan_video_messages);
    }

    @Override
    protected void onCleared() {
        // Disposes every pending scan and delete subscription, so none of them calls back into
        // this ViewModel after it is gone.
        disposables.clear();
        super.onCleared();
    }

    /**
     * Replaces the current list with the scanned items. The LiveData
     * is set even when files is null, which republishes the current list.
     */
    private void addFiles(List files) throws Exception {
        if (files != null) {
            fileList.clear();
            fileList.addAll(files);
        }
        fileListLiveData.setValue(fileList);
    }

    /**
     * Runs on the io thread. For each checked group it deletes the path, refreshes the media
     * scanner, pauses and emits the group, so the observer counts one emission per group. With
     * nothing checked it only completes.
     */
    private void deleteSelectedGroups(ObservableEmitter<VideoGroup> emitter) throws Exception {
        for (VideoGroup group : groupList) {
            if (group.isChecked()) {
                FileUtils.delete(group.getPath());
                notifyMediaScanner(group.getPath());
                // The pause spaces out the deletions, so five checked entries take at least one
                // second.
                SystemClock.sleep(200);
                emitter.onNext(group);
            }
        }
        emitter.onComplete();
    }

    /**
     * Follows the same steps as deleteSelectedGroups, but over the items in fileList.
     */
    private void deleteSelectedFiles(ObservableEmitter<MediaItem> emitter) throws Exception {
        for (MediaItem item : fileList) {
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
     * Emits progress text as it goes: strings[0] first, then strings[1] with a running counter
     * such as "label: 3/10" as each size is computed, then strings[2] before grouping and
     * strings[3] at the end.
     */
    private void scanGroups(ObservableEmitter<String> emitter) throws Exception {
        emitter.onNext(strings[0]);
        List<VideoGroup> videoFileList = VideoGroupScanner.scan();
        emitter.onNext(strings[1] + "...");
        int total = videoFileList.size();
        int count = 0;
        for (VideoGroup group : videoFileList) {
            count++;
            String message = strings[1] + ": " + count + "/" + total;
            emitter.onNext(message);
            // Each group's size is computed from its path here, before the grouped list is summed
            // below.
            group.setSize(VideoSizeUtil.calculateSize(group.getPath()));
        }
        emitter.onNext(strings[2]);
        List<VideoGroup> list = VideoGrouper.group(videoFileList);
        // On a null result, groupList and scanResult keep their earlier values. The summary count
        // and size both cover only this scan's list.
        if (list != null) {
            groupList.clear();
            groupList.addAll(list);
            // Totals the grouped list. For groups of 100 and 250 bytes, the new ScanResult holds
            // 350 bytes and a summary built with the count 2.
            long size = 0;
            for (VideoGroup item : list) {
                size += item.getSize();
            }
            scanResult = new ScanResult(size, context.getString(R.string.scan_video_size_summary, groupList.size()));
        }
        emitter.onNext(strings[3]);
        emitter.onComplete();
    }

    /**
     * Called through fromCallable on the io thread. It totals every item's size into a new
     * ScanResult and returns the list, which addFiles then publishes on the main thread.
     */
    private List scanFiles() throws Exception {
        List<MediaItem> videoFileList = VideoFileScanner.scan();
        long size = 0;
        for (MediaItem item : videoFileList) {
            size += item.getSize();
        }
        scanResult = new ScanResult(size, context.getString(R.string.scan_video_item_summary, videoFileList.size()));
        // Holds the result for two seconds, so the list appears no sooner than two seconds after
        // the scan ends.
        SystemClock.sleep(2000);
        return videoFileList;
    }


    /**
     * Sets the checked flag on every entry of the current mode's list. It then sets the selected
     * count to that list's size, or to 0 when clearing, so the count matches the flags.
     */
    public void selectAll(boolean selectAll) {
        if (scanAction.getType() == 1) {
            for (VideoGroup group : groupList) {
                group.setChecked(selectAll);
            }
            if (selectAll) {
                scanResult.setSelectedCount(groupList.size());
            } else {
                scanResult.setSelectedCount(0);
            }
        } else {
            for (MediaItem item : fileList) {
                item.setChecked(selectAll);
            }
            if (selectAll) {
                scanResult.setSelectedCount(fileList.size());
            } else {
                scanResult.setSelectedCount(0);
            }
        }
    }

    /**
     * Changes the selected count by one for a single toggle. The caller must pass true for a newly
     * checked entry and false for an unchecked one, or the count and the flags drift apart.
     */
    public void updateSelection(boolean increment) {
        scanResult.updateSelectedCount(increment);
    }

    public void startScan() {
        if (scanAction.getType() == 1) {
            startGroupScan();
        } else {
            startFileScan();
        }
    }

    public final void startGroupScan() {
        // subscribeOn puts the emitter body on io, and observeOn delivers onNext and onComplete on
        // the main thread, where setScanProgress and setValue run.
        Observable.<String>create(emitter -> scanGroups(emitter)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(String s) {
                        scanAction.setScanProgress(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only prints the trace. groupListLiveData is then not set, so
                        // observers receive no new list.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Published only on completion, when groupList already holds the final
                        // grouping.
                        groupListLiveData.setValue(groupList);
                    }
                });
    }

    public final void startFileScan() {
        // The returned list reaches addFiles on the main thread, where setValue is allowed. An
        // error only prints the trace and leaves fileListLiveData unchanged.
        disposables.add(Observable.fromCallable(() -> scanFiles()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> addFiles(files), throwable -> throwable.printStackTrace()));
    }


    public void setScanAction(ScanAction action) {
        scanAction = action;
    }


    /**
     * From API 19 it scans the file with MediaScannerConnection and, when that completes,
     * broadcasts a scan-file intent for the returned URI. Older versions broadcast a media-mounted
     * intent for the file's URI instead.
     */
    public final void notifyMediaScanner(String filePath) {
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String string, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                }
            });
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
        }
    }

    /**
     * Deletes the checked groups off the main thread. On completion it posts "delete success:"
     * followed by the number removed, for example "delete success:3".
     */
    public final void startDeleteGroups() {
        Observable.<VideoGroup>create(emitter -> deleteSelectedGroups(emitter)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<VideoGroup>() {
            // Counts onNext calls, one per deleted group, for the completion message.
            public int deleteCount = 0;

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(VideoGroup videoGroup) {
                deleteCount++;
            }

            // An error ends the run without posting any message.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                messageEvent.postValue("delete success:" + deleteCount);
            }
        });
    }

    /**
     * Dispatches on the scan action's type, the same way startScan does, so the delete acts on the
     * list the last scan filled.
     */
    public void deleteSelected() {
        if (scanAction.getType() == 1) {
            startDeleteGroups();
        } else {
            startDeleteFiles();
        }
    }

    /**
     * Deletes the checked media items, following the same flow as startDeleteGroups.
     */
    public final void startDeleteFiles() {
        Observable.<MediaItem>create(emitter -> deleteSelectedFiles(emitter)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<MediaItem>() {
            // Counts onNext calls, one per deleted item, for the completion message.
            public int deleteCount = 0;

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(MediaItem item) {
                deleteCount++;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                messageEvent.postValue("delete success:" + deleteCount);
            }
        });
    }


    public ScanAction getScanAction() {
        return scanAction;
    }

    public SingleLiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    public LiveData<List<VideoGroup>> getGroupListLiveData() {
        return groupListLiveData;
    }

    /**
     * Returns the backing list itself, so any change the caller makes alters the ViewModel's list.
     */
    public List<MediaItem> getFileList() {
        return fileList;
    }

    public LiveData<List<MediaItem>> getFileListLiveData() {
        return fileListLiveData;
    }

    /**
     * Read this again after each scan, because the scan methods swap in a new instance.
     */
    public ScanResult getScanResult() {

        return scanResult;
    }
}
