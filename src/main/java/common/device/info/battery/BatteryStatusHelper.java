package common.device.info.battery;

import android.content.Intent;
import android.os.BatteryManager;

import com.android.scene.utils.BatteryUtils;

import common.base.core.util.AppContext;

/**
 * Battery state from the sticky ACTION_BATTERY_CHANGED broadcast.
 * <p>
 * Codes of this helper (not BatteryManager's): {@link #getStatus()} is 1 while charging or full
 * on the charger, 0 otherwise; {@link #getHealth()} is 0 good, 1 dead, 2 overheat and -1 for any
 * other or unknown health.
 */
public class BatteryStatusHelper {

    /** The last battery broadcast; an empty ACTION_BATTERY_CHANGED intent when there is none. */
    public static Intent getBatteryIntent() {
        Intent intent = BatteryUtils.getBatteryIntent(AppContext.get());
        return intent != null ? intent : new Intent(Intent.ACTION_BATTERY_CHANGED);
    }

    public static boolean isCharging() {
        int status = getBatteryIntent().getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public static int getStatus() {
        return isCharging() ? 1 : 0;
    }

    public static int getHealth() {
        int health = getBatteryIntent().getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return 0;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return 1;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return 2;
            default:
                return -1;
        }
    }

    /** Rated capacity in mAh; 0 when the device does not report it. */
    public static int getCapacity() {
        return (int) BatteryUtils.INSTANCE.getBatteryCapacity(AppContext.get());
    }

    /** Charge level from 0 to 100; 0 when the broadcast has no level. */
    public static float getLevelPercent() {
        Intent intent = getBatteryIntent();
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale > 0 ? level * 100f / scale : 0f;
    }

    /** Battery temperature in thousandths of a degree Celsius (the broadcast gives tenths). */
    public static int getTemperatureMilli() {
        return getBatteryIntent().getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) * 100;
    }

    /** Battery temperature in degrees Celsius, for example 31.2. */
    public static float getTemperature() {
        return getBatteryIntent().getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    public static String getTechnology() {
        return getBatteryIntent().getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
    }
}
