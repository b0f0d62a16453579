/*
 * Compares two NotificationInfo lists for DiffUtil, treating a null list as empty.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.load;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.booster.tools.ui.junk.notify.NotificationInfo;

public class DiffCallback extends DiffUtil.Callback {

    public List<NotificationInfo> oldList;
    public List<NotificationInfo> newList;
    public DiffCallback(List<NotificationInfo> oldList, List<NotificationInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NotificationInfo oldItem = oldList.get(oldItemPosition);
        NotificationInfo newItem = newList.get(newItemPosition);

        // Identity is the id plus the package name. Id 5 from two packages counts as two items;
        // tag and key are not compared.
        return oldItem.getId() == newItem.getId() && TextUtils.equals(oldItem.getPackageName(), newItem.getPackageName());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Every matched item is reported as changed, so DiffUtil issues a change for each one.
        return false;
    }
}
