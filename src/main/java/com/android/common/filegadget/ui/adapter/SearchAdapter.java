/*
 * Lists search results, each row showing a file's name, formatted size and path. submitList
 * replaces the whole list and redraws it. Delete taps pass the row's FileItem, and row taps pass
 * its path, to the single listener if one is set.
 */
package com.android.common.filegadget.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.R;

import common.device.info.util.FileSizeUtil;
import gadget.common.file.core.model.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results: name, size and path, and a delete button. A tap on the row opens the file.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {
    /**
     * The adapter's own copy of the results. submitList clears and refills it, and treats null as
     * empty.
     */
    private final List<FileItem> items = new ArrayList<>();
    private OnItemListener listener;

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    public void submitList(List<FileItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // There is no payload overload, so every bind sets the text and both listeners again.
        FileItem item = items.get(position);
        holder.name.setText(item.getName());
        // Two spaces separate the formatted size from the path.
        holder.info.setText(FileSizeUtil.formatSize(item.getSize()) + "  " + item.getPath());
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                // The item is the one captured at bind time. A recycled holder gets new listeners
                // on its next bind.
                listener.onDelete(item);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Skipped when no listener has been set.
                listener.onItemClick(item.getPath());
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;
        final View delete;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tvFileName);
            info = view.findViewById(R.id.tvFileInfo);
            delete = view.findViewById(R.id.ivFileDelete);
        }
    }

    public interface OnItemListener {
        void onDelete(FileItem fileItem);

        void onItemClick(String filePath);
    }
}
