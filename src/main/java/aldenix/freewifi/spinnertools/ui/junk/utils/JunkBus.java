/*
 * Keeps one process-wide list of subscribers and calls each of them synchronously from post.
 * Events can be of any type, and each subscriber picks out the ones it handles.
 */
package aldenix.freewifi.spinnertools.ui.junk.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Events of the junk clean flow, handed to every registered subscriber on the posting thread.
 */
public class JunkBus {
    public static class CleanStartEvent {
    }

    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final JunkBus INSTANCE = new JunkBus();
    /**
     * Copy-on-write: post iterates over a snapshot, so a subscriber may register or unregister
     * during delivery. Registering the same subscriber twice delivers each event to it twice.
     */
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public static JunkBus getInstance() {
        return INSTANCE;
    }

    public void register(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }
}
