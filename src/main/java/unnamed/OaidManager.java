/*
 * Obtains a device identifier through a process-wide singleton. It serves a value persisted in
 * SharedPrefs when one exists and otherwise queries through OaidLoader (when the app config has a
 * custom label) or MiitHelper. obtainIds is the entry point: a stored value goes to the caller at
 * once and is then refreshed by a silent background query, while a first-time query is timed and
 * its outcome reported. reportResult sends one tracking event per install, guarded by a persisted
 * flag. Outcomes are posted to AppSession as 3 on success and 4 on failure.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidManager {
    /**
     * Published through double-checked locking in getInstance; volatile makes the fully built
     * object visible to threads that skip the lock.
     */
    private static volatile OaidManager instance; // 单例实例
    /**
     * Shared static state where -1 means no reporting query is in flight; obtainIds uses it to
     * reject overlapping requests, and reportResult resets it after measuring.
     */
    public static long requestStartTime = -1L; // 请求开始时间
    private SharedPrefs store; // 存储
    private String oaid; // OAID
    /**
     * When true, obtainIds posts failure without querying; set only by reportResult and restored
     * by the constructor.
     */
    private boolean useFallback; // 是否使用备用方案
    /**
     * Persisted, so the tracking event fires at most once across restarts, not merely once per
     * process.
     */
    private boolean reported; // 是否已上报
    /**
     * Kept only in memory, so at most one background refresh runs per process.
     */
    private boolean fetching = false; // 是否已开始后台获取

    /**
     * Restores the last identifier and both flags, so a restart can answer from storage without a
     * new query.
     */
    public OaidManager(Context context) {
        store = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        oaid = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reported = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        useFallback = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Runs queryIds with z true and no runnable: success updates the field and storage, failure is
     * ignored, and no caller callback runs from here.
     */
    private void startFetch(Context context) {
        if (fetching) return;
        fetching = true;
        queryIds(context, true, null);
    }

    private void reportResult(Context context, int i, String str) {
        // Reached only from queries that obtainIds started with z false, which set
        // requestStartTime just before, so this is the query duration in milliseconds.
        long jElapsedRealtime = SystemClock.elapsedRealtime() - requestStartTime;
        LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jElapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        // Clearing it here lets a later obtainIds call start a new reporting query.
        requestStartTime = -1L;
        if (!reported) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jElapsedRealtime);
                // The success flag is true only for code 200; the code then adds either the
                // identifier itself or a reason string chosen from the code.
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i == 200);
                if (i != 200) {
                    // Default reason for any other failure code; for example, 1008614 matches no
                    // case and keeps this value.
                    String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (i != 500) {
                        if (i != 1008615) {
                            switch (i) {
                                case 1008611:
                                    str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    break;
                                case 1008612:
                                    str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    break;
                                case 1008613:
                                    str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    break;
                            }
                        } else {
                            str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    } else {
                        str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
                } else {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.getInstance().trackEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject);
            // Set after the event is handed off even if building the JSON threw, so a partial
            // event still counts as reported.
            store.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            reported = true;
            // Fallback is armed only on the first report, and only when the network is connected,
            // so a 500 while offline lets later calls query again.
            if (i == 500 && DeviceInfo2.isNetworkConnected(context)) {
                useFallback = true;
                store.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        }
    }

    /**
     * Only the first caller's context builds the store; contexts passed later are ignored.
     */
    public static OaidManager getInstance(Context context) {
        OaidManager oaidManager = instance;
        if (oaidManager == null) {
            synchronized (OaidManager.class) {
                oaidManager = instance;
                if (oaidManager == null) {
                    oaidManager = new OaidManager(context);
                    instance = oaidManager;
                }
            }
        }
        return oaidManager;
    }

    /**
     * Static bridges like this one, finishWith, reportFrom and setOaid let the anonymous callbacks
     * in queryIds reach private members through an explicit instance.
     */
    public static SharedPrefs getStore(OaidManager oaidManager) {
        return oaidManager.store;
    }

    public static void finishWith(OaidManager oaidManager, String str, Runnable runnable) {
        oaidManager.cacheIds(str, runnable);
    }

    /**
     * z true is a silent refresh that only stores a successful identifier; z false reports every
     * outcome and, on success, runs the runnable through cacheIds. isCacheValid returns false, so
     * OaidLoader is used whenever the config has a non-empty custom label.
     */
    private void queryIds(final Context context, final boolean z, final Runnable runnable) {
        AppConfig2 config = AppManager.getConfig();
        if (!isCacheValid() && config != null && !TextUtils.isEmpty(config.getCustomLabel())) {
            new OaidLoader(new OaidLoader.IdCallback() {
                @Override
                public void onFailure(int i) {
                    if (!z) {
                        reportFrom(OaidManager.this, context, i, "");
                        AppSession.getInstance().postNetworkChange(4);
                    }
                }

                @Override
                public void onSuccess(@NonNull String str) {
                    if (z) {
                        AppManager.storeTextSecondary(str);
                        setOaid(OaidManager.this, str);
                        OaidManager.getStore(OaidManager.this).setString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                    } else {
                        reportFrom(OaidManager.this, context, 200, str);
                        finishWith(OaidManager.this, str, runnable);
                    }
                }
            }).start(context, config.getCustomLabel());
            return;
        }
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer is replaced by a decoded constant before the case-insensitive match.
        String strTrim = manufacturer == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : manufacturer.trim();
        // 指定厂商直接按失败处理，不走 MIIT 获取
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(strTrim) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(strTrim)) {
            // For the matched manufacturers a reporting query reports 1008611 and posts 4, while a
            // silent refresh does nothing.
            if (!z) {
                reportResult(context, 1008611, "");
                AppSession.getInstance().postNetworkChange(4);
                return;
            }
            return;
        }
        // These callbacks behave the same as the OaidLoader ones above.
        new MiitHelper(new MiitHelper.IdListener() {
            @Override
            public void onFailure(int i) {
                if (!z) {
                    reportFrom(OaidManager.this, context, i, "");
                    AppSession.getInstance().postNetworkChange(4);
                }
            }

            @Override
            public void onSuccess(@NonNull String str) {
                if (z) {
                    AppManager.storeTextSecondary(str);
                    setOaid(OaidManager.this, str);
                    OaidManager.getStore(OaidManager.this).setString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                } else {
                    reportFrom(OaidManager.this, context, 200, str);
                    finishWith(OaidManager.this, str, runnable);
                }
            }
        }).requestIds(context);
    }

    public static void reportFrom(OaidManager oaidManager, Context context, int i, String str) {
        oaidManager.reportResult(context, i, str);
    }

    private boolean isCacheValid() {
        return false;
    }

    /**
     * Returns its argument; the value is not persisted here.
     */
    public static String setOaid(OaidManager oaidManager, String str) {
        oaidManager.oaid = str;
        return str;
    }

    /**
     * The runnable runs before the value is persisted and before AppSession gets 3, so a runnable
     * that throws skips both.
     */
    private void cacheIds(String str, Runnable runnable) {
        AppManager.storeTextSecondary(str);
        if (runnable != null) {
            runnable.run();
        }
        store.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        AppSession.getInstance().postNetworkChange(3);
    }

    public void obtainIds(Context context, Runnable runnable) {
        // A stored identifier answers at once; the refresh that follows may update the field and
        // storage but never reruns the runnable.
        if (!TextUtils.isEmpty(oaid)) {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
            cacheIds(oaid, runnable);
            startFetch(context);
            return;
        }
        // Posts failure without querying and never runs the runnable, yet still starts one
        // background refresh.
        if (useFallback) {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppSession.getInstance().postNetworkChange(4);
            startFetch(context);
            return;
        }
        // While a reporting query is in flight, this call returns without running its runnable, so
        // only the first caller's runnable is kept.
        if (requestStartTime != -1) return;
        requestStartTime = SystemClock.elapsedRealtime();
        queryIds(context, false, runnable);
    }

}
