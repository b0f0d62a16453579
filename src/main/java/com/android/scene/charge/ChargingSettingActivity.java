/*
 * A settings screen with four switch rows, each seeded at creation from ConfigManager or
 * SettingStates. Every row gets this activity as its click listener, but onClick only acts on the
 * charge-screen row. That row flips, stores "SP_CHARGE_SCREEN_SWITCH", and then recomputes which
 * of the other rows are visible. All setup runs inside one try that prints any failure, and the
 * screen keeps whatever was set up before it.
 */
package com.android.scene.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.android.scene.R;
import com.android.scene.charge.view.CommonListRowSwitcher;

import lib.common.core.util.ConfigManager;
import lib.common.scene.charge.SettingStates;

public class ChargingSettingActivity extends AppCompatActivity implements View.OnClickListener {

    public CommonListRowSwitcher chargeSwitch;
    public CommonListRowSwitcher wifiSwitch;
    public CommonListRowSwitcher newsSwitch;
    public CommonListRowSwitcher mandianSwitch;


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, since the platform only accepts window
        // features before content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_charging_setting);
        try {
            chargeSwitch = (CommonListRowSwitcher) findViewById(R.id.charge_switch);
            chargeSwitch.setTitleText(getString(R.string.charge_switch_title));
            chargeSwitch.setOnClickListener(this);
            // "SP_CHARGE_SCREEN_SWITCH" reads as on until stored. ChargeUtils.isChargeScreenEnabled
            // honours it.
            chargeSwitch.setChecked(ConfigManager.getInstance().getBoolean(
                    "SP_CHARGE_SCREEN_SWITCH", true));
            mandianSwitch = (CommonListRowSwitcher) findViewById(R.id.mandian_switch);
            mandianSwitch.setTitleText(getString(R.string.mandian_switch_title));
            mandianSwitch.setOnClickListener(this);
            mandianSwitch.setChecked(SettingStates.isMandianEnabled());
            wifiSwitch = (CommonListRowSwitcher) findViewById(R.id.wifi_switch);
            wifiSwitch.setTitleText(R.string.wifi_switcher);
            wifiSwitch.setOnClickListener(this);
            wifiSwitch.setChecked(SettingStates.isWifiEnabled());
            newsSwitch = (CommonListRowSwitcher) findViewById(R.id.news_switch);
            newsSwitch.setOnClickListener(this);
            newsSwitch.setTitleText(R.string.ad_switcher_title);
            newsSwitch.setChecked(SettingStates.isNewsEnabled());
            updateSwitchVisibility();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    /**
     * This reads the combined config-and-user state through ChargeUtils. When it is off, all three
     * extra rows hide. When it is on, the mandian and news rows show, and the wifi row is hidden
     * in both cases.
     */
    public final void updateSwitchVisibility() {
        if (!ChargeUtils.isChargeScreenEnabled()) {
            mandianSwitch.setVisibility(View.GONE);
            newsSwitch.setVisibility(View.GONE);
            wifiSwitch.setVisibility(View.GONE);
        } else {
            mandianSwitch.setOnClickListener(this);
            mandianSwitch.setVisibility(View.VISIBLE);
            newsSwitch.setVisibility(View.VISIBLE);
            wifiSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.charge_switch) {
            // The current state is read, and its inverse is written to both the row and the
            // config. updateSwitchVisibility then reads the new value back. For example, switching
            // from on to off hides the mandian and news rows. If the config key that opens the
            // screen is false, the rows stay hidden whatever is stored.
            boolean isChecked = chargeSwitch.isChecked();
            chargeSwitch.setChecked(!isChecked);
            ConfigManager.getInstance().setBoolean("SP_CHARGE_SCREEN_SWITCH", !isChecked);
            updateSwitchVisibility();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every activity started from here opens with no transition animation.
        overridePendingTransition(0, 0);
    }
}
