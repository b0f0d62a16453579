/*
 * Process-wide list of WifiTransferListener objects kept in a static ArrayList. register and
 * addListener both add a listener only once, and getListeners returns the live list itself rather
 * than a copy.
 */
package k.a.app.transfer;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class TransferListenerRegistry {
    public static final TransferListenerRegistry INSTANCE = new TransferListenerRegistry();
    public static final List<WifiTransferListener> listeners = new ArrayList<>();

    public static void addListener(@NonNull WifiTransferListener listener) {
        // 避免重复添加
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void register(@NonNull WifiTransferListener listener) {
        addListener(listener);
    }

    public static List<WifiTransferListener> getListeners() {
        return listeners;
    }
}
