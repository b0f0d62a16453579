package core.app.feature.ui.boost.callback;

/**
 * A host of the memory boost pages: switches to the boost animation and to the result page.
 */
public interface BoostCallback {
    void showResult();

    void showProgress();
}
