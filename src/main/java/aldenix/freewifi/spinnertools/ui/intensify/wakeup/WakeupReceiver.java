package aldenix.freewifi.spinnertools.ui.intensify.wakeup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Every intent reaches onReceive, and none of them leads to any work here.
 */
public class WakeupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && TextUtils.isEmpty(intent.getAction())) {
        }
    }
}
