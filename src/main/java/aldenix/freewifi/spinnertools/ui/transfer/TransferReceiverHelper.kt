/*
 * Ties a WifiP2pReceiver broadcast registration to a lifecycle. Construction adds the observer,
 * register() creates the receiver and registers it on the application context with the receiver's
 * own filter, and ON_DESTROY unregisters it.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.net.wifi.p2p.WifiP2pManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import common.base.core.util.AppContext
import k.a.app.transfer.WifiP2pReceiver
import k.a.app.transfer.WifiTransferListener

class TransferReceiverHelper(lifecycleOwner: LifecycleOwner) : LifecycleEventObserver {

    var receiver: WifiP2pReceiver? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun register(
        wifiP2pManager: WifiP2pManager,
        channel: WifiP2pManager.Channel,
        transferListener: WifiTransferListener
    ) {
        receiver = WifiP2pReceiver(
            wifiP2pManager,
            channel,
            transferListener
        ).also {
            // The application context outlives the owner, so only the ON_DESTROY unregister ends
            // this registration.
            AppContext.get().registerReceiver(it, WifiP2pReceiver.FACTORY.intentFilter)
        }
    }

    /**
     * Acts on the receiver stored by the latest register() call.
     */
    fun unregister() {
        AppContext.get().unregisterReceiver(receiver)
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            unregister()
        }
    }
}
