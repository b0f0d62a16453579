/*
 * Dialog that makes this device create a Wi-Fi P2P group and shows a creating, failed or success
 * state for it. onCreate inflates the binding and registers a LoadSir service over secondPanel
 * that starts on the creating callback. recreateGroup then removes any existing group and, 300 ms
 * later, asks WifiP2pManager to create a new one. While the dialog is started, peerListener is
 * registered with TransferListenerRegistry and fills in this device's name.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.content.Context
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import k.a.app.transfer.TransferListenerRegistry
import k.a.app.transfer.WifiTransferListener
import base.util.core.Logger
import common.base.core.util.AppContext
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.TransferReceiveFileCreateGroupDialogBinding

private const val TAG = "TransferReceiveFileDial"

class TransferReceiveFileCreateGroupDialog(
    ctx: Context,
    private val wifiP2pManager: WifiP2pManager,
    private val channel: WifiP2pManager.Channel
) : AlertDialog(ctx) {

    private lateinit var binding: TransferReceiveFileCreateGroupDialogBinding
    private lateinit var loadService: LoadService<*>

    /**
     * Writes this device's name into the name label and, formatted as HTML, into the success tips
     * text.
     */
    private val peerListener: WifiTransferListener = object : WifiTransferListener {

        override fun onThisDeviceChanged(device: WifiP2pDevice) {
            binding.tvDeviceName.text = device.deviceName
            binding.tvCreateGroupSuccessTips.text = HtmlCompat.fromHtml(
                AppContext.getApp().resources.getString(
                    R.string.transfer_file_room_desc,
                    device.deviceName
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

    }

    /**
     * The removeGroup result is only logged; createGroup is attempted either way.
     */
    private class RemoveGroupListener : WifiP2pManager.ActionListener {
        override fun onFailure(reason: Int) {
            Logger.d(TAG, "removeGroup: onFailure, reason=$reason")
        }

        override fun onSuccess() {
            Logger.d(TAG, "removeGroup: onSuccess")
        }
    }

    private fun recreateGroup() {
        removeGroup()

        // createGroup runs 300 ms after removeGroup, posted on firstPanel, without waiting for the
        // removal result.
        binding.firstPanel.postDelayed({
            wifiP2pManager.createGroup(channel, object : WifiP2pManager.ActionListener {
                override fun onFailure(reason: Int) {
                    Logger.d(TAG, "createGroup: onFailure, reason=$reason")
                    // Failure switches secondPanel to the fail view, whose reload listener
                    // retries.
                    loadService.showCallback(TransferReceiveFileCreateGroupFailCallback::class.java)
                }

                override fun onSuccess() {
                    Logger.d(TAG, "createGroup: onSuccess")
                    // Success shows the panel's own content and starts the animation.
                    loadService.showSuccess()
                    binding.animation.setAnimation(R.raw.gift_share_3)
                    binding.animation.playAnimation()
                }
            })
        }, 300)
    }

    private fun removeGroup() {
        wifiP2pManager.removeGroup(channel, RemoveGroupListener())
    }

    private fun initLoadSir() {
        val builder = LoadSir.beginBuilder()
        builder.addCallback(TransferReceiveFileCreatingGroupCallback())
        builder.addCallback(TransferReceiveFileCreateGroupFailCallback())
        builder.setDefaultCallback(TransferReceiveFileCreatingGroupCallback::class.java)
        // A reload shows the creating state again and restarts the whole remove-then-create
        // sequence.
        loadService = builder.build().register(
            binding.secondPanel,
            Callback.OnReloadListener {
                loadService.showCallback(TransferReceiveFileCreatingGroupCallback::class.java)
                recreateGroup()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before the listener is registered and before initLoadSir and
        // recreateGroup, all of which use it.
        binding = TransferReceiveFileCreateGroupDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initLoadSir()
        recreateGroup()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so updates reach the binding only while the
        // dialog is started.
        TransferListenerRegistry.register(peerListener)
    }

    override fun onStop() {
        // Removal goes straight through the collection returned by getListeners.
        TransferListenerRegistry.getListeners().remove(peerListener)
        super.onStop()
    }

}
