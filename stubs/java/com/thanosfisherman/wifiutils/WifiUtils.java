// Stand-in for the WifiUtils library (not served): only the members this app calls.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for and connects to Wi-Fi networks through {@link WifiManager}. Results are delivered on
 * the main thread.
 */
public final class WifiUtils implements WifiConnectorBuilder, WifiConnectorBuilder.WifiUtilsBuilder,
        WifiConnectorBuilder.WifiSuccessListener {

    private final Context context;
    private final WifiManager wifiManager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ScanResultsListener scanResultsListener;
    private String ssid;
    private String password;
    private long timeoutMillis = 30_000L;
    private ConnectionSuccessListener connectionSuccessListener;

    private WifiUtils(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtilsBuilder withContext(Context context) {
        return new WifiUtils(context);
    }

    @Override
    public WifiConnectorBuilder scanWifi(ScanResultsListener scanResultsListener) {
        this.scanResultsListener = scanResultsListener;
        return this;
    }

    @Override
    public WifiSuccessListener connectWith(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        return this;
    }

    @Override
    public WifiSuccessListener setTimeout(long timeOutMillis) {
        this.timeoutMillis = timeOutMillis;
        return this;
    }

    @Override
    public WifiConnectorBuilder onConnectionResult(ConnectionSuccessListener successListener) {
        this.connectionSuccessListener = successListener;
        return this;
    }

    @Override
    public void start() {
        if (ssid != null) {
            connect();
        } else if (scanResultsListener != null) {
            scan();
        }
    }

    @Override
    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    @Override
    public boolean isWifiConnected(String ssid) {
        return isWifiConnected() && isSameSsid(wifiManager.getConnectionInfo(), ssid);
    }

    private void scan() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            private boolean done;

            @Override
            public void onReceive(Context c, Intent intent) {
                if (done) {
                    return;
                }
                done = true;
                context.unregisterReceiver(this);
                deliverScanResults();
            }
        };
        register(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!wifiManager.startScan()) {
            // No new scan (e.g. throttled): hand over the last results at once.
            context.unregisterReceiver(receiver);
            handler.post(this::deliverScanResults);
        }
    }

    private void deliverScanResults() {
        List<ScanResult> results = wifiManager.getScanResults();
        scanResultsListener.onScanResults(results != null ? results : new ArrayList<>());
    }

    /**
     * Only the older configuration path is used here. For an app targeting Android 10 or later,
     * addNetwork returns -1 and enableNetwork returns false, so every attempt there ends in
     * COULD_NOT_CONNECT. WifiUtils instead connects on those releases through a
     * ConnectivityManager network request.
     */
    private void connect() {
        final ConnectionSuccessListener listener = connectionSuccessListener;
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted(ssid);
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = quoted(password);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        final int networkId = wifiManager.addNetwork(config);
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            if (networkId != -1) {
                wifiManager.removeNetwork(networkId);
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.failed(ConnectionErrorCode.COULD_NOT_CONNECT);
                }
            });
            return;
        }
        wifiManager.reconnect();

        new ConnectionWatcher(networkId, listener).watch();
    }

    /** Waits for the network to connect, fail authentication or time out; reports once. */
    private final class ConnectionWatcher extends BroadcastReceiver implements Runnable {
        private final int networkId;
        private final ConnectionSuccessListener listener;
        private boolean finished;

        ConnectionWatcher(int networkId, ConnectionSuccessListener listener) {
            this.networkId = networkId;
            this.listener = listener;
        }

        void watch() {
            IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            register(this, filter);
            handler.postDelayed(this, timeoutMillis);
            handler.post(() -> {
                if (!finished && isWifiConnected(ssid)) {
                    finish(null);
                }
            });
        }

        @Override
        public void onReceive(Context c, Intent intent) {
            if (finished) {
                return;
            }
            if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) == WifiManager.ERROR_AUTHENTICATING) {
                    finish(ConnectionErrorCode.AUTHENTICATION_ERROR_OCCURRED);
                }
                return;
            }
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected() && isSameSsid(wifiManager.getConnectionInfo(), ssid)) {
                finish(null);
            }
        }

        /** Timeout. */
        @Override
        public void run() {
            if (!finished) {
                finish(ConnectionErrorCode.TIMEOUT_OCCURRED);
            }
        }

        private void finish(ConnectionErrorCode error) {
            finished = true;
            handler.removeCallbacks(this);
            context.unregisterReceiver(this);
            if (error != null) {
                wifiManager.removeNetwork(networkId);
            }
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.success();
            } else {
                listener.failed(error);
            }
        }
    }

    private void register(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // System broadcasts still reach a receiver that is not exported.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private static boolean isSameSsid(WifiInfo info, String ssid) {
        if (info == null || ssid == null) {
            return false;
        }
        String current = info.getSSID();
        return quoted(ssid).equals(current) || ssid.equals(current);
    }

    private static String quoted(String value) {
        return "\"" + value + "\"";
    }
}
