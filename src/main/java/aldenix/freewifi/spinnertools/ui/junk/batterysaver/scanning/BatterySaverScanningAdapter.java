/*
 * Binds scanned apps to rows that show an icon, a name, a battery figure and a checkbox, and
 * reports checkbox changes by position to one OnItemCheckListener. The adapter keeps the list it
 * was given rather than a copy. As a result, when the owner changes AppItem checked flags, those
 * changes show up on the next notifyDataSetChanged.
 */
package aldenix.freewifi.spinnertools.ui.junk.batterysaver.scanning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.base.lib.util.NumberUtils;
import app.boost.model.AppItem;

import java.util.List;

import aldenix.freewifi.spinnertools.R;

public class BatterySaverScanningAdapter extends RecyclerView.Adapter<BatterySaverScanningAdapter.ItemViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public OnItemCheckListener listener;
    /**
     * Multiplier from an app's usage value to the displayed battery figure; a usage of 0.01 gives
     * 3.0 before rounding.
     */
    public double ratio = 300;
    public List<AppItem> items;

    public BatterySaverScanningAdapter(Context context, List<AppItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Each bind captures this position for the row's checkbox callback.
        holder.bind(position, items.get(position));
    }

    @NonNull
    @Override
    public BatterySaverScanningAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.battery_saver_scanning_list_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean isChecked);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView summary;
        public CheckBox checkBox;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.img_view);
            this.title = itemView.findViewById(R.id.title_textview);
            this.summary = itemView.findViewById(R.id.summary_textview);
            this.checkBox = itemView.findViewById(R.id.checkbox);
        }

        public void bind(final int position, AppItem item) {
            // Clears the old listener first, because setChecked below fires any attached listener,
            // and a recycled row would otherwise report its previous item's position.
            checkBox.setOnCheckedChangeListener(null);
            icon.setImageDrawable(item.getIcon());
            title.setText(item.getAppName());
            // The usage is scaled by ratio and passed to NumberUtils.round with 2 as its second
            // argument.
            float battery = NumberUtils.round(item.getUsage() * ratio, 2);
            // never show a zero value
            if (battery == 0) {
                battery = 0.01f;
            }
            summary.setText(itemView.getContext().getResources().getString(R.string.txt_battery_bubble_msg, String.valueOf(battery)));
            checkBox.setChecked(item.isChecked());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Without a listener set, a checkbox change only alters the box on screen and
                    // never reaches the view model.
                    if (listener != null) {
                        listener.onItemChecked(position, isChecked);
                    }
                }
            });
        }
    }
}
