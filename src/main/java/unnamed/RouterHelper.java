/*
 * Wraps ARouter navigation. getFragment casts a route's navigation result to Fragment. navigate
 * and navigateWithTransition parse a route string as a Uri and navigate with a callback, and
 * navigateWithArgs opens a decoded path with fixed extras. When ARouter reports a route as lost,
 * the callback calls onRouteLost, which sends a SensorsDataAPI event in release builds. Exceptions
 * thrown while building or navigating are printed and shown as a toast posted to the main thread,
 * with the raw message only in debug builds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterHelper {

    public static Fragment getFragment(String route) {
        // A result that is not an androidx Fragment throws ClassCastException here, while a null
        // result passes through the cast unchanged.
        return (Fragment) ARouter.getInstance().build(route).navigation();
    }

    public static void navigateWithTransition(String route, final Activity activity, int animIn, int animOut) {
        DebugConfig.isDebug();
        // A null or empty route returns at once: no navigation, no toast and no tracking.
        if (TextUtils.isEmpty(route)) return;
        try {
            ARouter.getInstance()
                    .build(Uri.parse(route))
                    .withTransition(animIn, animOut)
                    .navigation(activity, new NavCallback() {
                        // Arrivals are deliberately ignored; only lost routes go on to tracking.
                        @Override
                        public void onArrival(Postcard postcard) {
                            // ignore
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            // The default onLost runs first, then onRouteLost, which is the only
                            // place this class reports a missing route.
                            onRouteLost(postcard);
                        }
                    });
        } catch (final Exception e) {
            e.printStackTrace();
            // The toast runnables capture the application context rather than the activity itself.
            final Context appContext = activity.getApplicationContext();
            // Debug builds show the raw error, release builds a fixed message
            if (DebugConfig.isDebug()) {
                HandlerUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(appContext, e.getMessage());
                    }
                });
            } else {
                HandlerUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(appContext, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Sends nothing in debug builds or when the postcard has no Uri. A JSONException while filling
     * the properties is printed, and the event is then skipped.
     */
    private static void trackRoute(Postcard postcard) {
        Uri uri = postcard.getUri();
        if (!DebugConfig.isDebug() && uri != null) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), uri.toString());
                properties.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                // The event carries two properties: the lost Uri as a string and a fixed decoded
                // value.
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), properties);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The route argument goes into a string extra, not into the path, because the target path is
     * itself a fixed decoded string. A boolean extra is set to true and arg goes into another
     * string extra. There is no empty check or try/catch, so exceptions from ARouter reach the
     * caller.
     */
    public static void navigateWithArgs(String arg, String route) {
        ARouter.getInstance().build(StringDecoder.decode(
                new byte[]{},
                new byte[]{})).withString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        route).withBoolean(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), true).withString(
                                        StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                        arg).navigation();
    }

    /**
     * Works like navigateWithTransition without the transition, and takes a Context directly. The
     * same context is used both for navigation and for the error toast.
     */
    public static void navigate(String route, final Context appContext) {
        DebugConfig.isDebug();
        if (TextUtils.isEmpty(route)) return;
        try {
            ARouter.getInstance()
                    .build(Uri.parse(route))
                    .navigation(appContext, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // ignore
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            onRouteLost(postcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                HandlerUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(appContext, e.getMessage());
                    }
                });
            } else {
                HandlerUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(appContext, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Public entry point shared by both onLost callbacks. It only delegates to trackRoute, so any
     * filtering belongs there.
     */
    public static void onRouteLost(Postcard postcard) {
        trackRoute(postcard);
    }

}
