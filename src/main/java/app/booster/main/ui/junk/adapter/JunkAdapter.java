/*
 * Backs an ExpandableListView of junk categories. The groups come from the list given to the
 * constructor or to setData, and every row is redrawn from its items' checked flags each time it
 * is bound. Taps on a box go to the Listener, which changes the model, and the adapter then
 * redraws. getSelected and getItemCount read that same list to report the user's selection and the
 * number of rows.
 */
package app.booster.main.ui.junk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import common.device.info.util.FileSizeUtil;
import lib.junk.scan.JunkStore;
import lib.junk.scan.model.JunkGroup;
import lib.junk.scan.model.JunkItem;

import aldenix.freewifi.spinnertools.R;

/**
 * The junk categories as groups and their items as children, each with a check box. A group shows a spinner until
 * its category is scanned; its box is ticked when all its items are, and half-transparent when only some are.
 */
public class JunkAdapter extends BaseExpandableListAdapter {

    /**
     * Supplied by the screen. isCheckEnabled lets it ignore taps, and the two callbacks change the
     * checked flags that the rows are drawn from.
     */
    public interface Listener {
        boolean isCheckEnabled();

        void onGroupChecked(JunkGroup group);

        void onItemChecked(JunkItem item);
    }

    private List<JunkGroup> groups;
    private Listener listener;

    public JunkAdapter(List<JunkGroup> groups) {
        this.groups = groups;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show on the
     * next redraw.
     */
    public void setData(List<JunkGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * The state a tap on the group's box applies: 0 unticks all items when all are ticked, 1 ticks them all.
     */
    public int getCheckState(List<JunkItem> items) {
        // Example: items ticked and unticked give 1, and all ticked give 0. An empty list also
        // gives 0.
        for (JunkItem item : items) {
            if (!item.isChecked()) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * The groups that have ticked items, each holding only those items.
     */
    public List<JunkGroup> getSelected() {
        List<JunkGroup> selected = new ArrayList<>();
        if (groups == null) {
            return selected;
        }
        for (JunkGroup group : groups) {
            // Builds new groups so the adapter's own groups and their sizes stay untouched; the
            // item objects are shared with them.
            JunkGroup copy = new JunkGroup(group.getType());
            for (JunkItem item : group.getItems()) {
                if (item.isChecked()) {
                    copy.getItems().add(item);
                    // The size counts ticked items only. For example, ticked items of 10 and 30
                    // bytes give 40, even when the group also holds an unticked 50-byte item.
                    copy.setSize(copy.getSize() + item.getSize());
                }
            }
            // Groups with nothing ticked are left out, so an empty result means nothing is
            // selected.
            if (!copy.getItems().isEmpty()) {
                // The copy is marked as fully ticked and scanned, so it reads as a finished, whole
                // selection.
                copy.setCheckedSize(copy.getSize());
                copy.setScanned(true);
                selected.add(copy);
            }
        }
        return selected;
    }

    /**
     * Groups and items together.
     */
    public int getItemCount() {
        int count = getGroupCount();
        // One row per group plus one per child. For example, two groups holding 3 and 0 items give
        // 5.
        for (int i = 0; i < getGroupCount(); i++) {
            count += getChildrenCount(i);
        }
        return count;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs a non-null list; with a null list getGroupCount is 0, so the list asks for no
        // group positions.
        return groups.get(groupPosition).getItems().size();
    }

    @Override
    public JunkGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public JunkItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, and hasStableIds returns false, so the list does not match rows
        // by id across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Every field below is set on each call, so
        // nothing carries over from the row's previous group.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.junk_group_item, parent, false);
        final JunkGroup group = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.tv_group_title)).setText(titleOf(group.getType()));
        ((TextView) view.findViewById(R.id.tv_group_size)).setText(FileSizeUtil.formatSize(group.getSize()));
        ProgressBar progressBar = view.findViewById(R.id.pb_group);
        CheckBox checkBox = view.findViewById(R.id.cb_group);
        // The spinner shows until the category is scanned. The box shows only once the category is
        // scanned and has items.
        progressBar.setVisibility(group.isScanned() ? View.GONE : View.VISIBLE);
        checkBox.setVisibility(group.isScanned() && !group.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        int checkedCount = 0;
        for (JunkItem item : group.getItems()) {
            if (item.isChecked()) {
                checkedCount++;
            }
        }
        // Ticked when at least one item is. Alpha 0.5 marks a partial selection: with 5 items, 2
        // ticked is dimmed, while 0 or 5 ticked stays opaque.
        checkBox.setChecked(checkedCount > 0);
        checkBox.setAlpha(checkedCount > 0 && checkedCount < group.getItems().size() ? 0.5f : 1f);
        // The click listener is set again on every bind, so a recycled box acts on the group it
        // shows now.
        checkBox.setOnClickListener(v -> {
            if (listener != null && listener.isCheckEnabled()) {
                listener.onGroupChecked(group);
            }
            // Redraws even when the tap was ignored: a CheckBox flips itself on click, and
            // rebinding resets it to the items' flags.
            notifyDataSetChanged();
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.junk_child_item, parent, false);
        final JunkItem item = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.tv_item_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_item_size)).setText(FileSizeUtil.formatSize(item.getSize()));
        CheckBox checkBox = view.findViewById(R.id.cb_item);
        checkBox.setChecked(item.isChecked());
        // Works like the group box: the listener changes the item, and the redraw also undoes the
        // box's own toggle when the tap is ignored.
        checkBox.setOnClickListener(v -> {
            if (listener != null && listener.isCheckEnabled()) {
                listener.onItemChecked(item);
            }
            notifyDataSetChanged();
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Any type not matched here, null included, gets the big-file title.
     */
    private static int titleOf(String type) {
        if (JunkStore.TYPE_APP_CACHE.equals(type)) {
            return R.string.junk_type_app_cache;
        } else if (JunkStore.TYPE_RESIDUAL.equals(type)) {
            return R.string.junk_type_residual;
        } else if (JunkStore.TYPE_AD.equals(type)) {
            return R.string.junk_type_ad;
        } else if (JunkStore.TYPE_APK.equals(type)) {
            return R.string.junk_type_apk;
        }
        return R.string.junk_type_big_file;
    }
}
