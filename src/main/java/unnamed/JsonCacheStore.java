/*
 * Keeps one JSON object in a SharedPrefs store created on the application context. saveJson writes
 * the object's string form under a fixed key, and loadJson reads that key back and parses it. Both
 * methods use the same key, so a load returns what the last save wrote.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json序列化管理类
 */
public class JsonCacheStore {

    private final SharedPrefs prefs;

    /**
     * Each instance opens its own SharedPrefs wrapper, so AppManager.getApplication() must already
     * return the application when this runs.
     */
    public JsonCacheStore() {
        this.prefs = new SharedPrefs(
                AppManager.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    /**
     * 读取缓存的json
     *
     * @return 如果没有就返回一个空json对象
     */
    public JSONObject loadJson() {
        long callStart = System.currentTimeMillis();
        String jsonString = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject;

        // A missing or empty stored string gives a new empty object rather than null.
        if (TextUtils.isEmpty(jsonString)) {
            jsonObject = new JSONObject();
        } else {
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObject = null;
            }
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456232L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * 保存json序列化数据
     *
     * @param jsonObject 需要保存的json序列化数据
     */
    public void saveJson(JSONObject jsonObject) {
        long callStart = System.currentTimeMillis();
        // jsonObject must be non-null, since calling toString() on null throws
        // NullPointerException; the new string replaces whatever was stored under the key.
        prefs.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString());
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456232L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
