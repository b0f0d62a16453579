/*
 * Holds the state of the notification list screen: the current rows, their check states, and
 * single-shot events that tell the view to show the loading, content or empty layout, apply a diff
 * or remove a row. loadItems feeds new data in, swapping each entry for the instance cached by
 * NotifyManagerService so check changes act on shared objects. The selection helpers then recount
 * checked rows into a three-level state. Database writes for toggles, bulk selection and deletions
 * run on background executors, using snapshots or captured entities.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.load;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.DiffUtil;

import common.base.core.util.AppContext;
import base.util.core.Logger;
import com.toolkit.base.thread.TaskExecutor;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import app.booster.tools.ui.junk.notify.NotificationInfo;
import app.booster.tools.ui.junk.notify.db.NotificationDatabase;

import aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.NotifyManagerService;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.util.SingleLiveEvent;

public class NotificationCleanerLoadingViewModel extends AndroidViewModel {
    public CompositeDisposable disposables = new CompositeDisposable();

    public SingleLiveEvent<Boolean> loadingState = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> contentState = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> emptyState = new SingleLiveEvent<>();

    public SingleLiveEvent<Integer> selectedCountLive = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> removedPositionLive = new SingleLiveEvent<>();
    /**
     * Rows counted by the selection helpers and targeted by deleteItem; loadItems diffs from this
     * list to the new one.
     */
    public List<NotificationInfo> items = new ArrayList<>();
    /**
     * Set by loadItems to the first non-empty list it receives, and to any later list that is
     * shorter than the one it holds.
     */
    public List<NotificationInfo> pendingItems;
    public List<NotificationInfo> cachedItems = new ArrayList<>();

    public SingleLiveEvent<DiffUtil.DiffResult> diffResultLive = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> hasSelection = new SingleLiveEvent<>();

    public NotificationCleanerLoadingViewModel(@NonNull Application application) {
        super(application);
    }

    // 0 = nothing checked, 1 = some checked, 2 = all checked
    public final void updateSelectionState() {
        // With 3 rows and 2 checked the state becomes 1 and hasSelection true; an empty items list
        // gives count 0 and state 0.
        int count = countChecked();
        if (count == 0) {
            selectedCountLive.setValue(0);
            hasSelection.setValue(false);
        } else if (count > 0 && count < items.size()) {
            selectedCountLive.setValue(1);
            hasSelection.setValue(true);
        } else if (count == items.size()) {
            selectedCountLive.setValue(2);
            hasSelection.setValue(true);
        }
    }

    public void loadItems(List<NotificationInfo> list) {
        loadingState.setValue(false);

        // Null or empty input shows the empty layout and leaves every list untouched.
        if (list != null && !list.isEmpty()) {
            if (pendingItems == null) {
                pendingItems = list;
            } else if (pendingItems.size() > list.size()) {
                pendingItems = list;
                updateSelectionState();
                return;
            }

            // Each entry is replaced in the caller's own list by the matching cached instance, if
            // there is one, so that list is modified in place.
            for (int i = 0; i < list.size(); i++) {
                NotificationInfo info = mergeItem(list.get(i));
                list.set(i, info);
            }

            cachedItems = list;

            // Passing true makes DiffUtil also detect moved rows; the result goes out through
            // diffResultLive.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(items, list), true);
            diffResultLive.setValue(result);

            contentState.setValue(true);
            emptyState.setValue(false);

            updateSelectionState();
        } else {
            contentState.setValue(false);
            emptyState.setValue(true);
        }
    }

    public void commitSelection() {
        // With nothing checked this selects every row; with one or more checked, a partial
        // selection included, it clears them all.
        if (countChecked() == 0) {
            selectAll();
        } else {
            deselectAll();
        }
        updateSelectionState();
        // The list is copied on the calling thread so the background save walks a fixed set of
        // rows; the NotificationInfo objects themselves are shared, not copied.
        final List<NotificationInfo> snapshot = new ArrayList<>(items);

        TaskExecutor.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.log("update result = " + NotificationDatabase.getInstance(AppContext.getContext()).saveAll(snapshot));
            }
        });
    }

    public final NotificationInfo mergeItem(NotificationInfo item) {
        // Scans the service's cache under a lock on the service class; a match needs equal ids and
        // equal package names, and TextUtils.equals counts two nulls as equal. The cached instance
        // is returned, otherwise the given item.
        synchronized (NotifyManagerService.class) {
            for (NotificationInfo i : NotifyManagerService.getCachedNotifications()) {
                if (i.getId() == item.getId() && TextUtils.equals(i.getPackageName(), item.getPackageName())) {
                    return i;
                }
            }
        }
        return item;
    }

    public void updateItem(int position, NotificationInfo item) {
        // Refreshes the selection state from items, then writes the given row on the I/O executor.
        updateSelectionState();

        TaskExecutor.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                int result = NotificationDatabase.getInstance(AppContext.getContext()).update(item);
                Logger.log("update item: " + item + ", result = " + result);
            }
        });
    }

    public void deleteItem(int position, NotificationInfo item) {
        // Any exception, such as items.get with an out-of-range position, is swallowed and nothing
        // is removed.
        try {
            NotificationInfo target;
            // A null item means delete by position; otherwise the position comes from indexOf,
            // which gives -1 when the item is absent so the bounds check skips the delete.
            if (item == null) {
                target = items.get(position);
            } else {
                position = items.indexOf(item);
                target = item;
            }

            if (position >= 0 && position < items.size()) {
                items.remove(position);
                removedPositionLive.setValue(position);

                final NotificationInfo entity = target;
                TaskExecutor.getDbExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        int result = NotificationDatabase.getInstance(AppContext.getContext()).delete(entity);
                        Logger.log("delete item: " + item + ", result = " + result);
                    }
                });
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public final void selectAll() {
        for (NotificationInfo item : items) {
            item.setCheckState((byte) 1);
        }
    }

    public final void deselectAll() {
        for (NotificationInfo item : items) {
            item.setCheckState((byte) 0);
        }
    }

    public final int countChecked() {
        int count = 0;
        for (NotificationInfo item : items) {
            if (item.getCheckState() == 1) {
                count++;
            }
        }
        return count;
    }

    public SingleLiveEvent<Boolean> getHasSelectionLive() {
        return hasSelection;
    }

    public List<NotificationInfo> getItems() {
        return items;
    }

    public SingleLiveEvent<Integer> getRemovedPositionLive() {
        return removedPositionLive;
    }

    public List<NotificationInfo> getCachedItems() {
        // Never returns null; a null field yields a fresh empty list.
        return cachedItems == null ? new ArrayList<>() : cachedItems;
    }

    public SingleLiveEvent<Boolean> getContentState() {
        return contentState;
    }

    public SingleLiveEvent<Boolean> getEmptyState() {
        return emptyState;
    }

    public SingleLiveEvent<Boolean> getLoadingState() {
        return loadingState;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public SingleLiveEvent<Integer> getSelectedCountLive() {
        return selectedCountLive;
    }

    public SingleLiveEvent<DiffUtil.DiffResult> getDiffResultLive() {
        return diffResultLive;
    }
}
