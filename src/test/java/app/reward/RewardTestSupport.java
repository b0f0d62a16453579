/*
 * Shared setup for the reward tests: starts the local reward server on the port taken from the
 * configured base URL after clearing cached singletons, builds task maps, and drives the main
 * looper while waiting on work done by other threads.
 */
package app.reward;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.android.reward.netweork.RewardService;
import com.android.reward.source.local.RewardDatabase;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config.ConfigHolder;
import app.lib.reward.chain.CooldownHandler;
import app.reward.repository.ActivityConfigRepository;
import app.reward.repository.RewardVideoAdRepository;
import app.reward.repository.UserRepository;
import app.reward.server.RewardServer;
import app.reward.ui.SignInManager;

/** Starts the replacement reward server on the port of the app's setting and clears the reward singletons. */
public final class RewardTestSupport {
    private RewardTestSupport() {
    }

    public static RewardServer startServer() throws IOException {
        // Cleared first so no repository or service built in an earlier test keeps its state into
        // this one.
        resetSingletons();
        RewardServer server = new RewardServer(Uri.parse(ConfigHolder.getBaseUrl()).getPort());
        server.start();
        return server;
    }

    public static Map<String, Integer> tasks(Object... idsAndCoins) {
        Map<String, Integer> tasks = new LinkedHashMap<>();
        // Reads the arguments as id, coin pairs, so tasks("scratch", 20) gives {scratch=20}; an
        // odd count or wrong types throws, and LinkedHashMap keeps the given order.
        for (int i = 0; i < idsAndCoins.length; i += 2) {
            tasks.put((String) idsAndCoins[i], (Integer) idsAndCoins[i + 1]);
        }
        return tasks;
    }

    /** Runs the main looper (advancing its clock) until the condition holds; network answers come from threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Each pass advances the looper clock by 50 ms and sleeps 20 ms of real time for other
            // threads, until a 10-second real deadline.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void resetSingletons() {
        RewardService.instance = null;
        UserRepository.instance = null;
        ActivityConfigRepository.instance = null;
        RewardVideoAdRepository.instance = null;
        SignInManager.instance = null;
        // These two are set by reflection, and the cooldown timestamp goes back to -1 rather than
        // null.
        setStatic(RewardDatabase.class, "instance", null);
        setStatic(CooldownHandler.class, "lastGrantAt", -1L);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
