package booster.core.app.feature.module.battery;

/**
 * Implemented by the battery saver screen; its fragments call it to move on.
 */
public interface BatterySaverCallback {
    void showResult();

    void showProgress();
}
