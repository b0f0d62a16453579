/*
 * Registers a broadcast receiver for Wi-Fi enable-state and network-state changes when
 * constructed, and holds the listener list that this receiver is handed through this object. Both
 * add methods put listeners into the one shared list. A listener added by both methods is
 * therefore stored twice, and each removeStateListener call takes out one copy.
 */
package app.wifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import app.wifi.manager.StateListenerRegistry;
import app.wifi.manager.WifiStateListener;

import com.blankj.utilcode.util.Utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class WifiStateReceiver implements StateListenerRegistry {
    public final List<WifiStateListener> listeners = new ArrayList();

    public WifiStateReceiver() {
        // This receiver shares the simple name but lives in app.wifi.manager, and it is given this
        // registry.
        app.wifi.manager.WifiStateReceiver wifiStateBroadcastReceiver = new app.wifi.manager.WifiStateReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        // These action strings are the platform's WIFI_STATE_CHANGED_ACTION and
        // NETWORK_STATE_CHANGED_ACTION.
        filter.addAction("android.net.wifi.STATE_CHANGE");

        Context context = Utils.getApp();
        Intrinsics.checkNotNullExpressionValue(context, "Utils.getApp()");

        registerSafely(context, wifiStateBroadcastReceiver, filter);
    }

    public final List<WifiStateListener> getListeners() {
        return this.listeners;
    }

    @Override
    public boolean addStateListener(WifiStateListener wifiStateNotifier) {
        Intrinsics.checkNotNullParameter(wifiStateNotifier, "stateNotifier");
        return this.listeners.add(wifiStateNotifier);
    }

    @Override
    public boolean addScanListener(WifiStateListener wifiStateNotifier) {
        Intrinsics.checkNotNullParameter(wifiStateNotifier, "stateNotifier");
        return this.listeners.add(wifiStateNotifier);
    }

    @Override
    public boolean removeStateListener(WifiStateListener wifiStateNotifier) {
        return this.listeners.remove(wifiStateNotifier);
    }

    public final void registerSafely(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null) {
            try {
                // Any exception from registration is caught and dropped, so constructing the
                // registry still succeeds.
                context.registerReceiver(receiver, filter);
            } catch (Exception unused) {
            }
        }
    }
}
