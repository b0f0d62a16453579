/*
 * Gives one shared monitor whose subscribe starts a fresh timer for each caller. Each tick reads
 * the temperature on an I/O thread and hands it to the consumer on the main thread. The reading
 * comes from the CPU scanner, or from the battery when the scanner gives zero or less.
 */
package lib.device.stats.thermal;

import com.android.scene.utils.BatteryUtils;

import java.util.concurrent.TimeUnit;

import common.base.core.util.AppContext;
import common.monitor.cpu.scanner.CpuTemperatureScanner;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the device temperature at once and then every few seconds: the CPU's thermal zones, or
 * the battery temperature when no zone can be read. Readings arrive on the main thread.
 */
public class TemperatureMonitor {

    private static final long PERIOD_SECONDS = 3;

    private static final TemperatureMonitor INSTANCE = new TemperatureMonitor();

    public static TemperatureMonitor getInstance() {
        return INSTANCE;
    }

    public Disposable subscribe(Consumer<TemperatureReading> consumer) {
        // An initial delay of 0 gives the first reading at once, then one every 3 seconds. An
        // error is printed and, as in RxJava, ends that subscription, so the caller must dispose
        // the returned handle to stop it.
        return Observable.interval(0, PERIOD_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .map(tick -> read())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
    }

    private static TemperatureReading read() {
        double cpu = CpuTemperatureScanner.scan().blockingGet().getTemperature();
        if (cpu > 0) {
            return new TemperatureReading((float) cpu);
        }
        return new TemperatureReading(BatteryUtils.INSTANCE.getTemperature(AppContext.get()));
    }

    public static class TemperatureReading {
        private final float temperature;

        public TemperatureReading(float temperature) {
            this.temperature = temperature;
        }

        /** Degrees Celsius. */
        public float getTemperature() {
            return temperature;
        }
    }
}
