package app.core.feature.ui.junk.photo;

/**
 * Implemented by the similar photo screen; its load page starts the clean and its delete page
 * hands over to the result.
 */
public interface CleanCallback {
    void startClean();

    void finishAndReturn();
}
