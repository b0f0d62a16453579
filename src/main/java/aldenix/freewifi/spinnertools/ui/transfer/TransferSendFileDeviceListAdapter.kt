/*
 * Shows discovered Wi-Fi P2P devices as rows of name and status text, and reports a tapped device
 * to itemClickCallback. ListAdapter diffs each submitted list with diffCallback.
 * onCreateViewHolder builds holders through MyViewHolder.create, and onBindViewHolder passes the
 * device at a position to bind.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.net.wifi.p2p.WifiP2pDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import k.a.app.transfer.getTransferStatusText
import aldenix.freewifi.spinnertools.databinding.TransferSendFileDeviceRecycleItemBinding

class TransferSendFileDeviceListAdapter(
    val itemClickCallback: ((WifiP2pDevice) -> Unit)
) : ListAdapter<WifiP2pDevice, TransferSendFileDeviceListAdapter.MyViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<WifiP2pDevice>() {
            override fun areItemsTheSame(
                oldItem: WifiP2pDevice,
                newItem: WifiP2pDevice
            ): Boolean {
                // Identity is the full content check, so a device whose status changes counts as
                // removed and reinserted rather than changed in place.
                return areContentsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(
                oldItem: WifiP2pDevice,
                newItem: WifiP2pDevice
            ): Boolean {
                // Only name, address and status are compared; other WifiP2pDevice fields do not
                // trigger an update.
                return oldItem.deviceName == newItem.deviceName && oldItem.deviceAddress == newItem.deviceAddress && oldItem.status == newItem.status
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Every holder gets the same adapter-level callback.
        return MyViewHolder.create(parent, itemClickCallback)
    }

    class MyViewHolder(
        val binding: TransferSendFileDeviceRecycleItemBinding,
        val itemClickCallback: ((WifiP2pDevice) -> Unit)
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Inflates without attaching, because RecyclerView adds the row itself.
             */
            fun create(parent: ViewGroup, itemClickCallback: ((WifiP2pDevice) -> Unit)) =
                MyViewHolder(
                    TransferSendFileDeviceRecycleItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    itemClickCallback
                )
        }

        fun bind(wifiP2pDevice: WifiP2pDevice) {
            binding.apply {
                tvDeviceName.text = wifiP2pDevice.deviceName
                tvDeviceStatus.text = wifiP2pDevice.status.getTransferStatusText()

                // Set on every bind so that a recycled holder reports the device it currently
                // shows, not the one from its first bind.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        itemClickCallback(wifiP2pDevice)
                    }
                })
            }
        }
    }
}
