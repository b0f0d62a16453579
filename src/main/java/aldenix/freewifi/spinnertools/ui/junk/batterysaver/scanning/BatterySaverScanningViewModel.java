/*
 * Holds the scanned app list and its selection for the scanning screen. loadApps scans on an io
 * thread and posts the list to apps. After that, checkAll, uncheckAll, toggleSelection and
 * setItemChecked change the checked flags on the AppItem objects in that list. They report the
 * outcome through selectedCount, messageEvent, iconState and refreshEvent. submitSelected hands
 * the checked items to RunningAppManager for the progress screen. iconState uses 0 for none
 * checked, 1 for some and 2 for all.
 */
package aldenix.freewifi.spinnertools.ui.junk.batterysaver.scanning;

import android.app.Application;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import base.util.core.Logger;
import shared.toolkit.android.prefs.Preferences;
import common.device.manager.battery.BatteryAppScanner;
import app.boost.model.AppItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import booster.core.app.feature.module.battery.RunningAppManager;

import aldenix.freewifi.spinnertools.ui.memoryboost.source.util.SingleLiveEvent;

public class BatterySaverScanningViewModel extends AndroidViewModel {
    public static final String TAG = BatterySaverScanningViewModel.class.getSimpleName();

    /**
     * Holds the scan subscription so that onCleared can cancel it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public SingleLiveEvent<Integer> selectedCount;
    public SingleLiveEvent<String> messageEvent;
    public MutableLiveData<List<AppItem>> apps;
    public SingleLiveEvent<String> refreshEvent;
    public SingleLiveEvent<Integer> iconState;

    public BatterySaverScanningViewModel(@NonNull Application application) {
        super(application);
        selectedCount = new SingleLiveEvent<>();
        messageEvent = new SingleLiveEvent<>();
        apps = new MutableLiveData<>();
        refreshEvent = new SingleLiveEvent<>();
        iconState = new SingleLiveEvent<>();
    }

    /**
     * Expects apps to be loaded, since it reads the list without a null check.
     */
    public final void checkAll() {
        List<AppItem> items = apps.getValue();
        for (AppItem item : items) {
            item.setChecked(true);
        }
        iconState.setValue(2);
        selectedCount.setValue(items.size());
    }

    /**
     * Any checked item, even when all are checked, makes the toggle clear everything; only a fully
     * unchecked list is checked in full. With 3 of 5 checked, the result is 0 of 5.
     */
    public void toggleSelection() {
        List<AppItem> items = apps.getValue();
        if (items == null || items.isEmpty()) {
            return;
        }
        int checked = 0;
        for (AppItem item : items) {
            if (item.isChecked()) {
                checked++;
            }
        }
        if (checked == 0) {
            checkAll();
        } else {
            uncheckAll();
        }
        // The null value only signals that the rows must be redrawn.
        refreshEvent.setValue(null);
    }

    public MutableLiveData<List<AppItem>> getApps() {
        return apps;
    }

    public SingleLiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    public SingleLiveEvent<Integer> getSelectedCount() {
        return selectedCount;
    }

    public SingleLiveEvent<String> getRefreshEvent() {
        return refreshEvent;
    }

    public SingleLiveEvent<Integer> getIconState() {
        return iconState;
    }

    /**
     * Recounts the whole list after each change. With 5 apps and 3 checked it posts count 3 and
     * icon 1. With 0 checked it posts the message event and icon 0.
     */
    public void setItemChecked(int position, boolean isChecked) {
        List<AppItem> list = apps.getValue();
        list.get(position).setChecked(isChecked);
        int checked = 0;
        for (AppItem item : list) {
            if (item.isChecked()) {
                checked++;
            }
        }
        if (checked > 0) {
            selectedCount.setValue(checked);
        } else {
            messageEvent.setValue(null);
        }
        if (checked == 0) {
            iconState.setValue(0);
        } else if (checked < list.size()) {
            iconState.setValue(1);
        } else if (checked == list.size()) {
            iconState.setValue(2);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * The icon is set to all-checked before the list is posted, so the select-all image already
     * matches when the list appears.
     */
    private void onAppsLoaded(List<AppItem> list) throws Exception {
        iconState.setValue(2);
        apps.setValue(list);
    }

    public void loadApps() {
        // On failure only a log line is written and apps is never set, so the screen keeps showing
        // the scanning views.
        disposables.add(
                Observable.fromCallable(() -> {
                    // The scan window starts at the last charging stop, or else the last charging
                    // start, or else six hours back; the fragment's summary text uses the same
                    // rule.
                    long offTime = Preferences.getInstance().getLong("last_charging_off_time");
                    if (offTime <= 0) {
                        offTime = Preferences.getInstance().getLong("last_charging_on_time");
                    }
                    // fall back to six hours ago when no charging time is stored
                    if (offTime <= 0) {
                        offTime = System.currentTimeMillis() - 21600000L;
                    }
                    List<AppItem> list = BatteryAppScanner.scan(offTime);
                    // Holds the result back for 2.5 s, so the scanning screen stays up at least
                    // that long after the scan.
                    SystemClock.sleep(2500);
                    // A null scan result becomes an empty list, which the fragment handles as the
                    // empty case.
                    return list == null ? new ArrayList<AppItem>() : list;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> onAppsLoaded(list),
                                throwable -> Logger.log(TAG, "loadBatteryStatus fail: throwable=" + throwable.toString())));
    }

    /**
     * Builds a new list of only the checked items; with no list loaded, the manager gets an empty
     * list.
     */
    public void submitSelected() {
        List<AppItem> items = apps.getValue();
        List<AppItem> selection = new ArrayList<>();
        if (items != null) {
            for (AppItem item : items) {
                if (item.isChecked()) {
                    selection.add(item);
                }
            }
        }
        RunningAppManager.getInstance().setApps(selection);
    }

    /**
     * messageEvent is what makes the fragment hide the action button after a clear-all.
     */
    public final void uncheckAll() {
        List<AppItem> items = apps.getValue();
        for (AppItem item : items) {
            item.setChecked(false);
        }
        iconState.setValue(0);
        messageEvent.setValue(null);
    }
}
