/*
 * Lists one tab's files for cleaning and reports each row's tick box, delete button and row click
 * to one OnItemListener. The tab's cleanType is fixed at construction and sent back with each open
 * request. submitList replaces all rows, and a bind that carries the select-state payload only
 * resets the tick from FileItem.isSelected.
 */
package com.android.common.filegadget.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.R;

import common.device.info.util.FileSizeUtil;
import gadget.common.file.core.model.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one file tab: a tick box, the name, the size and path, and a delete button. The payload
 * "refreshSelectState" redraws only the tick.
 */
public class FileCleanAdapter extends RecyclerView.Adapter<FileCleanAdapter.Holder> {
    /**
     * Passed unchanged to onItemOpen on each row click.
     */
    private final int cleanType;
    private final List<FileItem> items = new ArrayList<>();
    private OnItemListener listener;

    public FileCleanAdapter(int cleanType) {
        this.cleanType = cleanType;
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    public void submitList(List<FileItem> list) {
        items.clear();
        // A null list clears the rows.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_clean, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.contains("refreshSelectState")) {
            // Updates only the tick and leaves the listeners and text from the last full bind in
            // place.
            holder.check.setChecked(items.get(position).isSelected());
        } else {
            // Without that payload, the base class falls back to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FileItem item = items.get(position);
        holder.name.setText(item.getName());
        // The info text is the formatted size, two spaces, then the path.
        holder.info.setText(FileSizeUtil.formatSize(item.getSize()) + "  " + item.getPath());
        holder.check.setChecked(item.isSelected());
        // Listeners are set on every bind, replacing those of whatever item the recycled holder
        // showed before.
        holder.check.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time, so it reflects moves made since this bind.
                // It is -1 (NO_POSITION) once the row has left the adapter.
                listener.onItemSelect(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the FileItem captured at bind time, not one looked up by position.
                listener.onItemAction(item);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemOpen(cleanType, item.getPath());
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView name;
        final TextView info;
        final View delete;

        Holder(View view) {
            super(view);
            check = view.findViewById(R.id.cbFileSelect);
            name = view.findViewById(R.id.tvFileName);
            info = view.findViewById(R.id.tvFileInfo);
            delete = view.findViewById(R.id.ivFileDelete);
        }
    }

    public interface OnItemListener {
        void onItemAction(FileItem fileBean);

        void onItemOpen(int cleanType, String filePath);

        void onItemSelect(int position);
    }
}
