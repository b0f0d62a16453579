/*
 * Shows a dialog that discovers nearby Wi-Fi Direct peers and starts a push-button connection to
 * the one the user taps. onCreate inflates the binding, wires the close icon and the device list,
 * and wraps the container with LoadSir before the first discovery. The wrapper must exist before
 * discovery because a discovery failure switches it to the empty view. Peer lists reach
 * peerListener through TransferListenerRegistry only between onStart and onStop, and each list
 * both picks the empty or content view and goes to the adapter.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.content.Context
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import base.util.core.Logger
import k.a.app.transfer.TransferListenerRegistry
import k.a.app.transfer.WifiTransferListener
import k.a.app.transfer.dismissSafely
import aldenix.freewifi.spinnertools.databinding.TransferSendFileDialogBinding

class TransferSendFileDialog(
    ctx: Context,
    val wifiP2pManager: WifiP2pManager,
    val channel: WifiP2pManager.Channel,
    val clickedWifiP2pDeviceCallback: (WifiP2pDevice) -> Unit
) : AlertDialog(ctx) {
    lateinit var binding: TransferSendFileDialogBinding
    lateinit var adapter: TransferSendFileDeviceListAdapter
    lateinit var loadService: LoadService<*>

    fun loadData() {
        // Success only means discovery started, and the devices it finds arrive later through
        // peerListener, so only a failure changes the view here, to the empty state.
        wifiP2pManager.discoverPeers(channel, object: WifiP2pManager.ActionListener {
            override fun onSuccess() {
                Logger.d("TransferSendFileDialog", "onSuccess")
            }

            override fun onFailure(reason: Int) {
                Logger.d("TransferSendFileDialog", "onFailure: $reason")
                loadService.showCallback(TransferSendFileEmptyCallback::class.java)
            }
        })
    }

    fun setupRecyclerView() {
        // On a tap the caller is told first, then a connect request using push-button WPS is sent
        // to that device's address.
        adapter = TransferSendFileDeviceListAdapter {
            clickedWifiP2pDeviceCallback.invoke(it)

            val config = WifiP2pConfig().apply {
                deviceAddress = it.deviceAddress
                wps.setup = WpsInfo.PBC
            }

            wifiP2pManager.connect(channel, config, ConnectActionListener())
        }

        // With no item animator, each new peer list replaces rows without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    fun setupLoadSir() {
        val loadSir = LoadSir.beginBuilder()
            .addCallback(TransferSendFileEmptyCallback())
            .addCallback(TransferSendFileLoadingCallback())
            .setDefaultCallback(TransferSendFileLoadingCallback::class.java)
            .build()

        // Registering wraps the container and shows the loading view, which is the default. The
        // reload lambda, run when a status view is tapped, shows loading again and restarts
        // discovery.
        loadService = loadSir.register(binding.container) {
            loadService.showCallback(TransferSendFileLoadingCallback::class.java)
            loadData()
        }
    }

    fun setupClickListener() {
        binding.icon.setOnClickListener {
            dismissSafely()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferSendFileDialogBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupClickListener()
        setupRecyclerView()
        setupLoadSir()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        TransferListenerRegistry.addListener(peerListener)
    }

    override fun onStop() {
        // Dropping the listener here stops peer updates from touching the views while the dialog
        // is stopped.
        TransferListenerRegistry.getListeners().remove(peerListener)
        super.onStop()
    }

    private val peerListener = object : WifiTransferListener {
        override fun onPeersChanged(wifiP2pDeviceList: Collection<WifiP2pDevice>) {
            Logger.d("TransferSendFileDialog", "onPeersAvailable")
            if (wifiP2pDeviceList.isEmpty()) {
                loadService.showCallback(TransferSendFileEmptyCallback::class.java)
            } else {
                loadService.showSuccess()
            }
            // A copy is submitted so the adapter's diff works on its own snapshot rather than the
            // caller's collection.
            adapter.submitList(wifiP2pDeviceList.toList())
        }
    }

    /**
     * Only logs; onSuccess means the connect request was accepted, not that a connection exists.
     */
    class ConnectActionListener : WifiP2pManager.ActionListener {
        override fun onSuccess() {
            Logger.d("TransferSendFileDialog", "connect onSuccess")
        }

        override fun onFailure(reason: Int) {
            Logger.d("TransferSendFileDialog", "connect onFailure: reason=$reason")
        }
    }
}
