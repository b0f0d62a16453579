package app.wifi.manager;

/**
 * Both add methods return true when the listener was added.
 */
public interface StateListenerRegistry {
    boolean addStateListener(WifiStateListener stateListener);

    boolean addScanListener(WifiStateListener stateListener);

    /** Returns true when the listener was held. */
    boolean removeStateListener(WifiStateListener stateListener);
}
