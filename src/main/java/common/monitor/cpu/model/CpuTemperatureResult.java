package common.monitor.cpu.model;

/**
 * One CPU temperature reading in degrees Celsius; 0 when nothing could be read.
 */
public class CpuTemperatureResult {

    private final double temperature;

    public CpuTemperatureResult(double temperature) {
        this.temperature = temperature;
    }

    public double getTemperature() {
        return temperature;
    }

    @Override
    public String toString() {
        return "CpuTemperatureResult{temperature=" + temperature + "}";
    }
}
