/*
 * Copies into dest each key of source that dest lacks, so values already in dest are never
 * overwritten. Date values become formatted strings in the CHINA locale, except under one excluded
 * key, which keeps its Date object.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Json相关工具类
 */
public class JsonUtils2 {


    /**
     * 将 source 中 dest 尚未包含的键合并入 dest，并将 Date 值（特定键除外）转换为格式化的时间字符串
     */
    public static void merge(final JSONObject source, JSONObject dest) {
        try {
            Iterator<String> superPropertiesIterator = source.keys();
            while (superPropertiesIterator.hasNext()) {
                String key = superPropertiesIterator.next();
                if (dest.has(key)) {
                    continue;
                }
                Object value = source.get(key);
                if (value instanceof Date && !StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(key)) {
                    dest.put(key, TimeUtils.formatDate((Date) value, Locale.CHINA));
                } else {
                    dest.put(key, value);
                }
            }
        } catch (Exception ex) {
            // An exception stops the loop; keys copied before it stay in dest and the rest are
            // skipped.
            SALog.printStackTrace(ex);
        }
    }

}
