/*
 * Declares the ad lifecycle callbacks (shown, failed, ready, clicked) on top of AdCallback, and
 * supplies EmptyAdListener, an implementation whose four methods never read their arguments. Show,
 * failure and readiness are reported together with the hosting Activity, while a click receives
 * only a Context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface AdLoadListener extends AdCallback {

    void onAdShow(Activity activity, CacheConfig cacheConfig);

    /**
     * Deprecated but still abstract, so every implementer, EmptyAdListener included, must still
     * provide a body for it.
     */
    @Deprecated
    void onAdFailed(Activity activity, Banner banner);

    void onAdReady(Activity activity, RouteRequest cacheManager);

    void onAdClick(Context context, Banner interactionType);

    /**
     * 空广告
     */
    class EmptyAdListener implements AdLoadListener {
        /**
         * Like the other three overrides, this one reads nothing from its parameters, so null
         * activity or config values cannot cause a failure here.
         */
        @Override
        public void onAdShow(Activity activity, CacheConfig cacheConfig) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456381L)
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        }

        @Override
        public void onAdFailed(Activity activity, Banner banner) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456381L)
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));

        }

        @Override
        public void onAdReady(Activity activity, RouteRequest cacheManager) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456381L)
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        }

        /**
         * A click is reported with a plain Context rather than an Activity, following the
         * interface signature; nothing is started from it here.
         */
        @Override
        public void onAdClick(Context context, Banner interactionType) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456381L)
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        }
    }
}
