/*
 * Drives a Wi-Fi Direct file transfer screen. It opens a WifiP2pManager channel and registers one
 * listener through TransferReceiverHelper. That listener records connection state in
 * receiverDevice, connectionInfo and receiveServiceStarted, updates the device labels, and
 * forwards each event to every listener in TransferListenerRegistry. Four file-list tabs are
 * shown, and updateCheckedFiles keeps the list of ticked files. initView must run before any click
 * handler, since the lateinit manager and channel are set there. The action button either opens
 * the peer picker or starts TransferSendService toward the group owner's address with the ticked
 * files.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.content.Context
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.base.vm.NoViewModel
import com.google.android.material.tabs.TabLayoutMediator
import base.util.core.Logger
import shared.base.kit.util.ToastUtils
import common.base.core.util.AppContext
import k.a.app.transfer.FileBean
import k.a.app.transfer.TransferListenerRegistry
import k.a.app.transfer.WifiTransferListener
import k.a.app.transfer.PermissionExtKt.ensureTransferPermission
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.TransferFragmentBinding
import aldenix.freewifi.spinnertools.ui.common.ToolBarFragment

class TransferFragment : ToolBarFragment<NoViewModel, TransferFragmentBinding>() {

    override fun getLayoutId() = R.layout.transfer_fragment

    /**
     * Used here only to collect the disposables returned by ensureTransferPermission.
     */
    private val viewModel by viewModels<TransferViewModel> { ViewModelFactory() }

    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var wifiP2pManager: WifiP2pManager
    lateinit var channel: WifiP2pManager.Channel

    /**
     * 连接建立后的接收方设备
     */
    private var receiverDevice: WifiP2pDevice? = null

    /**
     * 如果本机是发起方，则目标设备是接收方
     */
    private var targetDevice: WifiP2pDevice? = null

    /**
     * 本机不是群主时的连接信息，其中含群主（接收方）的IP
     */
    private var connectionInfo: WifiP2pInfo? = null

    private var receiveServiceStarted = false

    /**
     * Built when the fragment is constructed, but it only starts receiving events once register is
     * called in initView.
     */
    private val receiverHelper = TransferReceiverHelper(this)

    /**
     * Each callback first updates this fragment's own state or views, then passes the same event
     * unchanged to the registered listeners.
     */
    private val wifiP2pListener = object : WifiTransferListener {
        override fun onWifiEnabledChanged(enabled: Boolean) {
            Logger.log(TAG, "wifiP2pEnabled: $enabled")
            TransferListenerRegistry.getListeners().forEach {
                it.onWifiEnabledChanged(enabled)
            }
        }

        override fun onPeersChanged(wifiP2pDeviceList: Collection<WifiP2pDevice>) {
            Logger.log(TAG, "onPeersAvailable")
            TransferListenerRegistry.getListeners().forEach {
                it.onPeersChanged(wifiP2pDeviceList)
            }
        }

        override fun onThisDeviceChanged(wifiP2pDevice: WifiP2pDevice) {
            Logger.log(TAG, "onSelfDeviceAvailable: $wifiP2pDevice")
            binding.tvSendDeviceName.text = "发送方：${wifiP2pDevice.deviceName}"
            binding.tvSendDeviceName.visibility = View.VISIBLE
            TransferListenerRegistry.getListeners().forEach {
                it.onThisDeviceChanged(wifiP2pDevice)
            }
        }

        override fun onDisconnected() {
            Logger.log(TAG, "onDisconnection")
            // Clearing receiverDevice sends the next action-button tap back to the peer picker;
            // targetDevice is left as it was.
            receiverDevice = null
            connectionInfo = null
            receiveServiceStarted = false
            binding.tvReceiveDeviceName.visibility = View.GONE
            binding.ivDisconnect.visibility = View.GONE

            TransferListenerRegistry.getListeners().forEach {
                it.onDisconnected()
            }
        }

        override fun onConnectionInfoAvailable(wifiP2pInfo: WifiP2pInfo) {
            Logger.log(TAG, "onConnectionInfoAvailable: $wifiP2pInfo")
            // targetDevice is set only when the peer picker reports a choice, so if this device
            // never picked a peer the receiver label and disconnect icon stay hidden.
            receiverDevice = targetDevice
            receiverDevice?.let {
                binding.tvReceiveDeviceName.text = "接收方：${it.deviceName}"
                binding.tvReceiveDeviceName.visibility = View.VISIBLE
                binding.ivDisconnect.visibility = View.VISIBLE
            }
            // Only the non-owner side keeps the info, because its groupOwnerAddress is where the
            // send path connects; on the owner side connectionInfo stays null.
            if (wifiP2pInfo.groupFormed && !wifiP2pInfo.isGroupOwner) {
                connectionInfo = wifiP2pInfo
            }
            // The owner side starts the receive service once per connection. The flag is cleared in
            // onDisconnected, so the next connection starts it again.
            if (wifiP2pInfo.groupFormed && wifiP2pInfo.isGroupOwner && !receiveServiceStarted) {
                TransferReceiveService.start(AppContext.getApp())
                receiveServiceStarted = true
            }
            TransferListenerRegistry.getListeners().forEach {
                it.onConnectionInfoAvailable(wifiP2pInfo)
            }
        }
    }

    /**
     * 关闭当前连接
     */
    private fun removeGroup() {
        // The outcome is only logged; the views are reset in onDisconnected, not here.
        wifiP2pManager.removeGroup(channel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                Logger.log(TAG, "disconnect onSuccess")
            }

            override fun onFailure(reason: Int) {
                Logger.log(TAG, "disconnect onFailure：reason=$reason")
            }
        })
    }

    /**
     * A singleton that only logs; losing the channel does not change receiverDevice or
     * connectionInfo.
     */
    private object ChannelDisconnectListener : WifiP2pManager.ChannelListener {
        override fun onChannelDisconnected() {
            Logger.log(TAG, "onChannelDisconnected")
        }
    }

    override fun initToolbar() {
        setToolbarTitle(getString(R.string.transfer_file_text))
    }

    /**
     * Holds ticked files in tick order; removal in updateCheckedFiles matches by filePath, not by
     * object identity.
     */
    private val checkedFiles = mutableListOf<FileBean>()

    override fun initView(savedInstanceState: Bundle?) {
        wifiP2pManager =
            AppContext.getApp().getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        // Passing the main looper makes the channel's callbacks, such as the removeGroup
        // ActionListener, run on the main thread.
        channel = wifiP2pManager.initialize(context, Looper.getMainLooper(), ChannelDisconnectListener)

        // Must follow channel creation, since the helper needs both the manager and the channel.
        receiverHelper.register(wifiP2pManager, channel, wifiP2pListener)

        setupViewPager()
        setupListeners()
    }

    private fun setupViewPager() {
        activity?.let { activity ->
            var list = listOf(
                Pair(R.string.transfer_apk_tab, TransferApkListFragment.newInstance()),
                Pair(R.string.transfer_pic_tab, TransferPicListFragment.createInstance()),
                Pair(R.string.transfer_video_tab, TransferVideoListFragment.createInstance()),
                Pair(R.string.transfer_music_tab, TransferMusicListFragment.newInstance()),
            )

            // createFragment returns the instances prebuilt in list, so each position always maps
            // to the same fragment object.
            binding.viewPagerFiles.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = list.size

                override fun createFragment(position: Int) = list[position].second
            }
            // Keeps all four pages alive, so a page's rows keep their ticks across tab switches.
            binding.viewPagerFiles.offscreenPageLimit = list.size - 1
            // Moves the tab indicator to the selected page without animation.
            binding.viewPagerFiles.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.tabLayout.setScrollPosition(position, 0f, false)
                }
            })
            // Tab titles come from the first element of each Pair, in the same order as the pages.
            TabLayoutMediator(binding.tabLayout, binding.viewPagerFiles) { tab, position ->
                tab.setText(list[position].first)
            }.attach()
        }
    }

    /**
     * 点击连接按钮
     */
    private fun setupListeners() {
        // Two callbacks are passed to the dialog: the first only warns when no file is ticked, and
        // the second asks for permission and then opens the group-creation dialog.
        binding.secondImage.setOnClickListener {
            activity?.let { activity ->
                TransferSelectSendReceiveDialog(activity, {
                    if (checkedFiles.isEmpty()) {
                        ToastUtils.show(AppContext.getApp(), R.string.transfer_send_without_files_text)
                    }
                }) {
                    viewModel.disposables.add(ensureTransferPermission(this) {
                        this@TransferFragment.activity?.let {
                            TransferReceiveFileCreateGroupDialog(it, wifiP2pManager, channel).show()
                        }
                    })
                }.show()
            }
        }
        // Three branches: with no receiver, pick a peer; with owner info, send; otherwise show a
        // toast.
        binding.actionButton.setOnClickListener {
            viewModel.disposables.add(ensureTransferPermission(this) {
                if (receiverDevice == null) {
                    // 发起方扫描并连接组
                    activity?.let {
                        // The picked device is stored in targetDevice and copied into
                        // receiverDevice when connection info arrives.
                        TransferSendFileDialog(it, wifiP2pManager, channel) {
                            targetDevice = it
                        }.show()
                    }
                } else if (connectionInfo != null) {
                    // The files are copied into a new ArrayList, so ticks made after this tap do
                    // not change what is sent. If nothing is ticked, an empty list is passed.
                    connectionInfo?.also {
                        // 发送方向群主发文件
                        TransferSendService.startTransfer(
                            AppContext.getApp(),
                            it.groupOwnerAddress.hostAddress,
                            ArrayList(checkedFiles.map {
                                FileTransferBean(it.fileName, it.fileSize, it.filePath)
                            })
                        )
                    }
                } else {
                    // Reached when a receiver is known but connectionInfo is null, for example
                    // when this device is the group owner.
                    ToastUtils.showText(AppContext.getApp(), "wifiP2pInfo == null, 需要处理一下。")
                }
            })
        }
        binding.ivDisconnect.setOnClickListener {
            removeGroup()
        }
    }

    override fun loadData() {

    }

    /**
     * Trace: tick A and B, size 2 and the share bar is visible; untick A, it is found by filePath
     * and the size drops to 1; untick A again, find returns null and nothing changes.
     */
    fun updateCheckedFiles(fileBean: FileBean, checked: Boolean) {
        if (!checked) {
            val targetFile = checkedFiles.find {
                it.filePath == fileBean.filePath
            }
            if (targetFile != null) {
                checkedFiles.remove(targetFile)
            }
        } else {
            checkedFiles.add(fileBean)
        }
        AppContext.getApp().let {
            binding.tvCheckedItemCount.text = it.resources.getString(R.string.transfer_selected_files_format, checkedFiles.size)
            // The share bar hides only when the list is empty.
            binding.flShareLayout.visibility = if (checkedFiles.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "TransferFragment"
    }
}
