/*
 * Binds a list of `FileBean` rows, each showing the file name, its size as text and a checked or
 * unchecked icon. The holder passes the bound item to `itemCallback` on click, and the owner
 * decides what to do with it. The adapter is a `ListAdapter`, so callers change rows only by
 * submitting new lists, which the shared `diffCallback` compares.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import k.a.app.transfer.FileBean
import ext.base.android.util.SizeFormatter
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.TransferMusicRecycleItemBinding

class TransferMusicListAdapter(private val itemCallback: (FileBean) -> Unit) :
    ListAdapter<FileBean, TransferMusicListAdapter.MyViewHolder>(
        diffCallback
    ) {
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    class MyViewHolder(
        private val binding: TransferMusicRecycleItemBinding,
        private val itemCallback: (FileBean) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FileBean) {
            binding.tvFileName.text = item.fileName
            binding.tvFileSize.text = SizeFormatter.format(item.fileSize)
            // The icon alone shows the selection state; nothing else on the row changes when an
            // item is ticked.
            binding.cover.setImageResource(if (item.isChecked) R.drawable.ic_check_circle_24px else R.drawable.ic_radio_button_unchecked_24px)
            // The listener is set again on every bind, so a recycled holder always reports the
            // item it is showing now.
            itemView.setOnClickListener {
                itemCallback.invoke(item)
            }
        }

        companion object {
            fun create(parent: ViewGroup, itemCallback: (FileBean) -> Unit): MyViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = TransferMusicRecycleItemBinding.inflate(inflater, parent, false)
                return MyViewHolder(binding, itemCallback)
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FileBean>() {
            // Because `isChecked` is part of identity, toggling a file makes DiffUtil treat the
            // row as removed and reinserted, not as changed in place.
            override fun areItemsTheSame(oldItem: FileBean, newItem: FileBean): Boolean {
                return (oldItem.fileName == newItem.fileName
                        && oldItem.filePath == newItem.filePath
                        && oldItem.isChecked == newItem.isChecked)
            }

            // This checks the same three fields as `areItemsTheSame`, so items that match there
            // always match here too. Size is not compared, so a size change alone won't rebind the
            // row.
            override fun areContentsTheSame(oldItem: FileBean, newItem: FileBean): Boolean {
                return (oldItem.fileName == newItem.fileName
                        && oldItem.filePath == newItem.filePath
                        && oldItem.isChecked == newItem.isChecked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder.create(parent, itemCallback)
    }

}
