/*
 * Manages ad loaders for a page, keyed by a position id read from JSON payloads, and reports each
 * ad event back through a JsCallback as a JSON string with a numeric status. openController must
 * run first for a key: it builds the loader with a listener, stores it in controllers, resets that
 * key's loaded flag and starts loading. dispatch shows an ad only after onAdLoaded has marked the
 * key loaded. showController parks a Runnable in pendingCallbacks, which onAdShowFailed runs when
 * the result carries the provider's success code. The static skipped flag and lastShowTime are
 * shared by all instances and are set by the show and close events.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPageHost {
    /**
     * Shared by all hosts; onAdClosed sets it in milliseconds, only when skipped was set by a
     * preceding onAdShowed.
     */
    private static long lastShowTime = 0L;
    /**
     * Set true by onAdShowed; cleared by onAdClosed, after it stamps lastShowTime, or by a failed
     * show.
     */
    private static boolean skipped;
    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set by destroy and checked only by attachCallback and launch, so loading, pausing and
     * stopping still work after destroy.
     */
    private boolean destroyed;
    private Activity activity;
    /**
     * One loader per key, created on the first openController for that key and reused afterwards;
     * the shown code never removes entries.
     */
    private HashMap<String, AdLoader2> controllers = new HashMap<>();
    /**
     * A key with no entry counts as not loaded, because dispatch compares against Boolean.TRUE.
     */
    private HashMap<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Holds at most one Runnable per key; a later showController for the same key replaces the
     * earlier one.
     */
    private HashMap<String, Runnable> pendingCallbacks = new HashMap<>();

    public ActivityPageHost(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the main thread from showController. The runnable is stored before bindActivity so
     * the listener can find it if the provider reports back during that call.
     */
    private void attachCallback(String key, Runnable runnable, AdLoader2 controller) {
        if (destroyed) return;
        pendingCallbacks.put(key, runnable);
        controller.bindActivity(activity);
    }

    /**
     * Prefers the current top activity so the ad attaches to whatever screen is in front and falls
     * back to the host's own activity. Type 1 passes the whole payload to the provider's
     * showWithParams, while any other type calls show on the loader directly.
     */
    private void launch(int placementType, JSONObject param, AdLoader2 controller) {
        if (destroyed) return;
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            activity = this.activity;
        }
        if (placementType == 1) {
            ComponentManager.Companion.getInstance().getAdProvider().showWithParams(activity, param, controller);
        } else {
            controller.show(activity);
        }
    }

    /**
     * Does nothing for an unknown key or a loader whose onAdLoaded has not fired since the last
     * openController. Key and type are read on the calling thread, and only the show is posted to
     * the main thread.
     */
    public void dispatch(JSONObject data) throws JSONException {
        if (controllers == null) {
            return;
        }
        String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int placementType = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoader2 controller = controllers.get(key);
        if (controller == null || !Boolean.TRUE.equals(loadedFlags.get(key))) return;
        HandlerUtil.runOnMainThread(() -> {
            launch(placementType, data, controller);
        }, false);
    }

    /**
     * Returns true only when the key is non-empty and a loader exists for it; an empty or missing
     * key, or a null payload, returns false.
     */
    public boolean pauseController(JSONObject payload) {
        if (payload == null) return false;
        String key = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(key)) {
            AdLoader2 controller = controllers.get(key);
            if (controller != null) {
                controller.onPause();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Silently ignores unknown keys, so the runnable is dropped unless openController has already
     * created the loader.
     */
    public void showController(JSONObject data, Runnable runnable) {
        if (data == null) {
            return;
        }
        if (controllers == null) {
            return;
        }
        String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoader2 controller = controllers.get(key);
        if (controller != null) {
            HandlerUtil.runOnMainThread(() -> {
                attachCallback(key, runnable, controller);
            }, false);
        }
    }

    /**
     * Returns the loader for the key, creating it on first use. Each call resets the loaded flag
     * to false, so dispatch for a key that was already loaded waits for the next onAdLoaded.
     */
    public AdLoader2 openController(JSONObject payload, JsCallback callback) throws JSONException {
        if (payload == null) return null;
        if (controllers == null) return null;
        String key = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // One object per created loader, captured by every listener method. Each event overwrites
        // the status field and sends the whole object, so the message added on a show failure also
        // appears in later reports.
        final JSONObject win = new JSONObject();
        win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        AdLoader2 controller = controllers.get(key);
        loadedFlags.put(key, false);
        if (controller == null) {
            AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
            adRequestBuilder.setActivity(activity);
            adRequestBuilder.setPositionId(key);
            // Each event reports its status code back to the caller
            AdListenerAdapter adListenerAdapter = new AdListenerAdapter() {
                // Drops any pending runnable for the key, reports status 4 and sets skipped so the
                // matching onAdClosed records the time. Tracking calls run only for channels with
                // the decoded prefix.
                @Override
                public void onAdShowed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Runnable runnable = pendingCallbacks.get(key);
                    if (runnable != null) {
                        pendingCallbacks.remove(key);
                    }
                    try {
                        win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callback.call(win.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    skipped = true;
                    if (ConfigKeys.CHANNEL.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        SensorsMustangAD.Companion.getInstance().trackAdShow(controllers.get(key));
                        SensorsMustangAD.Companion.getInstance().trackAdExposure(controllers.get(key));
                        SensorsMustangAD.Companion.getInstance().trackAdShowPosition(controllers.get(key), key);
                    }
                }

                // Reports status 6. Because skipped is static, a close from any host stamps
                // lastShowTime if any host's show set the flag.
                @Override
                public void onAdClosed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callback.call(win.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (skipped) {
                        skipped = false;
                        lastShowTime = System.currentTimeMillis();
                    }
                }

                // The flag is set before status 1 is sent, so a dispatch triggered by that
                // callback already finds the key loaded.
                @Override
                public void onAdLoaded() {
                    loadedFlags.put(key, true);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callback.call(win.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callback.call(win.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callback.call(win.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Reports status 2; the error text is only concatenated locally and is not added
                // to the reported JSON.
                @Override
                public void onAdFailed(String errMsg) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg;
                    try {
                        win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callback.call(win.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callback.call(win.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callback.call(win.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callback.call(win.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A result whose code equals the provider's success code is treated as a completed
                // show. The parked runnable runs once and is then removed. Any other code reports
                // status 5 with the message and clears skipped.
                @Override
                public void onAdShowFailed(ResultBean results) {
                    super.onAdShowFailed(results);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (results.getCode() == ComponentManager.Companion.getInstance().getResultCodes().getSuccessCode()) {
                        final Runnable runnable = pendingCallbacks.get(key);
                        if (runnable != null) {
                            runnable.run();
                            pendingCallbacks.remove(key);
                        }
                    } else {
                        try {
                            win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                            win.put(StringDecoder.decode(new byte[]{}, new byte[]{}), results.getMsg());
                            callback.call(win.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        skipped = false;
                    }
                }
            };
            // Defaults to -1 when absent, so only an explicit 1 selects the custom-size path.
            int placementType = payload.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            int area1 = 1;
            if (placementType == area1) {
                // Width and height are given as fractions of the screen size
                double rw = payload.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                double rh = payload.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                // Both ratios must be present. For example, rw 0.5 on a 1080-pixel-wide screen
                // gives a right edge of 540, and rh 0.25 on a 2400-pixel-high screen gives a
                // bottom of 600; the casts truncate fractions.
                if (rw != -1D && rh != -1D) {
                    FrameLayout area = new FrameLayout(activity);
                    area.setLeft(0);
                    area.setRight((int) (rw * ScreenUtils.getScreenWidth()));
                    area.setTop(0);
                    area.setBottom((int) ((double) ScreenUtils.getScreenHeight() * rh));
                    adRequestBuilder.setContainer(area);
                    // This path stores and returns the loader immediately without reaching the
                    // load call below.
                    controller = ComponentManager.Companion.getInstance().getAdProvider().createCustomSizeLoader(activity, payload, adListenerAdapter);
                    String logStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
                    controllers.put(key, controller);
                    return controller;
                }
            }
            // Used for every type other than 1, and for type 1 when either ratio is missing.
            controller = ComponentManager.Companion.getInstance().getAdProvider().createLoader(adRequestBuilder, adListenerAdapter);
            String logStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            controllers.put(key, controller);
        }
        // Reached for an existing loader or a newly built default one, so repeated opens of a
        // known key reload it.
        controller.load();
        return controller;
    }

    /**
     * Same lookup and result rules as pauseController, but dismisses the loader instead of pausing
     * it.
     */
    public boolean stopController(JSONObject payload) {
        if (payload == null) return false;
        String key = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(key)) {
            AdLoader2 controller = controllers.get(key);
            if (controller != null) {
                controller.dismiss();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Only blocks later attachCallback and launch work; loaders, flags and pending runnables stay
     * in their maps.
     */
    public void destroy() {
        destroyed = true;
    }

    public static boolean isSkipped() {
        return skipped;
    }

    public static long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * Hands out the live map rather than a copy, so changes made by callers affect later lookups
     * in this host.
     */
    public static HashMap getControllers(ActivityPageHost host) {
        return host.controllers;
    }

    public static HashMap getPendingCallbacks(ActivityPageHost host) {
        return host.pendingCallbacks;
    }

    /**
     * Returns the value just stored so it can be used inline.
     */
    public static boolean setSkipped(boolean value) {
        skipped = value;
        return value;
    }

    public static HashMap getLoadedFlags(ActivityPageHost host) {
        return host.loadedFlags;
    }

    public static long setLastShowTime(long time) {
        lastShowTime = time;
        return time;
    }
}
