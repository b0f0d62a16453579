/*
 * Holds the home screen's state in four LiveData values: load status, shortcut items, the latest
 * scan data and the sorted network list. It registers with the shared scanner and network services
 * when created and unregisters in onCleared. refresh sets the status to loading and either starts
 * a scan or reports a network error when Wi-Fi is off. Scan results come back through
 * onDataUpdated, which chooses the status and publishes the list and the connection info.
 */
package aldenix.freewifi.spinnertools.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.base.core.util.AppContext;
import app.core.common.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import k.a.app.wifi.connect.model.BoostItem;
import app.wifi.data.WifiScanData;
import app.wifi.data.WifiDetail;
import app.wifi.manager.WifiStateListener;
import app.wifi.manager.UpdateListener;
import app.wifi.booster.net.util.NetworkUtils;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.common.load.LoadStatus;
import aldenix.freewifi.spinnertools.wifi.manager.NetManager;

public class WifiViewModel extends ViewModel implements UpdateListener, WifiStateListener {

    public final MutableLiveData<LoadStatus> loadStatus = new MutableLiveData<>();
    public final MutableLiveData<List<BoostItem>> shortcuts = new MutableLiveData<>();
    public final MutableLiveData<WifiScanData> wifiInfo = new MutableLiveData<>();
    public final MutableLiveData<List<WifiDetail>> wifiList = new MutableLiveData<>();

    public WifiViewModel() {
        // Registered with shared services, which keep a reference until onCleared removes it
        // again.
        NetManager.INSTANCE.scannerService.addListener(this);
        NetManager.INSTANCE.netService.addStateListener(this);
    }

    @Override
    public void onDataUpdated(WifiScanData data) {
        // Sort order comes from the user's settings on every update.
        List<WifiDetail> wifiList = data.sortedBy(NetManager.INSTANCE.settings.getSortBy());

        // Wi-Fi being off wins over the list contents, so even a non-empty list is reported as a
        // network error.
        if (!NetworkUtils.isWifiEnabled(AppContext.getAppContext())) {
            loadStatus.setValue(LoadStatus.NETWORK_ERROR);
        } else if (ListUtils.isEmpty(wifiList)) {
            loadStatus.setValue(LoadStatus.EMPTY);
        } else {
            loadStatus.setValue(LoadStatus.SUCCESS);
        }

        // The status is published before the list and info, so its observer handles it first when
        // all three are dispatched at once.
        this.wifiList.setValue(wifiList);
        this.wifiInfo.setValue(data);
    }

    @Override
    public void onWifiEnabledChanged(boolean enabled) {
    }

    @Override
    public void onScanStateChanged(boolean active) {
        if (active) {
            // A scan becoming active triggers a refresh; an inactive state is ignored.
            refresh();
        }
    }

    public LiveData<LoadStatus> getLoadStatus() {
        return loadStatus;
    }

    public LiveData<WifiScanData> getWifiInfo() {
        return wifiInfo;
    }

    public MutableLiveData<List<WifiDetail>> getWifiList() {
        return wifiList;
    }

    public LiveData<List<BoostItem>> getShortcuts() {
        return shortcuts;
    }

    public void refresh() {
        // LiveData setValue must run on the main thread, so refresh and onDataUpdated have to be
        // called there.
        loadStatus.setValue(LoadStatus.LOADING);
        if (NetworkUtils.isWifiEnabled(AppContext.getAppContext())) {
            // Results arrive later through onDataUpdated, which replaces LOADING.
            NetManager.INSTANCE.scannerService.scan();
        } else {
            loadStatus.setValue(LoadStatus.NETWORK_ERROR);
            // Publishes the scanner's current data so the header can draw the disconnected state
            // without a scan.
            wifiInfo.setValue(NetManager.INSTANCE.scannerService.getData());
        }
    }

    public void loadShortcuts() {
        List<BoostItem> items = new ArrayList<>();
        // Ids 1, 3 and 4 choose the action in the fragment's handleShortcut; labels come from
        // string resources.
        items.add(new BoostItem(1, R.mipmap.ic_wifi_speed_test, AppContext.getAppContext().getString(R.string.wifi_network_test)));
        items.add(new BoostItem(3, R.mipmap.ic_wifi_check, AppContext.getAppContext().getString(R.string.wifi_phone_check)));
        items.add(new BoostItem(4, R.mipmap.ic_wifi_memory_boost, AppContext.getAppContext().getString(R.string.wifi_memory)));

        shortcuts.setValue(items);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        NetManager.INSTANCE.scannerService.removeListener(this);
        NetManager.INSTANCE.netService.removeStateListener(this);
    }
}
