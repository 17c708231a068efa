/*
 * Checks the StateGate singleton in two ways: a key held by one position holds back tasks queued
 * under other keys until it is released, and changes to the active flag reach the listeners added
 * to the gate. The gate's work is checked only after the main looper is idled, so each step idles
 * before it asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward gate: while one ad position holds a key, the other positions' ad tasks wait for its release.
 */
@RunWith(RobolectricTestRunner.class)
public class StateGateTest {

    /**
     * Runs everything posted to the main looper; the gate's queued tasks are checked only after
     * this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void taskOfAnotherPositionWaitsUntilTheHeldKeyIsReleased() {
        StateGate gate = StateGate.getInstance();
        List<String> ran = new ArrayList<>();

        // With "reward" held, the feed task queued next must wait, while a task queued under the
        // held key itself still runs.
        gate.addKeyAsync("reward");
        gate.whenAvailable("feed", () -> ran.add("feed"));
        gate.whenAvailable("reward", () -> ran.add("reward"));
        idle();
        assertEquals(List.of("reward"), ran);

        // Releasing the key lets the waiting feed task run; a task for "splash", queued when no
        // key is held, then runs on the next idle.
        gate.releaseKey("reward");
        idle();
        assertEquals(List.of("reward", "feed"), ran);

        gate.whenAvailable("splash", () -> ran.add("splash"));
        idle();
        assertEquals(List.of("reward", "feed", "splash"), ran);
    }

    @Test
    public void listenersHearWhenARewardedAdHoldsTheGate() {
        StateGate gate = StateGate.getInstance();
        List<Boolean> heard = new ArrayList<>();
        ResultCallback2<Boolean> listener = heard::add;
        gate.addListener(listener);
        // The gate is a shared singleton, so the listener is removed in finally, and later tests'
        // flag changes don't reach it.
        try {
            gate.setActive(true);
            assertTrue(gate.isActive());
            gate.setActive(false);
            assertFalse(gate.isActive());
            assertEquals(List.of(true, false), heard);
        } finally {
            gate.removeListener(listener);
        }
    }
}
