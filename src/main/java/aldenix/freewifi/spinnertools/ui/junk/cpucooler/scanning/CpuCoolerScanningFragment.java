/*
 * Runs the scanning stage: it spins the cooler icon, reads the CPU temperature off the main thread
 * and shows it, then after five seconds hands over to the cooldown stage. onActivityCreated starts
 * four things: the endless rotation, the scan, a finishCooling call delayed by 5000 ms, and a 5000
 * ms background fade from the normal through the mid to the high temperature color. Scan results
 * are kept in temperatureResult and shown when the scan stream ends, counting up from half the
 * value over what remains of the five seconds. finishCooling asks the host for the cooldown
 * fragment and records the time the activity uses to skip scanning.
 */
package aldenix.freewifi.spinnertools.ui.junk.cpucooler.scanning;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import common.base.core.util.AppContext;
import base.util.core.Logger;
import shared.toolkit.android.prefs.Preferences;
import common.monitor.cpu.model.CpuTemperatureResult;
import common.monitor.cpu.scanner.CpuTemperatureScanner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import app.booster.main.ui.feature.cooler.CpuCoolerListener;
import app.booster.main.ui.feature.util.TemperatureFormatter;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseFragment;

public class CpuCoolerScanningFragment extends BaseFragment {

    public static final String TAG = CpuCoolerScanningFragment.class.getSimpleName();
    public ImageView iconView;
    public TextView temperatureView, unitView;
    /**
     * Set by casting the host in onAttach, so the host activity must implement CpuCoolerListener
     * or attaching throws ClassCastException.
     */
    public CpuCoolerListener listener;
    /**
     * Holds the scan subscription so onDestroy can stop it.
     */
    public CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Last result emitted by the scan, null until the first one arrives; showTemperature treats
     * null as no reading.
     */
    public CpuTemperatureResult temperatureResult;
    public ValueAnimator colorAnimator;
    public LinearLayout contentView;
    public ObjectAnimator rotationAnimator;

    public static CpuCoolerScanningFragment newInstance() {
        Bundle b = new Bundle();
        CpuCoolerScanningFragment fragment = new CpuCoolerScanningFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (CpuCoolerListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cpu_cooler_scanning_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    public final void bindViews(View view) {
        iconView = view.findViewById(R.id.cpu_cooler_icon);
        temperatureView = view.findViewById(R.id.temperature_tv);
        unitView = view.findViewById(R.id.unit_tv);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isAdded()) {
            return;
        }

        // The faded background belongs to the activity's layout, and the cast requires
        // R.id.content_layout to be a LinearLayout there.
        contentView = (LinearLayout) getActivity().findViewById(R.id.content_layout);

        //获取中心图片转动的动画
        startRotation();

        loadTemperature();

        // The handover delay matches the 5000 ms color fade, so the background reaches the high
        // color as the cooldown screen takes over.
        iconView.postDelayed(() -> finishCooling(), 5000);

        //colorAnimation
        startColorAnimation();
    }

    private void finishCooling() {
        // isAdded is tested before getActivity, so the finishing check is never reached on a
        // detached fragment, where getActivity would return null.
        if (listener != null && isAdded() && !getActivity().isFinishing()) {
            listener.showCooldownFragment();
            // The timestamp is written only when a listener is attached and the screen is still
            // open. The activity skips scanning for two minutes after it.
            Preferences.getInstance().putLong("key_last_cpu_cool", System.currentTimeMillis());
        }
    }

    public final void startColorAnimation() {
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(AppContext.getContext(), R.color.cpu_temp_color_normal),
                ContextCompat.getColor(AppContext.getContext(), R.color.cpu_temp_color_mid),
                ContextCompat.getColor(AppContext.getContext(), R.color.cpu_temp_color_high));
        colorAnimator.setDuration(5000);
        colorAnimator.addUpdateListener(animation -> onColorChanged(animation));
        colorAnimator.start();
    }

    private void onColorChanged(ValueAnimator animation) {
        if (getActivity() == null) return;

        int color = (int) animation.getAnimatedValue();
        contentView.setBackgroundColor(color);
    }

    public final void startRotation() {

        // One full turn every 2000 ms, restarting at 0 degrees forever, until onDestroy cancels
        // it.
        rotationAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
        rotationAnimator.setDuration(2 * 1000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        //线性旋转动画
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    public final void loadTemperature() {
        long startTime = System.currentTimeMillis();

        // The scan runs on the io scheduler and delivers on the main thread, so the result
        // handlers can touch views. Each emitted result overwrites the previous one. doFinally
        // runs after completion, an error or disposal, so the display step happens even when no
        // result arrived.
        disposable.add(CpuTemperatureScanner.scan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    Logger.log(TAG, "doOnComplete");

                })
                .doFinally(() -> showTemperature(startTime))
                .subscribe(b -> onTemperatureResult(b)));
    }

    private void showTemperature(long startTime) throws Exception {
        // This is also reached when onDestroy disposes the scan; the check only skips the work
        // once the fragment has no activity.
        if (getActivity() == null) return;

        Logger.log(TAG, "doFinally");

        double value = temperatureResult != null ? temperatureResult.getTemperature() : 0.0;
        // Both a missing result and a reading of exactly 0.0 hide the number and skip the
        // animation.
        if (value == 0.0) {
            temperatureView.setVisibility(View.INVISIBLE);
        } else {
            temperatureView.setVisibility(View.VISIBLE);
            String num = null;
            // Celsius is the default when the unit preference was never stored. The Celsius branch
            // sets the text at once, while in Fahrenheit only the animator below writes the
            // number.
            if (Preferences.getInstance().getBoolean("key_is_celsius_unit", true)) {
                num = String.valueOf(value);
                temperatureView.setText(String.valueOf(value));
                unitView.setText(R.string.cpu_cooler_celsius_unit);
            } else {
                num = TemperatureFormatter.toFahrenheit(value);
                unitView.setText(R.string.cpu_cooler_fahrenheit_unit);
            }

            long usedTime = System.currentTimeMillis() - startTime;
            // Both branches pass the number on as a string, so the animation's end value is parsed
            // back from it.
            float endValue = Float.parseFloat(num);

            // Counts up from half the reading: for 42.0 it runs from 21.0 to 42.0, shown with one
            // decimal place.
            ValueAnimator temperatureAnimator = ValueAnimator.ofFloat(endValue / 2.f, endValue);
            // Take 5000 ms, minus the scan time, minus a 200 ms margin. An 800 ms scan gives 4000
            // ms. A scan over 4800 ms gives 0, as setDuration rejects a negative duration.
            temperatureAnimator.setDuration(Math.max(0, 5000 - usedTime - 200));
            temperatureAnimator.setInterpolator(new LinearInterpolator());
            temperatureAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Locale.US keeps a dot as the decimal separator whatever the device locale
                    // is.
                    temperatureView.setText(String.format(Locale.US, "%.1f", value));
                }
            });
            temperatureAnimator.start();
        }
    }

    private void onTemperatureResult(CpuTemperatureResult temperatureResult) throws Exception {
        Logger.log(TAG, "cpuTemperatureResult = " + temperatureResult);
        // The result is only stored here; showTemperature reads it when the scan stream ends.
        this.temperatureResult = temperatureResult;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The rotation repeats forever, so it must be cancelled here. Disposing the scan also
        // triggers its doFinally step.
        cancelAnimator(rotationAnimator);

        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The color fade paints the activity's view, so it is cancelled together with this
        // fragment's view instead of waiting for onDestroy.
        cancelAnimator(colorAnimator);
    }
}
