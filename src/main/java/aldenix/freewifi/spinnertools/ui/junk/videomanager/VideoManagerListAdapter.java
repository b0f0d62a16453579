/*
 * Binds a list of MediaItem entries to grid cells showing a thumbnail, a checkbox and the item
 * data, and opens the file on tap. Each cell's checkbox writes its state into the MediaItem and
 * reports each change to an optional OnSelectionChangedListener. The list is held by reference, so
 * edits made elsewhere to the same items show up once the adapter is notified.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import shared.cleaner.core.model.MediaItem;
import common.media.scan.util.FileOpener;

import java.io.File;
import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.VideoManagerRecycleItemBinding;

public class VideoManagerListAdapter extends RecyclerView.Adapter<VideoManagerListAdapter.ItemViewHolder> {
    public LayoutInflater inflater;
    /**
     * May be null, in which case the adapter reports zero items.
     */
    public List<MediaItem> items;
    public Context context;

    /**
     * Optional. Checkbox changes still update the items when no listener is set.
     */
    public OnSelectionChangedListener listener;

    public VideoManagerListAdapter(Context context, List<MediaItem> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {
        MediaItem item = items.get(i);
        // The checkbox is tagged with its position as a string.
        itemViewHolder.binding.checkBox.setTag(String.valueOf(i));
        itemViewHolder.bind(i, item);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(inflater.inflate(R.layout.video_manager_recycle_item, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<MediaItem> list = items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setListener(OnSelectionChangedListener onSelectionChangedListener) {
        listener = onSelectionChangedListener;
    }

    public interface OnSelectionChangedListener {
        /**
         * Receives whether the item just toggled is now checked, not whether any item in the list
         * is.
         */
        void onSelectionChanged(boolean hasSelection);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public VideoManagerRecycleItemBinding binding;

        public ItemViewHolder(View view) {
            super(view);
            binding = (VideoManagerRecycleItemBinding) DataBindingUtil.bind(view);
        }

        private void onItemClick(MediaItem mediaItem, View view) {
            FileOpener.open(context, mediaItem.getPath());
        }

        private void onItemChecked(MediaItem mediaItem, CompoundButton compoundButton, boolean isChecked) {
            // Returns early when the item already has that state, which is the case when bind
            // calls setChecked on a recycled checkbox, so rebinding reports no selection change.
            if (mediaItem.isChecked() == isChecked) {
                return;
            }
            mediaItem.setChecked(isChecked);
            if (listener != null) {
                listener.onSelectionChanged(isChecked);
            }
        }

        public void bind(int i, MediaItem mediaItem) {
            binding.getRoot().setOnClickListener(v -> onItemClick(mediaItem, v));
            // The listener is replaced before setChecked, so a checkbox change caused by binding
            // reaches this item's handler, which returns early because the states already match.
            binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemChecked(mediaItem, buttonView, isChecked));
            binding.setItem(mediaItem);
            binding.checkBox.setChecked(mediaItem.isChecked());
            // Glide loads the thumbnail from the file path, shows default_video until then and
            // crops the image to fill the cell.
            Glide.with(itemView.getContext()).load(Uri.fromFile(new File(mediaItem.getPath()))).placeholder(R.drawable.default_video).centerCrop().into(binding.imageView);
        }
    }
}
