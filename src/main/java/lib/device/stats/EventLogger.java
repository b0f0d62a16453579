package lib.device.stats;

import base.util.core.Logger;

/**
 * Scene events. No analytics backend is joined to the scenes, so events are only logged.
 */
public class EventLogger {

    public static void logEvent(String event) {
        Logger.d("EventLogger", event);
    }
}
