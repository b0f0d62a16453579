/*
 * Shows selectable video files as rows with a thumbnail, a name, a formatted size and a checked
 * badge, and passes a tapped row's item to the caller. The caller owns the selection: it must
 * submit a new list with the changed isChecked values, and diffCallback compares that list with
 * the old one to decide which rows to rebind.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ext.base.android.util.SizeFormatter
import k.a.app.transfer.FileBean
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.TransferVideoRecycleItemBinding

class TransferVideoListAdapter(
    val itemCallback: (FileBean) -> Unit
) : ListAdapter<FileBean, TransferVideoListAdapter.MyViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder.create(parent, itemCallback)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FileBean>() {
            // Identity is the full content check, so toggling isChecked makes the row count as
            // removed and reinserted rather than changed.
            override fun areItemsTheSame(oldItem: FileBean, newItem: FileBean): Boolean {
                return areContentsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: FileBean, newItem: FileBean): Boolean {
                // fileSize is not compared, so a row whose size alone changes is not rebound.
                return oldItem.filePath == newItem.filePath
                        && oldItem.fileName == newItem.fileName
                        && oldItem.isChecked == newItem.isChecked
            }
        }
    }

    class MyViewHolder constructor(
        val binding: TransferVideoRecycleItemBinding,
        val itemCallback: (FileBean) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FileBean) {
            // Glide loads from the file path on every bind, center-cropped to fill the thumbnail
            // view.
            Glide.with(itemView).load(item.filePath).centerCrop().into(binding.thumbnail)
            binding.tvFileName.text = item.fileName
            binding.tvFileSize.text = SizeFormatter.formatSize(item.fileSize)
            binding.badge.setImageResource(if (item.isChecked) R.drawable.radio_checked_mono
                    else R.drawable.radio_unchecked_mono)

            // The listener is set again on every bind, so a recycled row reports its current item.
            itemView.setOnClickListener {
                itemCallback.invoke(item)
            }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                itemCallback: (FileBean) -> Unit
            ): MyViewHolder {
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                val binding = TransferVideoRecycleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MyViewHolder(binding, itemCallback)
            }
        }
    }
}
