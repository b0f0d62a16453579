/*
 * Adapter for a picture list that mixes section title rows with checkable image rows. The view
 * type is each item's mediaType: 0 builds a TitleViewHolder, 1 builds a MyViewHolder, and any
 * other value makes onCreateViewHolder throw. Each holder class creates instances through one
 * shared Factory held in its companion. The click callback given to the adapter is handed through
 * the image factory to every image holder. ListAdapter applies new lists using diffCallback.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import k.a.app.transfer.MediaFileBean
import com.bumptech.glide.Glide
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.TransferPicRecycleItemBinding
import aldenix.freewifi.spinnertools.databinding.TransferPicTitleRecycleItemBinding

class TransferPicListAdapter(
    private val itemCallback: (MediaFileBean) -> Unit
) : ListAdapter<MediaFileBean, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MediaFileBean>() {
            // Identity is the same five-field comparison as contents, so an item whose isChecked
            // flipped counts as a different item and is removed and inserted rather than changed
            // in place.
            override fun areItemsTheSame(oldItem: MediaFileBean, newItem: MediaFileBean): Boolean =
                areContentsTheSame(oldItem, newItem)

            override fun areContentsTheSame(
                oldItem: MediaFileBean,
                newItem: MediaFileBean
            ): Boolean =
                oldItem.fileName == newItem.fileName
                        && oldItem.filePath == newItem.filePath
                        && oldItem.mediaType == newItem.mediaType
                        && oldItem.isChecked == newItem.isChecked
                        && oldItem.bucketDisplayName == newItem.bucketDisplayName

        }
    }

    override fun getItemViewType(position: Int): Int {
        return currentList.get(position).mediaType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is TitleViewHolder) {
            holder.bind(currentList[position])
        } else if (holder is MyViewHolder) {
            holder.bind(currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType){
        1 -> MyViewHolder.factory.create(parent, itemCallback)
        0 -> TitleViewHolder.factory.create(parent)
        else -> throw IllegalArgumentException("unknown type: $viewType")
    }

    class TitleViewHolder(private val binding: TransferPicTitleRecycleItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(fileBean: MediaFileBean){
            // Only the title field is read, and file fields are ignored for header rows.
            binding.tvPicTitle.text = fileBean.title
        }

        class Factory {
            fun create(
                parent: ViewGroup
            ): TitleViewHolder = TransferPicTitleRecycleItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
                .let { TitleViewHolder(it) }
        }


        companion object {
            val factory = Factory()
        }
    }

    class MyViewHolder(
        private val binding: TransferPicRecycleItemBinding,
        private val itemCallback: (MediaFileBean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MediaFileBean) {
            // Glide.with(itemView) ties the request to the view, and loading into the same
            // ImageView replaces the earlier request when a recycled row is rebound.
            Glide.with(itemView).load(item.filePath).centerCrop().into(binding.image)
            binding.thumbnail.setImageResource(if (item.isChecked) R.drawable.tick else R.drawable.untick)
            // The listener is set again on every bind so a recycled row reports the item it now
            // shows, not the one it showed before.
            itemView.setOnClickListener {
                itemCallback(item)
            }
        }

        class Factory {
            fun create(
                parent: ViewGroup,
                itemCallback: (MediaFileBean) -> Unit
            ): MyViewHolder = TransferPicRecycleItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).let {
                MyViewHolder(
                    it,
                    itemCallback
                )
            }
        }


        companion object {
            val factory = Factory()
        }
    }
}
