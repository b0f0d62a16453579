package app.booster.main.ui.feature.cooler;

/**
 * Implemented by the CPU cooler screen; its scanning and cooldown pages call it to move on.
 */
public interface CpuCoolerListener {
    void showCooldownFragment();

    void showRecentCoolResult();
}
