/*
 * Keeps the memory-boost loading screen's list of found apps, their total and selected sizes, and
 * one-shot UI events. loadItems feeds BoostManager callbacks into the list: a new app is inserted
 * and its size is added to the total, while a repeat raises its priority. When the scan ends,
 * everything counts as selected. The selection methods keep selectedSize and selectedCount in step
 * with the items' flags. removeItemsAfter then empties the list one entry per tick. The
 * constructor and refresh hand the list and the selected size to BoostManager.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost.source.loading;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.boost.BoostManager;
import app.boost.model.AppItem;

import base.util.core.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import aldenix.freewifi.spinnertools.ui.memoryboost.source.util.SingleLiveEvent;

public class MemoryBoostLoadingViewModel extends AndroidViewModel {

    public static final String TAG = "MemoryBoostLoadingViewModel";

    /**
     * Most recently found apps sit near the front; onAppFound inserts each new app at index 0 or
     * 1, and removeItemsAfter takes entries from index 0.
     */
    public List<AppItem> items = new ArrayList<>();

    /**
     * Sum of getSize() over distinct apps found, counting each package name only once.
     */
    public final ObservableLong totalSize = new ObservableLong(0L);

    /**
     * Index at which onAppFound just inserted an item (0 or 1), so an adapter can report a single
     * insertion.
     */
    public final SingleLiveEvent<Integer> insertPosition = new SingleLiveEvent<>();

    public final ObservableInt itemCount = new ObservableInt(0);

    /**
     * Pair of (list index, new priority) sent when an already-listed package is reported again.
     */
    public final SingleLiveEvent<Pair<Integer, Integer>> updateItemEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<String> appNameEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Long> totalSizeEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Long> selectedSizeEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<String> removedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> clearedEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<String> resetEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> selectAllEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> partialEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<String> getSelectAllEvent() {
        return selectAllEvent;
    }

    public SingleLiveEvent<String> getPartialEvent() {
        return partialEvent;
    }

    public SingleLiveEvent<String> getResetEvent() {
        return resetEvent;
    }

    public SingleLiveEvent<String> getAllSelectedEvent() {
        return allSelectedEvent;
    }

    public final SingleLiveEvent<String> selectStateEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> clearSelectionEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> allSelectedEvent = new SingleLiveEvent<>();

    /**
     * Running totals for the current selection; onItemSelectionChanged updates them incrementally,
     * while selectAll and deselectAll recompute them.
     */
    public long selectedSize;
    public int selectedCount;

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set once BoostManager reports that the app query has finished.
     */
    public boolean loaded;

    public SingleLiveEvent<Pair<Integer, Integer>> getUpdateItemEvent() {
        return updateItemEvent;
    }

    public SingleLiveEvent<String> getAppNameEvent() {
        return appNameEvent;
    }

    public SingleLiveEvent<Long> getSelectedSizeEvent() {
        return selectedSizeEvent;
    }

    public MemoryBoostLoadingViewModel(@NonNull Application application) {
        super(application);
        // Field initializers run before the constructor body, so itemsLiveData already exists here
        // even though it is declared further down.
        itemsLiveData.setValue(items);
        BoostManager.getInstance().setAppItems(items);

        BoostManager.getInstance().setCleanedSize(selectedSize);
    }


    /**
     * Starts the app-usage query; onAppFound may be called many times before one onAppsReady call
     * ends the scan.
     */
    public void loadItems() {
        BoostManager.getInstance().queryAppUsage(new BoostManager.BoostCallback() {
            @Override
            public void onAppsReady(List<AppItem> list) {
                loaded = true;
                // Treats every found app as selected, so the selection starts equal to the full
                // total and count.
                selectedSize = totalSize.get();
                selectedCount = items.size();
                selectedSizeEvent.setValue(selectedSize);

                totalSizeEvent.setValue(totalSize.get());
            }

            @Override
            public void onAppFound(AppItem item) {

                if (item == null) {
                    return;
                }

                // Linear search by package name, so a repeated package never creates a second row
                // and never adds its size twice.
                for (int i = 0; i < items.size(); i++) {
                    AppItem appItem = items.get(i);
                    if (TextUtils.equals(appItem.getPackageName(), item.getPackageName())) {
                        // found
                        appItem.setPriority(appItem.getPriority() + 1);
                        updateItemEvent.setValue(new Pair<>(i, appItem.getPriority()));
                        return;
                    }
                }

                // not found
                totalSize.set(totalSize.get() + item.getSize());
                // Example: with [A, B] a new C goes to the top, giving [C, A, B]; with [A, B, C] a
                // new D goes after the first entry, giving [A, D, B, C].
                if (items.size() < 3) {
                    // just add to top
                    items.add(0, item);
                    insertPosition.setValue(0);
                } else {
                    // insert after top 1
                    items.add(1, item);
                    insertPosition.setValue(1);
                }

                itemCount.set(items.size());

                appNameEvent.setValue(item.getLabel());
            }
        });
    }

    /**
     * Holds the same list object as items, so changes made in place are visible through it without
     * a new setValue.
     */
    public final MutableLiveData<List<AppItem>> itemsLiveData = new MutableLiveData<>();

    public LiveData<List<AppItem>> getItemsLiveData() {
        return itemsLiveData;
    }

    /**
     * Guards removeItemsAfter so a second call cannot start a second removal timer.
     */
    public boolean running = false;

    public SingleLiveEvent<String> getClearSelectionEvent() {
        return clearSelectionEvent;
    }

    public SingleLiveEvent<Integer> getInsertPosition() {
        return insertPosition;
    }

    public SingleLiveEvent<String> getRemovedEvent() {
        return removedEvent;
    }

    public SingleLiveEvent<String> getClearedEvent() {
        return clearedEvent;
    }

    public SingleLiveEvent<Long> getTotalSizeEvent() {
        return totalSizeEvent;
    }

    public SingleLiveEvent<String> getSelectStateEvent() {
        return selectStateEvent;
    }

    public ObservableLong getTotalSize() {
        return totalSize;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the removal timer and main-thread hops so they stop touching the list after the
        // ViewModel is gone.
        disposables.clear();
    }


    /**
     * Removes the apps one at a time, one every delay milliseconds, then signals clearedEvent; it
     * does nothing if the list is empty or a run is active.
     */
    public void removeItemsAfter(long delay) {
        if (items.isEmpty()) {
            // no items
            return;
        }
        if (running) {
            // already running
            return;
        }

        running = true;

        int total = items.size();

        // The tick count is fixed from the size at start. Example: 4 items with a delay of 200
        // give removals near 200, 400, 600 and 800 ms.
        disposables.add(Observable.interval(delay, TimeUnit.MILLISECONDS)
                .take(total)
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // doOnComplete sits before observeOn, so it runs on the interval's
                        // scheduler; this hop moves the clearedEvent onto the main thread.
                        disposables.add(Observable.just("").observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String ignored) {

                                        Logger.info(TAG, "all items removed. currThread=" + Thread.currentThread().getName());
                                        clearedEvent.setValue(null);

                                    }
                                }));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long ignored) {

                        // Skips the removal if something else already emptied the list, so
                        // remove(0) cannot throw.
                        if (!items.isEmpty()) {
                            items.remove(0);
                            removedEvent.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.error(TAG, "" + throwable);
                    }
                }));
    }



    /**
     * Pushes the current list and selected size to BoostManager again, after the selection or
     * contents have changed.
     */
    public void refresh() {
        BoostManager.getInstance().setAppItems(items);

        BoostManager.getInstance().setCleanedSize(selectedSize);
    }

    /**
     * Any non-zero selection, partial or full, is cleared, and only an empty selection selects
     * everything.
     */
    public void toggleSelection() {
        if (selectedCount == 0) {
            selectAll();
        } else {
            deselectAll();
        }
    }

    public final void deselectAll() {
        if (items.isEmpty()) {
            return;
        }

        for (AppItem item : items) {
            item.setSelected(false);
        }

        selectedSize = 0;
        selectedSizeEvent.setValue(selectedSize);

        selectedCount = 0;

        allSelectedEvent.setValue(null);
        resetEvent.setValue(null);
        clearSelectionEvent.setValue(null);
    }

    public final void selectAll() {
        if (items.isEmpty()) {
            return;
        }

        // Recomputed from zero instead of adjusted, so earlier partial selections cannot be
        // counted twice.
        selectedSize = 0;
        for (AppItem item : items) {
            item.setSelected(true);

            selectedSize += item.getSize();
        }

        selectedSizeEvent.setValue(selectedSize);

        selectedCount = items.size();

        selectAllEvent.setValue(null);
        allSelectedEvent.setValue(null);
        selectAllEvent.setValue(null);
        allSelectedEvent.setValue(null);
        selectStateEvent.setValue(null);
    }

    /**
     * The item's selected flag must already hold its new state, because the sign of the adjustment
     * is read from it.
     */
    public void onItemSelectionChanged(AppItem item) {
        if (item.isSelected()) {
            // selected
            selectedSize += item.getSize();

            selectedCount += 1;
        } else {
            // deselected
            selectedSize -= item.getSize();

            selectedCount -= 1;
        }

        selectedSizeEvent.setValue(selectedSize);

        // Example: with 5 items, going from 2 to 3 selected fires selectStateEvent and
        // partialEvent; reaching 5 fires selectStateEvent and selectAllEvent.
        if (selectedCount == 0) {
            clearSelectionEvent.setValue(null);
            resetEvent.setValue(null);
        } else if (selectedCount < items.size()) {
            selectStateEvent.setValue(null);
            partialEvent.setValue(null);
        } else if (selectedCount == items.size()) {
            selectStateEvent.setValue(null);
            selectAllEvent.setValue(null);
        }
    }
}
