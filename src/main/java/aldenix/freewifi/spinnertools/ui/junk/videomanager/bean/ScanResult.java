/*
 * Holds what a scan screen shows: the total size split into a value string and a unit string, a
 * summary text and a selected count. Each setter notifies data binding so bound views refresh.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager.bean;

import android.util.Pair;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import common.device.info.util.FileSizeUtil;

public class ScanResult extends BaseObservable {
    public String sizeValue;
    public String sizeUnit;
    public String summary;
    public int selectedCount = 0;


    public ScanResult() {

    }

    /**
     * Formats the byte total and stores the summary in one step, notifying each property it sets.
     */
    public ScanResult(long size, String summary) {
        setSize(size);
        setSummary(summary);
    }

    /**
     * Moves the count by exactly one per toggle, with no lower or upper bound applied.
     */
    public void updateSelectedCount(boolean checked) {
        if (checked) {
            selectedCount += 1;
        } else {
            selectedCount -= 1;
        }
        notifyPropertyChanged(2);
    }

    @Bindable
    public int getSelectedCount() {
        return selectedCount;
    }

    @Bindable
    public String getSummary() {
        return summary;
    }

    @Bindable
    public String getSizeUnit() {
        return sizeUnit;
    }

    @Bindable
    public String getSizeValue() {
        return sizeValue;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        notifyPropertyChanged(2);
    }


    public void setSummary(String summary) {
        this.summary = summary;
        notifyPropertyChanged(3);
    }

    /**
     * FileSizeUtil.format returns a number string and a unit string, and both changes are
     * notified.
     */
    public void setSize(long size) {
        Pair<String, String> p = FileSizeUtil.format(size);
        sizeValue = p.first;
        sizeUnit = p.second;
        notifyPropertyChanged(8);
        notifyPropertyChanged(7);
    }
}
