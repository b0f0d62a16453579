/*
 * Hosts the CPU cooler flow in one container and picks its first screen from the time of the last
 * cooling. onCreate reads the stored "key_last_cpu_cool" time: within two minutes it calls
 * showRecentCoolResult, otherwise it shows the scanning fragment. The scanning fragment calls back
 * through CpuCoolerListener to swap in the cooldown fragment. The cooldown fragment's own callback
 * then calls showResultFragment. Each swap replaces whatever is in R.id.container, so only one
 * stage shows at a time.
 */
package aldenix.freewifi.spinnertools.ui.junk.cpucooler;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import common.base.core.util.AppContext;
import app.boost.ui.StatusBarUtils;
import shared.toolkit.android.prefs.Preferences;

import app.booster.main.ui.feature.cooler.CpuCoolerListener;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.CpuCoolerActivityBinding;
import aldenix.freewifi.spinnertools.ui.junk.cpucooler.cooldown.CpuCoolerCooldownFragment;
import aldenix.freewifi.spinnertools.ui.junk.cpucooler.scanning.CpuCoolerScanningFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.GeneralResultFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseActivity;

public class CpuCoolerActivity extends BaseActivity implements CpuCoolerListener {
    public static final String TAG = CpuCoolerActivity.class.getSimpleName();

    public CpuCoolerActivityBinding binding;

    /**
     * Launches the screen and passes the caller's tag under the "com.clean.master.professor.from"
     * extra; nothing in this class reads it back.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, CpuCoolerActivity.class);
        intent.putExtra("com.clean.master.professor.from", from);
        context.startActivity(intent);
    }

    /**
     * One instance per activity object, created when the activity is constructed and reused by
     * showScanningFragment.
     */
    public CpuCoolerScanningFragment scanningFragment = CpuCoolerScanningFragment.newInstance();

    @Override
    public GeneralResultFragment createResultFragment() {
        //判断是哪个方法进来的
        boolean isFromCoolDown = Preferences.getInstance().getBoolean("key_is_from_cool_down");
        // A true "key_is_from_cool_down" flag picks the normal-result title, and a false one picks
        // the cooled title.
        String title = AppContext.getContext().getString(isFromCoolDown ? R.string.cpu_cooler_result_normal : R.string.cpu_cooler_result_cooled);
        return GeneralResultFragment.newInstance(TAG, title);


    }

    @Override
    public void showCooldownFragment() {
        // commitAllowingStateLoss lets this run from the scanning fragment's delayed callback even
        // after the activity has saved its state, at the cost that the swap may be lost on
        // restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, CpuCoolerCooldownFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    public void showRecentCoolResult() {
        showResultFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cpu_cooler_activity);

        StatusBarUtils.apply(this);

        initToolbar();

        long lastCleanTime = Preferences.getInstance().getLong("key_last_cpu_cool", 0L);

        // With the default 0 for a never-stored time the difference is huge, so scanning runs; a
        // cooling 90000 ms ago gives 90000 < 120000, so the result shows instead.
        if (System.currentTimeMillis() - lastCleanTime < 120000L) {
            //距离上次降温不足两分钟，直接显示结果
            showRecentCoolResult();
        } else {
            showScanningFragment();
        }

        loadNativeAd("native_junk");
        loadFullscreenAd("fullscreen_junk");
    }

    public final void showScanningFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // The tag check catches a scanning fragment that the FragmentManager restored from saved
        // state, which is a different object from the field, so it is not added twice; plain
        // commit is fine because this runs from onCreate, before state is saved.
        if (!scanningFragment.isAdded() && manager.findFragmentByTag(CpuCoolerScanningFragment.TAG) == null)
            manager.beginTransaction()
                    .replace(R.id.container, scanningFragment, CpuCoolerScanningFragment.TAG)
                    .commit();
    }

    public final void initToolbar() {
        binding.toolbar.setTitle(R.string.cpu_cooler_title);
        // setElevation only exists from API 21, so the call is skipped on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0.f);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }


}
