/*
 * Process-wide counter store: recordCount adds a number to a running total per key and logs the
 * new total.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告加载的计数（按键累加），如自动策略链每轮交出的广告源个数（{@link EcpmAdListStrategy#logResults}）。
 */
public final class AdMetrics {

    /** 加载链交出的广告源个数。 */
    public static final String LOAD_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AdMetrics INSTANCE = new AdMetrics();

    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    private AdMetrics() {
    }

    public static AdMetrics getInstance() {
        return INSTANCE;
    }

    public void recordCount(String key, int count) {
        // merge adds atomically: recording 3 and then 2 under one key leaves 5. A null key is
        // totalled under the empty-string key.
        counts.merge(key != null ? key : "", count, Integer::sum);
        // The total is read again after the merge, so a concurrent add to the same key may already
        // be included in the logged figure.
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), key + StringDecoder.decode(new byte[]{}, new byte[]{}) + counts.get(key != null ? key : ""));
    }
}
