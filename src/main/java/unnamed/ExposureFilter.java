/*
 * Keeps a per-day set of ids that reportEvent saw with the target type and item id. For a sampled
 * share of repeat requests whose tag is on the allowed list, check returns 5. configure sets the
 * rate and the list, and enables the filter only for a non-empty list; while disabled, check
 * returns 0 and reportEvent does nothing. check and reportEvent both require source to equal a
 * fixed string, and both call resetIfNewDay so the set empties when the day changes. reportEvent
 * adds ids to the set and removes them; check only reads it. Each decision is written through
 * HandlerDispatcher.putPreference.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 按天记录曝光过的 id，对白名单内再次请求的条目按采样率返回过滤结果
 */
public class ExposureFilter implements StrategyReporter {

    /**
     * reportEvent adds an id only for an event with this type whose itemId equals targetSource.
     * Any other type and itemId pair removes the id.
     */
    private final int targetType = 20001;
    private final String targetSource = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 采样率
    private int sampleRate;
    // 命中白名单的 id
    private List<String> allowedTags;

    /**
     * -1 means no day recorded yet, so the first resetIfNewDay stores the day without clearing the
     * set.
     */
    private int lastDay = -1;
    private Set<String> seenKeys = new HashSet<>();

    private boolean enabled = false;

    /**
     * 更新采样率与白名单
     * @param sampleRate 采样率
     * @param unhitTagList 命中白名单的 id，如果为空白或空数组，则关闭采样行为
     */
    public void configure(int sampleRate, List<String> unhitTagList) {
        long startMillis = System.currentTimeMillis();
        this.sampleRate = sampleRate;
        this.allowedTags = unhitTagList;
        // Only the list decides enabled. A sampleRate of 0 still enables the filter, but then
        // check can never return 5.
        this.enabled = (unhitTagList != null && unhitTagList.size() > 0);
        String msg = (allowedTags != null) ? allowedTags.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        // Records the new rate, the list (or a fixed text when null) and the enabled state.
        HandlerDispatcher.getInstance().putPreference(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sampleRate + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) +
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959456021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 5 only when the filter is enabled, the source matches, both skip flags are false,
     * the tag is non-empty and listed, and the id was already seen today and passes sampling.
     * Every other case returns 0.
     */
    @Override
    public int check(String id, String source, String tag, boolean skipLowMemory, boolean skipFlashView) {
        long startMillis = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1711959456021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1711959456021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // 任一标志为真时不做过滤
        if (skipLowMemory || skipFlashView) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1711959456021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (TextUtils.isEmpty(tag)) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1711959456021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // contains compares with equals, so the tag must match a list entry exactly.
        if (allowedTags == null || !allowedTags.contains(tag)) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1711959456021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // The reset runs before reading the set, so ids from an earlier day do not count as seen.
        resetIfNewDay();

        if (seenKeys.contains(normalizeKey(id))) {
            // nextInt(100) yields 0 to 99, so sampleRate acts as a percentage. With 30, draws 0 to
            // 29 pass and about 30% of repeats return 5. A rate of 100 or more always passes, and
            // 0 or less never does.
            if (new Random().nextInt(100) < sampleRate) {
                HandlerDispatcher.getInstance().putPreference(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1711959456021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            } else {
                // A repeat that was not sampled is still logged, then falls through to return 0.
                HandlerDispatcher.getInstance().putPreference(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959456021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void reportEvent(String content, String id, String source, int type, String itemId) {
        long startMillis = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1711959456021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1711959456021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The reset runs before the set changes, so an add or remove never lands in the previous
        // day's set.
        resetIfNewDay();
        if (type == targetType && targetSource.equals(itemId)) {
            String key = normalizeKey(id);
            // add returns false for an id already present, so each id is logged at most once per
            // day.
            boolean added = seenKeys.add(key);
            if (added) {
                HandlerDispatcher.getInstance().putPreference(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id + "   " + content);
            }
        } else {
            // 移除该 id，仅在之前存在时记录
            boolean existsIt = seenKeys.remove(normalizeKey(id));
            // The log entry is written only when the id was actually in the set.
            if (existsIt) {
                HandlerDispatcher.getInstance().putPreference(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id + "   " + content + type + "  " + itemId);
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959456021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportError(String content, String id, String source) {
        long startMillis = System.currentTimeMillis();
        // 不处理上报错误
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959456021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void resetIfNewDay() {
        long startMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // Only the day of month from the default calendar is compared with lastDay.
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = currentDay;
        } else if (lastDay != currentDay) {
            seenKeys.clear();
            lastDay = currentDay;
        }

        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959456021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the id unchanged, so set keys are the raw ids. A null id is also stored, since
     * HashSet accepts null.
     */
    private String normalizeKey(String rawKey) {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959456021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawKey;
    }
}
