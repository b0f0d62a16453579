/*
 * Displays each AppCleanItem as a card with its icon, label and a switch image, and reports switch
 * taps to one listener. The list is held by reference rather than copied, so the owner changes it
 * and then calls notifyDataSetChanged. A tap flips the item's enabled flag in place, redraws the
 * switch image, and then tells the listener which position and item changed.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import booster.app.core.feature.junk.model.AppCleanItem;

import aldenix.freewifi.spinnertools.R;

public class NotificationCleanerSettingsAdapter extends RecyclerView.Adapter<NotificationCleanerSettingsAdapter.AppViewHolder> {

    /**
     * Called after the item's enabled flag has already been flipped, so the implementation reads
     * the new state.
     */
    public interface OnItemToggleListener {
        void onItemToggled(int position, AppCleanItem appCleanItem);
    }

    public OnItemToggleListener listener;

    public List<AppCleanItem> items;

    public NotificationCleanerSettingsAdapter(List<AppCleanItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationCleanerSettingsAdapter.AppViewHolder holder, int position) {
        // The position is captured here and handed to the click listener, so it is the position at
        // bind time.
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public NotificationCleanerSettingsAdapter.AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_cleaner_setting_card, parent, false);
        return new AppViewHolder(view);
    }

    public void setListener(OnItemToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView switchIcon;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.image_view);
            this.title = itemView.findViewById(R.id.title_text_view);
            this.switchIcon = itemView.findViewById(R.id.icon_image_view);
        }

        public void bind(final AppCleanItem item, final int position) {
            Glide.with(itemView.getContext()).load(item.getIcon()).into(icon);
            this.title.setText(item.getLabel());

            updateIcon(item);

            // The click listener is set on every bind, so a recycled view never keeps acting on a
            // previous item.
            switchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing at all, and the flag is not flipped
                    // either.
                    if (listener != null) {
                        item.setEnabled(!item.isEnabled());
                        updateIcon(item);
                        listener.onItemToggled(position, item);
                    }
                }
            });
        }

        public final void updateIcon(AppCleanItem item) {
            switchIcon.setImageResource(item.isEnabled() ? R.drawable.switch_on : R.drawable.switch_off);
        }
    }
}
