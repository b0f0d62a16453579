package app.wifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import app.wifi.manager.StateListenerRegistry;
import app.wifi.manager.WifiStateListener;

import e.b.a.k.s;

import h.y.c.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance registers its own broadcast receiver when it is constructed.
 */
public final class WifiStateReceiver implements StateListenerRegistry {
    public final List<WifiStateListener> listeners = new ArrayList();

    public WifiStateReceiver() {
        app.wifi.manager.WifiStateReceiver wifiStateBroadcastReceiver = new app.wifi.manager.WifiStateReceiver(this);

        IntentFilter filter = new IntentFilter();
        // Both Wi-Fi state changes and network state changes reach the same receiver.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");

        Context context = s.a();
        r.d(context, "Utils.getApp()");

        registerSafely(context, wifiStateBroadcastReceiver, filter);
    }

    public final List<WifiStateListener> getListeners() {
        return this.listeners;
    }

    @Override
    public boolean addStateListener(WifiStateListener wifiStateNotifier) {
        r.e(wifiStateNotifier, "stateNotifier");
        return this.listeners.add(wifiStateNotifier);
    }

    /**
     * Scan listeners share the state listener list, so a listener added both ways is held twice.
     */
    @Override
    public boolean addScanListener(WifiStateListener wifiStateNotifier) {
        r.e(wifiStateNotifier, "stateNotifier");
        return this.listeners.add(wifiStateNotifier);
    }

    /**
     * A failed registration is dropped without any report and leaves the receiver unregistered.
     */
    public final void registerSafely(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null) {
            try {
                context.registerReceiver(receiver, filter);
            } catch (Exception unused) {
            }
        }
    }
}
