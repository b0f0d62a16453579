/*
 * Shows groups of equal files as cards in a RecyclerView, each card holding one inflated row per
 * file. submitList replaces the whole list. A full bind rebuilds a card's rows, while a bind with
 * the check-state payload only updates the existing tick boxes. Clicks go to the single
 * OnItemListener, identified by group and row index, by FileItem or by path.
 */
package com.android.common.filegadget.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.R;

import common.device.info.util.FileSizeUtil;
import gadget.common.file.core.data.duplicate.DuplicateGroup;
import gadget.common.file.core.model.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per group of equal files: the size and number of copies, then one row per copy with a
 * tick box, the path and a delete button. The payload "refreshCheckState" redraws only the ticks.
 */
public class DuplicateAdapter extends RecyclerView.Adapter<DuplicateAdapter.Holder> {
    /**
     * Copy of the last submitted list. submitList replaces its contents in place, so the reference
     * never changes.
     */
    private final List<DuplicateGroup> groups = new ArrayList<>();
    private OnItemListener listener;

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    public void submitList(List<DuplicateGroup> list) {
        // A null list leaves the adapter empty, and notifyDataSetChanged then redraws every card.
        groups.clear();
        if (list != null) {
            groups.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duplicate_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        // The payload path assumes the card's rows already exist from a full bind. It matches each
        // row to a file by index and stops at the shorter of the two, so a group that gained or
        // lost files is not indexed past its end.
        if (payloads.contains("refreshCheckState")) {
            List<FileItem> files = groups.get(position).getFiles();
            for (int i = 0; i < files.size() && i < holder.files.getChildCount(); i++) {
                CheckBox check = holder.files.getChildAt(i).findViewById(R.id.cbFileSelect);
                check.setChecked(files.get(i).isChecked());
            }
        } else {
            // Without that payload, the base class calls the two-argument onBindViewHolder, which
            // is a full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DuplicateGroup group = groups.get(position);
        List<FileItem> files = group.getFiles();
        // The title is the formatted group size, then " × " and the file count; e.g. three files
        // give a title ending in " × 3".
        holder.title.setText(FileSizeUtil.formatSize(group.getSize()) + " × " + files.size());
        // Holders are reused, so the old rows must be removed first, or rows from the previous
        // group would stay.
        holder.files.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (int i = 0; i < files.size(); i++) {
            FileItem item = files.get(i);
            // Effectively final copy of the index, for use in the click lambda.
            int child = i;
            View row = inflater.inflate(R.layout.item_file_clean, holder.files, false);
            ((TextView) row.findViewById(R.id.tvFileName)).setText(item.getName());
            ((TextView) row.findViewById(R.id.tvFileInfo)).setText(item.getPath());
            CheckBox check = row.findViewById(R.id.cbFileSelect);
            check.setChecked(item.isChecked());
            check.setOnClickListener(v -> {
                if (listener != null) {
                    // The group position is read at click time, so it follows moves made since
                    // this bind. It is -1 (NO_POSITION) when the card is no longer in the adapter.
                    listener.onSelectStateChanged(holder.getAdapterPosition(), child);
                }
            });
            row.findViewById(R.id.ivFileDelete).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDelete(item);
                }
            });
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item.getPath());
                }
            });
            holder.files.addView(row);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout files;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tvGroupTitle);
            files = view.findViewById(R.id.llGroupFiles);
        }
    }

    public interface OnItemListener {
        void onDelete(FileItem fileItem);

        void onItemClick(String filePath);

        void onSelectStateChanged(int groupPosition, int childPosition);
    }
}
