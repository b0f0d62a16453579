/*
 * Holds a scan mode type and the current progress text. It notifies data binding whenever the text
 * changes, so bound views show the latest scan step.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ScanAction extends BaseObservable {
    public int type;
    public String scanProgress;

    public ScanAction(int type, String message) {
        this.type = type;
        this.scanProgress = message;
    }

    @Bindable
    public String getScanProgress() {
        return scanProgress;
    }

    public int getType() {
        return type;
    }

    /**
     * VideoManagerViewModel calls this on the main thread for each group-scan progress message.
     */
    public void setScanProgress(String message) {
        this.scanProgress = message;
        notifyPropertyChanged(6);
    }
    @Override
    public String toString() {
        return "ScanAction{" +
                "type=" + type +
                ", scanProgress='" + scanProgress + '\'' +
                '}';
    }
}
