/*
 * Lists APK entries with a ListAdapter that computes row changes through a DiffUtil callback. Each
 * row shows the app icon, the file name and a formatted size, plus a checkbox mark that is visible
 * only when the item is checked. Tapping a row passes that item to the callback given to the
 * constructor. The adapter keeps no selection of its own, so a new checked state only appears
 * after the caller submits an updated list.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ext.base.android.util.SizeFormatter
import k.a.app.transfer.ApkFileBean
import aldenix.freewifi.spinnertools.databinding.TransferApkRecycleItemBinding

class TransferApkListAdapter(private val itemCallback: (apkFile: ApkFileBean) -> Unit) :
    ListAdapter<ApkFileBean, TransferApkListAdapter.MyViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val apkFileBean = getItem(position)
        holder.bind(apkFileBean)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Every holder receives the same adapter-level callback, so row clicks all go to one
        // handler.
        return MyViewHolder.create(parent, itemCallback)
    }

    class MyViewHolder(
        val binding: TransferApkRecycleItemBinding,
        private val itemCallback: (apkFile: ApkFileBean) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(
                parent: ViewGroup,
                itemCallback: (apkFile: ApkFileBean) -> Unit
            ): MyViewHolder {
                // attachToRoot is false because RecyclerView adds the item view itself. The parent
                // is still passed so its layout params apply.
                return TransferApkRecycleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let { binding ->
                    return MyViewHolder(binding, itemCallback)
                }
            }
        }

        fun bind(item: ApkFileBean) {
            binding.apply {
                icon.setImageDrawable(item.getAppIcon())
                tvApkName.text = item.fileName
                tvApkSize.text = SizeFormatter.formatFileSize(item.fileSize.toLong())
                ivCheckbox.visibility =
                    if (item.isChecked) View.VISIBLE else View.INVISIBLE

            }

            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows, not an earlier one.
            itemView.setOnClickListener {
                itemCallback.invoke(item)

            }
        }
    }

    companion object {
        private val diffCallback = object :
            DiffUtil.ItemCallback<ApkFileBean>() {


            override fun areItemsTheSame(
                oldItem: ApkFileBean, newItem: ApkFileBean
            ): Boolean {
                // Identity uses the same test as contents, namely name, path and checked flag. A
                // row whose checked flag flips therefore counts as a different item and is
                // animated as a removal plus an insertion, not as a change.
                return areContentsTheSame(oldItem, newItem)

            }


            override fun areContentsTheSame(
                oldItem: ApkFileBean, newItem: ApkFileBean
            ): Boolean {
                // Icon and size are not compared, so changes only to those fields do not rebind
                // the row.
                val name = oldItem.fileName == newItem.fileName
                val path = oldItem.filePath == newItem.filePath
                val checked = oldItem.isChecked == newItem.isChecked
                return name && path && checked
            }
        }
    }
}
