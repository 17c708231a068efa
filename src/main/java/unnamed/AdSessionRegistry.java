/*
 * Keeps one ElapsedTimeTracker per string key in a static map and forwards HTTP call lifecycle
 * events to it. onCallStart creates the tracker the first time it sees a key, through register,
 * which seeds a stored time parsed from one token of the key. Every other event method only looks
 * the key up and, when a tracker exists, calls a single mark method on it. An event for a key that
 * has not started yet finds null and is dropped. This class never removes entries, and the plain
 * HashMap is used without any synchronization.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class AdSessionRegistry {

    /**
     * Maps each call key to its tracker. Entries are added only in register, where put replaces
     * any earlier tracker for the same key; every event method and get read from it.
     */
    private static Map<String, ElapsedTimeTracker> juliet = new HashMap<>();

    /**
     * Response-headers end is recorded through markResumeTime. An unknown key is ignored, so no
     * tracker is created here.
     */
    public static void onResponseHeadersEnd(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markResumeTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request-headers end is recorded through markCloseTime.
     */
    public static void onRequestHeadersEnd(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markCloseTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Connect start is recorded through markStartTime.
     */
    public static void onConnectStart(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markStartTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request-headers start is recorded through markOpenTime.
     */
    public static void onRequestHeadersStart(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markOpenTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is the only event that registers a key. A repeated onCallStart for a known key skips
     * register, so the existing tracker and its stored time survive and only markBaseTime is
     * called again.
     */
    public static void onCallStart(String str) {
        // The check must run before the lookup below; otherwise the first call start for a key
        // would find no tracker and its base time would be lost.
        if (!juliet.containsKey(str)) {
            register(str);
        }
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markBaseTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Response-headers start is recorded through markPauseTime.
     */
    public static void onResponseHeadersStart(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markPauseTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the tracker for the key, or null when neither onCallStart nor register has run for
     * it.
     */
    public static ElapsedTimeTracker get(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bravo;
    }

    /**
     * Request-body end is recorded through markLastTime.
     */
    public static void onRequestBodyEnd(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markLastTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Response-body start is recorded through markStopTime.
     */
    public static void onResponseBodyStart(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markStopTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failed call is recorded through markDoneTime, and its entry stays in the map like a
     * finished one.
     */
    public static void onCallFailed(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markDoneTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Response-body end is recorded through markEndTime.
     */
    public static void onResponseBodyEnd(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markEndTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * DNS start is recorded through markCheckTime.
     */
    public static void onDnsStart(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markCheckTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Connect end is recorded through markFinishTime.
     */
    public static void onConnectEnd(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markFinishTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Call end is recorded through markWakeTime. The entry is kept afterwards, so get still
     * returns it.
     */
    public static void onCallEnd(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markWakeTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * DNS end is recorded through markSuspendTime.
     */
    public static void onDnsEnd(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markSuspendTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Always builds a new tracker and stores it under id, so calling this directly for a known key
     * discards the marks already recorded. For example, if the key holds a token that reads 1500
     * once the prefix text is removed, the stored time becomes 1500; with no such token it stays
     * 0.
     */
    public static void register(String id) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = new ElapsedTimeTracker();
        // With returnDelims false, the delimiter characters split the key but are never returned
        // as tokens.
        StringTokenizer tokenizer = new StringTokenizer(id, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long readerStartTime = 0;
        // only the first token carrying the prefix is parsed; a bad number leaves 0
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (null != token && token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // String.replace strips every occurrence of the prefix text in the token, not
                    // only the leading one, before the rest is parsed as a long.
                    readerStartTime = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                } catch (Exception e) {
                    // ignore
                }
                break;
            }
        }
        // The stored time is set before put, so any later lookup already sees the seeded value.
        bravo.setStoredTime(readerStartTime);
        juliet.put(id, bravo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void onSecureConnectEnd(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markLastStart();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void onRequestBodyStart(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markLapTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void onSecureConnectStart(String str) {
        long startTime = System.currentTimeMillis();
        ElapsedTimeTracker bravo = juliet.get(str);
        if (bravo != null) {
            bravo.markBeginTime();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456663L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
