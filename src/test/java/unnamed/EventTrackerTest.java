/*
 * Checks that EventTracker merges common properties by key regardless of case: a later write
 * replaces the earlier value and takes the key's new spelling, keys absent from a merge are kept,
 * and removeKey drops a key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The common properties EventTracker adds to every event: merged by key regardless of case, and kept on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void commonPropertiesMergeIgnoringTheKeysCase() throws Exception {
        AppManager.setApplication(RuntimeEnvironment.getApplication());
        EventTracker tracker = EventTracker.getInstance();
        // The tracker is a singleton that keeps its data on disk, so it is cleared first to start
        // from an empty set.
        tracker.clear();

        tracker.mergeData(new JSONObject().put("Channel", "store_a").put("level", 3));
        tracker.mergeData(new JSONObject().put("channel", "store_b"));

        JSONObject cached = tracker.getCachedData();
        assertEquals("store_b", cached.getString("channel"));
        // The second merge replaced "Channel" instead of adding a second key. "level", which that
        // merge lacked, still reads 3.
        assertFalse(cached.has("Channel"));
        assertEquals(3, cached.getInt("level"));

        tracker.removeKey("level");
        assertFalse(tracker.getCachedData().has("level"));
    }
}
