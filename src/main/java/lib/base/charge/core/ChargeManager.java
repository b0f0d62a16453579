package lib.base.charge.core;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;

import com.android.scene.utils.BatteryUtils;

import aldenix.freewifi.spinnertools.R;
import common.base.core.util.AppContext;
import shared.toolkit.android.prefs.Preferences;

/**
 * Battery state of the charging screen and its estimate of the time to full. The speed is
 * measured from the level rise since the charger was plugged in; until the level has risen, the
 * platform's estimate (BatteryUtils) is used.
 */
public class ChargeManager {

    private static final String KEY_LEVEL = "charge_scene_level";

    private static ChargeInfo lastInfo;
    /** First sample of the current charge: elapsed time and level; startLevel -1 when none. */
    private static long startTime;
    private static int startLevel = -1;
    private static boolean batteryReady;

    /**
     * Stores the given state and returns it. With null, returns the current state: the sticky
     * battery broadcast when there is one, else the last stored state.
     */
    public static synchronized ChargeInfo syncChargeInfo(ChargeInfo chargeInfo) {
        if (chargeInfo == null) {
            Intent intent = BatteryUtils.getBatteryIntent(AppContext.get());
            if (intent != null && intent.hasExtra(BatteryManager.EXTRA_LEVEL)) {
                chargeInfo = new ChargeInfo();
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                chargeInfo.level = Math.max(0, Math.min(100,
                        intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 1)));
                chargeInfo.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            } else if (lastInfo != null) {
                return lastInfo;
            } else {
                chargeInfo = new ChargeInfo();
                chargeInfo.level = Preferences.getInt(KEY_LEVEL);
            }
        }
        lastInfo = chargeInfo;
        return chargeInfo;
    }

    public static void saveLevel(int level) {
        Preferences.putInt(KEY_LEVEL, level);
    }

    /** A charger was connected: the next sample starts a new charge. */
    public static synchronized void onPowerConnected() {
        startLevel = -1;
    }

    /** Keeps the first sample of a charge; unplugging starts over. */
    public static synchronized void recordChargeInfo(ChargeInfo chargeInfo, int source) {
        if (chargeInfo.plugged == 0) {
            startLevel = -1;
        } else if (startLevel < 0 || chargeInfo.level < startLevel) {
            startLevel = chargeInfo.level;
            startTime = SystemClock.elapsedRealtime();
        }
    }

    /** Measured seconds per percent of the current charge; 0 until the level has risen. */
    public static synchronized int getChargeSpeed() {
        ChargeInfo info = lastInfo;
        if (info == null || info.plugged == 0 || startLevel < 0 || info.level <= startLevel) {
            return 0;
        }
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        return (int) (seconds / (info.level - startLevel));
    }

    /**
     * Text of the time left until full, e.g. "1 h 5 min until full"; "--" on battery, when full
     * or when there is no estimate.
     */
    public static String getRemainingTimeText(ChargeInfo chargeInfo, int speed, int mode) {
        if (chargeInfo == null || chargeInfo.plugged == 0 || chargeInfo.level >= 100) {
            return "--";
        }
        long seconds;
        if (speed > 0) {
            seconds = (long) (100 - chargeInfo.level) * speed;
        } else {
            seconds = platformRemainingMillis() / 1000;
        }
        if (seconds <= 0) {
            return "--";
        }
        long minutes = Math.max(1, (seconds + 59) / 60);
        Context context = AppContext.get();
        if (minutes < 60) {
            return context.getString(R.string.charge_remaining_minutes, minutes);
        }
        return context.getString(R.string.charge_remaining_hours, minutes / 60, minutes % 60);
    }

    private static long platformRemainingMillis() {
        Context context = AppContext.get();
        if (!batteryReady) {
            BatteryUtils.initialize(context, false);
            batteryReady = true;
        }
        return BatteryUtils.getChargeTimeRemaining(context);
    }

    /** A tap on the battery view starts nothing. */
    public static void handleClick() {
    }
}
