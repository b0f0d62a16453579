/*
 * Lists AppItems as selectable rows on the memory boost loading screen. Each row shows the label,
 * formatted size, icon and priority text, plus a circle that is checked when isSelected is true. A
 * tap first asks selectionListener.canToggle. If that allows it, the tap flips the item's flag,
 * redraws the circle in place and then reports the item through onItemToggled. setItems keeps the
 * caller's list by reference and does not refresh the view. setSelectionListener must be called
 * before any row can be tapped.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost.source.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ext.base.android.util.SizeFormatter;
import app.boost.model.AppItem;

import java.util.ArrayList;
import java.util.List;

import aldenix.freewifi.spinnertools.R;

public class MemoryBoostLoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * canToggle gates every tap. onItemToggled receives the item after its selected flag has
     * already been flipped.
     */
    public interface SelectionListener {
        boolean canToggle();

        void onItemToggled(AppItem item);

    }

    public Context context;
    public List<AppItem> items = new ArrayList<>();
    public SelectionListener selectionListener;

    public MemoryBoostLoadingAdapter(Context context) {
        this.context = context;
    }

    public List<AppItem> getItems() {
        // A null list is read as a new empty list that is not stored, so adding to it never
        // reaches the adapter.
        return items == null ? new ArrayList<AppItem>() : items;
    }

    public void setItems(List<AppItem> items) {
        this.items = items;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.container.setVisibility(View.VISIBLE);

        // The item is captured here, at bind time. The click handler therefore acts on the item
        // this holder currently shows, not on a position read later.
        final AppItem item = items.get(position);
        viewHolder.title.setText(item.getLabel());
        viewHolder.subtitle.setText(SizeFormatter.format(item.getSize()));
        viewHolder.icon.setImageDrawable(item.getIcon());
        viewHolder.detail.setText(context.getString(R.string.memory_boost_app_memory_priority, item.getPriority()));
        viewHolder.checkIcon.setImageResource(item.isSelected()
                    ? R.drawable.boost_circle_checked : R.drawable.boost_circle);

        // Every bind installs a fresh listener that replaces the old one, so a recycled holder
        // never toggles an item it used to show.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectionListener.canToggle()) {
                    return;
                }
                // The flag is flipped on the model itself. It survives scrolling, and the next
                // bind reads it back for the circle.
                item.setSelected(!item.isSelected());
                viewHolder.checkIcon.setImageResource(item.isSelected()
                        ? R.drawable.boost_circle_checked : R.drawable.boost_circle);
                selectionListener.onItemToggled(item);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.boost_item_loading, parent, false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView detail;
        public ImageView checkIcon;

        public MyViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.boost_loading_item_container);
            icon = view.findViewById(R.id.boost_loading_item_icon);
            title = view.findViewById(R.id.boost_loading_item_title);
            subtitle = view.findViewById(R.id.boost_loading_item_subtitle);
            detail = view.findViewById(R.id.boost_loading_item_detail);
            checkIcon = view.findViewById(R.id.boost_loading_item_checked);
        }
    }
}
