package app.wifi.manager;

/**
 * Both methods return true when the listener was added.
 */
public interface StateListenerRegistry {
    boolean addStateListener(WifiStateListener stateListener);

    boolean addScanListener(WifiStateListener stateListener);
}
