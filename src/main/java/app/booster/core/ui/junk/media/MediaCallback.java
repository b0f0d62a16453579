package app.booster.core.ui.junk.media;

/**
 * Implemented by the media screens; the list page calls it when delete is tapped.
 */
public interface MediaCallback {
    void onDeleteClick();
}
