/*
 * Shows the CPU temperature, read once in the background, with a button that opens
 * CpuCoolerActivity. The base onCreate calls initLayout, which sets up the toolbar, starts the
 * read and loads an ad. The subscriber stores each result in cpuTemperature, and doFinally then
 * draws the text, so the text is drawn on completion and also on error or disposal with whatever
 * value was stored. The subscription is kept in disposable and disposed in onDestroy.
 */
package aldenix.freewifi.spinnertools.ui.intensify.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import base.util.core.Logger;
import shared.toolkit.android.prefs.Preferences;
import common.monitor.cpu.scanner.CpuTemperatureScanner;
import common.monitor.cpu.model.CpuTemperatureResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.booster.main.ui.feature.util.TemperatureFormatter;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.ActivityCpuMonitorBinding;
import aldenix.freewifi.spinnertools.ui.junk.cpucooler.CpuCoolerActivity;

public class CpuMonitorActivity extends BaseRemindActivity {
    public static final String TAG = CpuMonitorActivity.class.getSimpleName();

    public ActivityCpuMonitorBinding binding;
    /**
     * Holds the temperature subscription so onDestroy can cancel it.
     */
    public CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Null until a result arrives; updateTemperatureText treats null as 0.
     */
    public CpuTemperatureResult cpuTemperature;

    @Override
    public ViewGroup getContentContainer() {
        return binding.a;
    }

    @Override
    public String getRemindType() {
        return "cpu_cooler";
    }

    private void updateTemperatureText() throws Exception {
        binding.b.setVisibility(View.VISIBLE);
        Logger.logWithTag(TAG, "doFinally");
        // A missing result and a reading of exactly 0.0 both show the unavailable text.
        double temperature = cpuTemperature != null ? cpuTemperature.getTemperature() : 0;
        if (temperature == 0.0d) {
            binding.e.setText(getResources().getString(R.string.temperature_unavailable));
        } else if (Preferences.getInstance().getBoolean("key_is_celsius_unit", true)) {
            binding.e.setText(getResources().getString(R.string.temperature_v2, String.valueOf(temperature)));
        } else {
            // Converted by TemperatureFormatter and passed as the single format argument.
            String fahrenheit = TemperatureFormatter.toFahrenheit(temperature);
            binding.e.setText(getResources().getString(R.string.temperature_fahrenheit, new Object[]{fahrenheit}));
        }
    }

    private void onTemperatureResult(CpuTemperatureResult result) throws Exception {
        Logger.logWithTag(TAG, "cpuTemperatureResult = " + result);
        // Only stores the value; if several results arrive, the last one is drawn.
        cpuTemperature = result;
    }

    @Override
    public void showContentView(View contentView) {
        binding.a.setVisibility(View.VISIBLE);
        binding.a.removeAllViews();
        binding.a.addView(contentView);
    }

    @Override
    public void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cpu_monitor);
        initToolbar();
        refreshTemperature();
        binding.d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CpuCoolerActivity.start(CpuMonitorActivity.this, "wakeup_cpu_cooler");
                finish();
            }
        });
        loadNativeAd("native_wake");
    }

    // Reads the temperature in the background and updates the text on the main thread
    public final void loadTemperature() {
        // doFinally sits upstream of the subscriber, so each result reaches onTemperatureResult
        // before completion triggers updateTemperatureText on the main thread.
        this.disposable.add(CpuTemperatureScanner.readTemperature().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(()-> Logger.logWithTag(TAG, "doOnComplete")).doFinally(()-> updateTemperatureText()).subscribe(result-> onTemperatureResult(result)));
    }

    public final void refreshTemperature() {
        loadTemperature();
    }

    public final void initToolbar() {
        // The toolbar is titled and installed as the support action bar before home-as-up is
        // enabled, since getSupportActionBar is null until then.
        this.binding.c.setTitle(R.string.cpu_monitor);
        if (Build.VERSION.SDK_INT >= 21) {
            this.binding.c.setElevation(0.0f);
        }
        setSupportActionBar(this.binding.c);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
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
        // Disposing a read that has not finished cancels it and still runs doFinally.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Same menu handling as the battery page: the clean item deletes "cpu_cooler" records and
        // closes, and the other handled id goes through onBackPressed.
        if (itemId != R.id.action_memory_clean_all) {
            if (itemId != 16908332) {
                return super.onOptionsItemSelected(item);
            }
            Logger.log("click home");
            onBackPressed();
            return true;
        }
        clearRecord("cpu_cooler");
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Logs, then defers to the base handling, which may show the exit ad before finishing.
        Logger.log("onBackPressed()");
        super.onBackPressed();
    }
}
