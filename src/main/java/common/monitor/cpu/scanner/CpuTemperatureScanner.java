package common.monitor.cpu.scanner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import common.monitor.cpu.model.CpuTemperatureResult;
import io.reactivex.Maybe;

/**
 * Reads the CPU temperature from the kernel's thermal zones: the highest "temp" value of the
 * /sys/class/thermal/thermal_zoneN folders, in degrees Celsius (values above 1000 are
 * millidegrees and are divided by 1000). 0 when no zone can be read.
 */
public class CpuTemperatureScanner {

    private static final String THERMAL_DIR = "/sys/class/thermal";

    /** Reads once on subscription and emits one result. */
    public static Maybe<CpuTemperatureResult> scan() {
        return Maybe.fromCallable(() -> new CpuTemperatureResult(readMaxTemperature()));
    }

    public static Maybe<CpuTemperatureResult> readTemperature() {
        return scan();
    }

    private static double readMaxTemperature() {
        File[] zones = new File(THERMAL_DIR).listFiles((dir, name) -> name.startsWith("thermal_zone"));
        double max = 0;
        if (zones == null) {
            return max;
        }
        for (File zone : zones) {
            double value = readZone(new File(zone, "temp"));
            if (value > 1000) {
                value /= 1000;
            }
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private static double readZone(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line != null ? Double.parseDouble(line.trim()) : 0;
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }
}
