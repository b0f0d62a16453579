/*
 * Checks that activity configs are fetched from the local reward server, cached in the Room
 * database, and read from that cache once the server is gone, and that request failures reach the
 * scratch-card and wheel view models as errors. Each test starts the server with one scratch_card
 * activity of count 4 and a single task worth 20 coins, and stops it afterward.
 */
package app.reward.repository;

import static app.reward.RewardTestSupport.startServer;
import static app.reward.RewardTestSupport.tasks;
import static app.reward.RewardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.android.reward.activity.scratchcard.ScratchCardViewModel;
import com.android.reward.activity.wheel.WheelViewModel;
import com.android.reward.source.local.RewardDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ConfigHolder;
import app.config.MetaDataAppConfig;
import app.core.reward.model.ActivityConfig;
import app.reward.local.config.ActivityConfigLocalData;
import app.reward.remote.ActivityRepository;
import app.reward.server.RewardServer;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Activity configs: fetched from the reward server once a day, then served from the local Room cache. */
@RunWith(RobolectricTestRunner.class)
public class ActivityConfigRepositoryTest {
    private RewardServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        server.defineActivity("scratch_card", 4, tasks("scratch", 20));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T onIo(Single<T> single) {
        // Subscribes on the io scheduler and blocks for the result, so database and network work
        // leave the test thread.
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static int cachedRows() {
        return onIo(Single.fromCallable(() -> {
            // Counts every row in activity_config, whichever activity it belongs to.
            try (Cursor cursor = RewardDatabase.Companion.getInstance().query("SELECT COUNT(*) FROM activity_config", null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        }));
    }

    @Test
    public void configComesFromTheServerOnceAndThenFromTheLocalCache() {
        assertTrue(ConfigHolder.getConfig() instanceof MetaDataAppConfig);
        assertEquals("127.0.0.1", Uri.parse(ConfigHolder.getBaseUrl()).getHost());

        ActivityConfigRepository repository = ActivityConfigRepository.factory.create(ActivityConfigLocalData.instance,
                ActivityRepository.instance);
        ActivityConfig fetched = onIo(repository.getActivityConfig("scratch_card"));
        assertEquals("scratch_card", fetched.getActivityId());
        assertEquals(4, fetched.getRemainingCount());
        assertEquals(1, cachedRows());

        // With the server stopped, the second call can only succeed from the row cached by the
        // first, which still reports 4 and the scratch task.
        server.stop();
        ActivityConfig cached = onIo(repository.getActivityConfig("scratch_card"));
        assertEquals(4, cached.getRemainingCount());
        assertEquals("scratch", cached.getTasks().get(0).getTaskId());

        onIo(Single.fromCallable(() -> {
            ActivityConfigLocalData.instance.saveActivityConfig("scratch_card", fetched);
            return true;
        }));
        // Saving the same activity again replaces its row instead of adding a second.
        assertEquals(1, cachedRows());
    }

    @Test
    public void failedRequestsReachTheScreensAsErrors() {
        ScratchCardViewModel scratch = new ScratchCardViewModel(ActivityConfigRepository.factory.create(
                ActivityConfigLocalData.instance, ActivityRepository.instance));
        // Stopped before loading so the request fails.
        server.stop();
        // A no-op observer keeps the result LiveData active while the load runs.
        scratch.getResultData().observeForever(value -> { });
        scratch.loadActivityConfig();
        waitFor(() -> scratch.getResultData().getValue() != null);
        assertTrue(scratch.getResultData().getValue(), scratch.getResultData().getValue().startsWith("{\"code\":-1"));
        // The failed load reports as not done, and the error body starts with a code of -1.
        assertEquals(false, scratch.isRequestDone());

        WheelViewModel wheel = new WheelViewModel(RuntimeEnvironment.getApplication());
        wheel.fetchTaskPush();
        waitFor(() -> wheel.getErrorLiveData().getValue() != null);
        assertNull(wheel.getTaskPushLiveData().getValue());
        // Nothing is cached when every request failed.
        assertEquals(0, cachedRows());
    }
}
