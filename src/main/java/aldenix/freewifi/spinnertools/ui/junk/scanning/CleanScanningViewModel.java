/*
 * Tracks the byte size of the user's junk selection and turns scan callbacks from the shared
 * JunkStore into one-shot events for the scanning screen. startScan registers a callback under the
 * key TAG plus this instance's hashCode, and onCleared stops the scan with the same key. Progress
 * and size callbacks are moved to the main thread through Rx, and their subscriptions are held in
 * disposables until onCleared. onNext patches the cached groups as each type finishes. onComplete
 * replaces the groups, adds their checked sizes to totalSize, recomputes the store's total and
 * emits the list. Selection changes then keep totalSize in step with the items' checked flags.
 */
package aldenix.freewifi.spinnertools.ui.junk.scanning;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import base.util.core.Logger;
import lib.junk.scan.JunkStore;
import lib.junk.scan.model.JunkGroup;
import lib.junk.scan.model.JunkItem;

import java.util.ArrayList;
import java.util.List;

import aldenix.freewifi.spinnertools.ui.memoryboost.source.util.SingleLiveEvent;

public class CleanScanningViewModel extends AndroidViewModel {
    public static final String TAG = "CleanScanningViewModel";
    /**
     * Holds the main-thread hops made by onProgress and onPublishSize so that onCleared can drop
     * any still pending.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<JunkGroup>> scanResultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> progressEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Long> sizeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> nonEmptyEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> emptyEvent = new SingleLiveEvent<>();

    /**
     * Running sum in bytes of checked items. It is seeded by sumSelectedSize and adjusted by
     * updateSelection and selectGroup, and it goes to JunkStore.cleanSize when everything selected
     * is cleaned.
     */
    public long totalSize;
    /**
     * Set to true by onComplete through setCleaning, so isCleaning and isCheckEnabled report true
     * once a scan has delivered its results.
     */
    public boolean cleanInProgress;

    /**
     * Only flips checked flags and leaves totalSize alone, so updateCheckedSize has to run first
     * for the sum to match the flags.
     */
    public void selectAll(List<JunkItem> items, int selectStatus) {
        if (items == null) {
            return;
        }
        // A selectStatus of 0 unchecks every item; any other value checks those not yet checked.
        if (selectStatus == 0) {
            for (JunkItem item : items) {
                item.setChecked(false);
            }
        } else {
            for (JunkItem item : items) {
                if (!item.isChecked()) {
                    item.setChecked(true);
                }
            }
        }
        // The event carries no payload and is fired only to tell observers to redraw.
        messageEvent.setValue(null);
    }

    /**
     * Expects the item's flag to be flipped already, as toggleItem does. For example, a 300-byte
     * item that is now checked raises a total of 1000 to 1300, while unchecking it from a total of
     * 300 gives 0, which fires emptyEvent instead of nonEmptyEvent.
     */
    public void updateSelection(JunkItem item) {
        if (item.isChecked()) {
            totalSize += item.getSize();
        } else {
            totalSize -= item.getSize();
        }
        sizeEvent.setValue(totalSize);
        messageEvent.setValue(null);
        if (totalSize == 0) {
            emptyEvent.setValue(null);
        } else {
            nonEmptyEvent.setValue(null);
        }
    }

    /**
     * Call this before the flags change, because it reads isChecked to skip items already counted.
     * With 0, only checked items are subtracted; with any other value, only unchecked items are
     * added.
     */
    public void selectGroup(List<JunkItem> items, int selectStatus) {
        if (items == null) {
            return;
        }
        if (selectStatus == 0) {
            for (JunkItem item : items) {
                if (item.isChecked()) {
                    totalSize -= item.getSize();
                }
            }
        } else {
            for (JunkItem item : items) {
                if (!item.isChecked()) {
                    totalSize += item.getSize();
                }
            }
        }
        sizeEvent.setValue(totalSize);
        if (totalSize == 0) {
            emptyEvent.setValue(null);
        } else {
            nonEmptyEvent.setValue(null);
        }
    }

    public CleanScanningViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Adds onto the current totalSize without resetting it first. For example, checked items of
     * 100 and 50 bytes raise a total of 0 to 150.
     */
    public final void sumSelectedSize(List<JunkGroup> groups) {
        for (JunkGroup group : groups) {
            List<JunkItem> items = group.getItems();
            for (JunkItem item : items) {
                if (item.isChecked()) {
                    totalSize += item.getSize();
                }
            }
        }
    }

    public List<JunkGroup> getCachedResults() {
        return JunkStore.getInstance().getGroups();
    }

    public SingleLiveEvent<String> getEmptyEvent() {
        return emptyEvent;
    }

    public SingleLiveEvent<List<JunkGroup>> getScanResultEvent() {
        return scanResultEvent;
    }

    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Logger.info(TAG, "onCleared");
        // Uses the same key that startScan registered, so only this instance's scan is stopped.
        JunkStore.getInstance().stopScan(TAG + hashCode());
        disposables.clear();
    }

    public SingleLiveEvent<String> getNonEmptyEvent() {
        return nonEmptyEvent;
    }

    public SingleLiveEvent<String> getProgressEvent() {
        return progressEvent;
    }

    /**
     * This store total covers every scanned group, checked or not, unlike totalSize.
     */
    public long getCachedSize() {
        return JunkStore.getInstance().totalSize;
    }

    public SingleLiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    public SingleLiveEvent<Long> getSizeEvent() {
        return sizeEvent;
    }

    /**
     * Returns the store's groups if it has any. When the list is empty, five placeholder groups
     * are added to that same store list. A null list is returned as null.
     */
    public List<JunkGroup> getOrCreateResults() {
        List<JunkGroup> groups = JunkStore.getInstance().getGroups();
        if (groups != null && !groups.isEmpty()) {
            return groups;
        }
        if (groups != null) {
            groups.add(new JunkGroup("app_cache"));
            groups.add(new JunkGroup("redisual"));
            groups.add(new JunkGroup("ad"));
            groups.add(new JunkGroup("apk"));
            groups.add(new JunkGroup("big_file"));
        }
        return groups;
    }

    public boolean isCleaning() {
        return cleanInProgress;
    }

    public void cleanFiles(List<JunkGroup> list) {
        JunkStore.getInstance().cleanGroups(list);
    }

    /**
     * Hands over only the byte count of the selection, not the items themselves.
     */
    public void cleanAllSelected() {
        JunkStore.getInstance().cleanSize(totalSize);
    }

    public void startScan() {
        Logger.info(TAG, "scan hashCode = " + hashCode());
        messageEvent.setValue(null);
        // The callbacks below may run off the main thread. Progress and size are posted to the
        // main thread through Rx, while onNext and onComplete set events directly.
        JunkStore.getInstance().startScan(TAG + hashCode(), new JunkStore.ScanCallback() {

            @Override
            public void onProgress(final String s) {
                // Wraps the single string so that postProgress, and with it
                // progressEvent.setValue, runs on the main thread.
                disposables.add(Observable.just(s)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        postProgress(s);
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                }));
            }

            @Override
            public void onPublishSize(long size) {
                Logger.debug(TAG, "publishSize: size=" + size);
                // Each published size is added to the store total on the main thread. onComplete
                // later overwrites that total with the sum of the group sizes whenever the final
                // list is non-empty.
                disposables.add(Observable.just(size)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long s) throws Exception {
                                        JunkStore.getInstance().totalSize += s;
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                }));
            }

            @Override
            public void onNext(JunkGroup data) {
                String tag = TAG;
                // Locks on the class, so updates to the shared store list from any instance's
                // callbacks run one at a time.
                synchronized (CleanScanningViewModel.class) {
                    Logger.debug(tag, "onNext: " + (data != null ? (data.getType() + ":" + data.getSize()) : "data = null!"));
                    // Iterate over a copy and update the cached group of the same type
                    List<JunkGroup> items = (List<JunkGroup>) JunkStore.getInstance().getGroups().clone();
                    for (int n = 0; n < items.size(); n++) {
                        JunkGroup group = items.get(n);
                        if (data != null && TextUtils.equals(group.getType(), data.getType())) {
                            // A type that finished with zero bytes is removed from the cached
                            // list. Otherwise the cached group of that type takes the new size,
                            // checked size and items, and is marked scanned.
                            if (data.getSize() == 0) {
                                JunkStore.getInstance().getGroups().remove(n);
                            } else {
                                JunkGroup resultGroup = JunkStore.getInstance().getGroups().get(n);
                                resultGroup.setScanned(true);
                                resultGroup.setSize(data.getSize());
                                resultGroup.setCheckedSize(data.getCheckedSize());
                                resultGroup.setItems(data.getItems());
                            }
                            messageEvent.setValue(null);
                        }
                    }
                }
            }

            @Override
            public void onComplete(List<JunkGroup> allItems) {
                Logger.debug(TAG, "onComplete: list=" + (allItems != null ? allItems.size() : 0));
                // A null or empty final list leaves the cached groups and both totals as they
                // were, but it is still emitted.
                if (allItems != null && !allItems.isEmpty()) {
                    JunkStore.getInstance().setGroups(allItems);
                    // Runs after setGroups, so the checked flags summed here are the ones on the
                    // new groups.
                    sumSelectedSize(JunkStore.getInstance().getGroups());
                    // Resets the store total before summing every group's full size. For example,
                    // groups of 2000 and 500 bytes leave it at 2500, whatever onPublishSize had
                    // added.
                    JunkStore.getInstance().totalSize = 0;
                    for (JunkGroup junkGroup : allItems) {
                        JunkStore.getInstance().totalSize += junkGroup.getSize();
                    }
                }
                scanResultEvent.setValue(allItems);
                // Marks the scan as finished, which enables isCheckEnabled.
                setCleaning(true);
            }
        });
    }

    private void postProgress(String s) {
        progressEvent.setValue(s);
    }

    public final void setCleaning(boolean isDone) {
        cleanInProgress = isDone;
    }

    /**
     * Checkboxes are enabled only after a scan has completed, because this reads the same flag as
     * isCleaning.
     */
    public boolean isCheckEnabled() {
        return isCleaning();
    }

    /**
     * Changes only the flags; pair it with updateCheckedSize called beforehand.
     */
    public void setGroupChecked(List<JunkItem> items, int selectStatus) {
        selectAll(items, selectStatus);
    }

    /**
     * Must run before setGroupChecked for the same list and status, because the sum depends on the
     * old flags.
     */
    public void updateCheckedSize(List<JunkItem> items, int selectStatus) {
        selectGroup(items, selectStatus);
    }

    /**
     * Flips the flag before updating, as updateSelection requires.
     */
    public void toggleItem(JunkItem item) {
        item.setChecked(!item.isChecked());
        updateSelection(item);
    }
}
