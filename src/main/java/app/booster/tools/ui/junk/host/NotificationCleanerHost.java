package app.booster.tools.ui.junk.host;

/**
 * Implemented by the notification cleaner screen: the list asks it to start the clean, the clean
 * animation tells it when it is over.
 */
public interface NotificationCleanerHost {

    void startClean();

    void onAnimateOutEnd();
}
