/*
 * Shows the battery charge taken from the battery broadcast data and a button that opens
 * BatterySaverActivity. The base onCreate calls initLayout, which binds the layout, sets up the
 * action bar, fills the battery text and loads a native ad. The options menu's clean item deletes
 * stored records of type "battery_saver" and closes the page; the home item goes through the base
 * back handling.
 */
package aldenix.freewifi.spinnertools.ui.intensify.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import base.util.core.Logger;
import common.device.info.battery.BatteryStatusHelper;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.ActivityBatteryObserverBinding;
import aldenix.freewifi.spinnertools.ui.junk.batterysaver.BatterySaverActivity;

public class BatteryObserverActivity extends BaseRemindActivity {

    public ActivityBatteryObserverBinding binding;

    @Override
    public ViewGroup getContentContainer() {
        return binding.b;
    }

    @Override
    public String getRemindType() {
        // Type under which recordWake stores the wake time and reports the wake.
        return "battery_saver";
    }

    private void onSaverClick(View v) {
        BatterySaverActivity.start(this, "wakeup_battery_saver");
        finish();
    }

    @Override
    public void showContentView(View contentView) {
        binding.b.setVisibility(View.VISIBLE);
        binding.b.removeAllViews();
        binding.b.addView(contentView);
    }

    @Override
    public void initLayout() {
        // Must run first, since initBatteryInfo writes to the bound views.
        binding = DataBindingUtil.setContentView(BatteryObserverActivity.this, R.layout.activity_battery_observer);
        Logger.log("onCreate: taskId=" + getTaskId());
        initActionBar();
        initBatteryInfo();
        loadNativeAd("native_wake");
    }

    public final void initBatteryInfo() {
        Intent batteryIntent = BatteryStatusHelper.getBatteryIntent();
        Bundle extras = batteryIntent.getExtras();
        if (extras != null) {
            // A missing level counts as 0 and a missing scale as 100.
            int level = extras.getInt("level", 0);
            int scale = extras.getInt("scale", 100);
            // Integer division, e.g. level 41 at scale 50 gives 4100 / 50 = 82; a scale of 0 would
            // divide by zero.
            int percent = (level * 100) / scale;
            // Only exactly 100 shows the full text; any other value shows the charging text with
            // the percent, such as "82%".
            if (percent == 100) {
                binding.a.setImageResource(R.drawable.ic_battery_green_100);
                binding.d.setText(R.string.battery_full);
            } else {
                binding.a.setImageResource(R.drawable.ic_battery_blue_82);
                binding.d.setText(getString(R.string.battery_charging, percent + "%"));
            }
        }
        // The saver button is wired even when the battery extras are missing.
        binding.c.setOnClickListener(v ->{
                onSaverClick(v);
        });
    }

    public final void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The elevation is cleared only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            actionBar.setElevation(0.0f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clean_empty, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The clean item deletes this type's records and closes; the other handled id logs a home
        // click and goes through onBackPressed, which may show the exit ad; any other item goes to
        // the superclass.
        if (itemId != R.id.action_memory_clean_all) {
            if (itemId != 16908332) {
                return super.onOptionsItemSelected(item);
            }
            Logger.log("click home");
            onBackPressed();
            return true;
        }
        clearRecord("battery_saver");
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
