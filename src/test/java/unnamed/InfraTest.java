/*
 * Exercises the app's shared helpers one at a time: the preference groups with their pending
 * writes, the key-value store, per-episode watch counts, main- and worker-thread posting, and the
 * logger's adapter filtering. Utils.init runs before each test so helpers that reach the
 * Application through it have one. The threading test drives the main looper with Robolectric's
 * shadow but waits on a latch for the worker.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.blankj.utilcode.util.Utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class InfraTest {

    @Before
    public void startApp() {
        // the app's start hands the Application over (MainApplication)
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void preferencesKeepTheirValuesAndCachesClear() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.getSettingsPrefs(app).putString("user", "u1").putLong("count", 3L).commit();
        Prefs.getCachePrefs(app).putBoolean("shown", true).commit();

        assertEquals("u1", Prefs.getSettingsPrefs(app).getString("user", null));
        assertEquals(3L, Prefs.getSettingsPrefs(app).getLong("count", 0L));
        assertTrue(Prefs.getCachePrefs(app).getBoolean("shown", false));

        // Clearing the caches empties the cache group only; the settings group still holds "user",
        // as the next assert checks.
        Prefs.clearAllCaches();
        assertFalse(Prefs.getCachePrefs(app).getBoolean("shown", false));
        assertEquals("u1", Prefs.getSettingsPrefs(app).getString("user", null));
    }

    @Test
    public void pendingWritesStayUntilApplied() {
        Application app = RuntimeEnvironment.getApplication();
        // putInt only stages the write on this Prefs object. A fresh getCommonPrefs still reads
        // the default 0 until applyChanges runs.
        Prefs prefs = Prefs.getCommonPrefs(app).putInt("days", 5);
        assertEquals(0, Prefs.getCommonPrefs(app).getInt("days", 0));
        prefs.applyChanges();
        assertEquals(5, Prefs.getCommonPrefs(app).getInt("days", 0));
        // A key that was never written reads as 0L.
        assertEquals(0L, PrefStore.getLong("missing"));
    }

    @Test
    public void keyValueStoreKeepsValuesByStoreName() {
        // Each test that touches the store calls init itself before any access.
        KeyValueStore.getInstance().init();
        KeyValueStore.getInstance().getMmkv("settings").encode("mode", 2);
        assertEquals(2, KeyValueStore.getInstance().getStore("settings").decodeInt("mode", 0));
        // getMmkv and getStore reach the same "settings" store by name. A different name, "other",
        // does not see its "mode" value and reads the default 0.
        assertEquals(0, KeyValueStore.getInstance().getMMKV("other").decodeInt("mode", 0));
    }

    /** A drama's saved watch count is read back while its episode is still the current one. */
    @Test
    public void dramaWatchCountIsReadBackForItsEpisode() {
        KeyValueStore.getInstance().init();
        DramaItem2 item = new DramaItem2();
        item.dramaInfo = new Drama();
        item.dramaInfo.id = 31;
        item.dramaInfo.current = 3;
        // The count 7 is saved while the current episode is 3. Moving current to 4 makes the read
        // return 0, so the lookup depends on the episode as well as the drama id 31.
        VisitStats.INSTANCE.setCountOf(item, 7);
        assertEquals(7, VisitStats.INSTANCE.getCountForDrama(item));
        item.dramaInfo.current = 4;
        assertEquals(0, VisitStats.INSTANCE.getCountForDrama(item));
    }

    @Test
    public void handlerUtilRunsOnMainAndWorkerThreads() throws Exception {
        AtomicReference<Thread> mainRun = new AtomicReference<>();
        HandlerUtil.post(() -> mainRun.set(Thread.currentThread()));
        Runnable cancelled = () -> mainRun.set(null);
        // The delayed task is removed before the looper moves. Idling for 2 seconds passes its
        // 1000 ms delay, so a leftover task would set mainRun to null and fail the check.
        HandlerUtil.postDelayed(cancelled, 1000L);
        HandlerUtil.removeCallbacks(cancelled);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(Looper.getMainLooper().getThread(), mainRun.get());

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> workerRun = new AtomicReference<>();
        HandlerUtil.runInBackground(() -> {
            workerRun.set(Thread.currentThread());
            done.countDown();
        });
        // The worker runs on its own thread, which idling the main looper does not drive, so the
        // test waits on the latch for up to 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), workerRun.get());
    }

    @Test
    public void logger2WritesThroughItsAdaptersOrWhenDebugIsOn() {
        ShadowLog.clear();
        // With debug off and no adapter added by the test, logDebug writes nothing under the tag
        // "Logger2".
        Logger2.setDebugEnabled(false);
        Logger2.logDebug("quiet");
        assertTrue(ShadowLog.getLogsForTag("Logger2").isEmpty());

        // This adapter accepts only WARN and above, so the later debug line stays out and the
        // error line appears under "Logger2".
        Logger2.addAdapter(new ConsoleLogAdapter(LogFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).tag("app").build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return priority >= Log.WARN;
            }
        });
        Logger2.logDebug("still quiet");
        Logger2.logError("failed");
        assertTrue(ShadowLog.getLogsForTag("Logger2").stream().anyMatch(item -> "failed".equals(item.msg)));
        assertFalse(ShadowLog.getLogsForTag("Logger2").stream().anyMatch(item -> "still quiet".equals(item.msg)));
    }
}
