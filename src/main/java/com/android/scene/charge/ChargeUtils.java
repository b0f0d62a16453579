package com.android.scene.charge;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import lib.common.core.util.ConfigManager;
import lib.common.core.util.DensityUtils;

public class ChargeUtils {
    /**
     * Callers use the codes from getInt, not ordinal(). Keep each constant's number when
     * reordering.
     */
    public enum TriggerType {
        TRIGGERTYPE_SETTING(0),
        TRIGGERTYPE_SCREENON(1),
        TRIGGERTYPE_SCREENOFF(2),
        TRIGGERTYPE_POWERCONNECTED(3),
        TRIGGERTYPE_POWERDISCONNECTED(4),
        TRIGGERTYPE_GUIDEDIALOG(5);
        
        private final int data;

        TriggerType(int data) {
            this.data = data;
        }

        public int getInt() {
            return data;
        }
    }

    /**
     * The charging screen shows when the config opens it and the user's switch in
     * ChargingSettingActivity ("SP_CHARGE_SCREEN_SWITCH", on until stored) is on.
     */
    public static boolean isChargeScreenEnabled() {
        return isChargeScreenOpen() && ConfigManager.getInstance().getBoolean("SP_CHARGE_SCREEN_SWITCH", true);
    }

    /**
     * "chargescreen_realy_open" wins whenever it is stored, even when it is false. Only when it is
     * absent does "chargescreen_open" decide. Both default to off.
     */
    public static boolean isChargeScreenOpen() {
        if (ConfigManager.getInstance().contains("chargescreen_realy_open")) {
            return ConfigManager.getInstance().getBoolean("chargescreen_realy_open", false);
        } else {
            return ConfigManager.getInstance().getBoolean("chargescreen_open", false);
        }
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    private static Context triggerContext;

    /**
     * Registers the receiver that opens the charging screen when a charger is connected. Run
     * time registration, once per application: manifest receivers do not get
     * ACTION_POWER_CONNECTED from Android 8 on.
     */
    public static void prepare(Context context) {
        Context appContext = context.getApplicationContext();
        if (triggerContext == appContext) {
            return;
        }
        triggerContext = appContext;
        appContext.registerReceiver(new ChargeTriggerReceiver(), new IntentFilter(Intent.ACTION_POWER_CONNECTED));
    }
}
