/*
 * Displays stored notifications in a RecyclerView list, each row showing the title, summary,
 * posting time and the posting app's icon, plus a check mark the user can flip. The holder binds
 * one NotificationInfo per row and writes check changes straight into that object, so whoever owns
 * the list sees the new state without a copy. The owner registers an OnToggleListener and an
 * OnItemClickListener through the setters; both are optional and are read only at click time, so
 * they can be set before or after rows are bound.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import lib.common.core.app.AppNameUtils;
import com.toolkit.base.format.TimeFormatter;

import app.booster.tools.ui.junk.notify.NotificationInfo;

import java.util.List;

import aldenix.freewifi.spinnertools.R;

public class NotificationCleanerLoadingAdapter extends RecyclerView.Adapter<NotificationCleanerLoadingAdapter.ItemViewHolder> {
    /**
     * Backing list shared by reference with the caller; rows read it by position, and getItemCount
     * treats a null list as zero rows.
     */
    public List<NotificationInfo> items;
    public Context context;

    public OnToggleListener toggleListener;
    public OnItemClickListener itemClickListener;

    public NotificationCleanerLoadingAdapter(Context context, List<NotificationInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cleaner_item_notification, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the contents in place rather than swapping the reference, so code still holding the
     * list given to the constructor sees the same entries.
     */
    public void setItems(List<NotificationInfo> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public interface OnToggleListener {
        void onToggle(int position, NotificationInfo model);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, NotificationInfo model);
    }

    public void setToggleListener(OnToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView summaryView;
        public TextView sizeView;
        public ImageView checkView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.item_notification_icon);
            titleView = itemView.findViewById(R.id.item_notification_title);
            summaryView = itemView.findViewById(R.id.item_notification_summary);
            sizeView = itemView.findViewById(R.id.item_notification_size);
            checkView = itemView.findViewById(R.id.item_notification_check);
        }

        public void bind(NotificationInfo info, int position) {
            summaryView.setText(info.getSummary());
            titleView.setText(info.getTitle());

            // Glide loads the icon for the notification's package into the row, showing the
            // cleaner drawable until the load completes.
            Glide.with(itemView.getContext())
                    .load(AppNameUtils.getAppIcon(info.getPackageName()))
                    .placeholder(R.drawable.ic_notification_cleaner)
                    .into(iconView);
            sizeView.setText(TimeFormatter.format(info.getPostTime()));
            // A check state of exactly 1 means checked; any other value shows the unchecked
            // drawable.
            setChecked(info.getCheckState() == 1);

            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored byte so 1 becomes 0 and any other value becomes 1, then
                    // redraws the mark before the listener hears of it.
                    info.setCheckState((byte) (info.getCheckState() == 1 ? 0 : 1));
                    setChecked(info.getCheckState() == 1);
                    if (toggleListener != null) {
                        // The position passed is the one captured when this row was bound.
                        toggleListener.onToggle(position, info);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, info);
                    }
                }
            });
        }

        public final void setChecked(boolean checked) {
            checkView.setImageResource(checked ? R.drawable.ic_circle_check_enable : R.drawable.ic_circle_check_disable);
        }
    }
}
