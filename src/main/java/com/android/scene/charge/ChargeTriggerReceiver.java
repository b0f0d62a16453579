package com.android.scene.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.scene.R;

/**
 * Opens the charging screen when a charger is connected and the charging screen is enabled.
 * Registered at run time by ChargeUtils.prepare.
 */
public class ChargeTriggerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            return;
        }
        if (!ChargeUtils.isChargeScreenEnabled()) {
            return;
        }
        context.startActivity(ChargingActivity.newIntent(context,
                context.getString(R.string.charge_scene_native_pos_id)));
    }
}
