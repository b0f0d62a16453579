package com.android.scene.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.scene.R;

import lib.base.charge.core.ChargeManager;

/**
 * On a charger connected: starts a new charge for the time-to-full estimate and opens the
 * charging screen when it is enabled.
 * Registered at run time by ChargeUtils.prepare.
 */
public class ChargeTriggerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            return;
        }
        ChargeManager.onPowerConnected();
        if (!ChargeUtils.isChargeScreenEnabled()) {
            return;
        }
        context.startActivity(ChargingActivity.newIntent(context,
                context.getString(R.string.charge_scene_native_pos_id)));
    }
}
