/*
 * Wi-Fi connect callback: progress as an int state, plus a timeout with its duration.
 */
package k.a.app.wifi.connect;

public interface WifiConnectCallback {
    void onProgress(int connectState);

    void onTimeout(long ms);
}
