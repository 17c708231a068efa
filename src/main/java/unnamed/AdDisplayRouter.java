package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Implementation of AdLoadListener that forwards ad requests to ContentAdLoader.
 */
public final class AdDisplayRouter implements AdLoadListener {

    private AdCallback adHelper;

    /**
     * Loads content for the given banner info.
     *
     * @param context The context used by the loader
     * @param info    Banner information
     */
    @Override
    public void onAdClick(Context context, Banner info) {
        long currentTimeMillis = System.currentTimeMillis();
        new ContentAdLoader(context)
                .setConfigId(info == null ? null : info.getIdentifier())
                .setInfoRequest(info)
                .load();

        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456382L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to {@link #onAdClick(Context, Banner)}.
     *
     * @param activity The activity used as context
     * @param info     Banner information
     */
    @Override
    public void onAdFailed(Activity activity, Banner info) {
        long currentTimeMillis = System.currentTimeMillis();
        onAdClick(activity, info);

        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456382L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads content for the given route request.
     *
     * @param activity The activity used by the loader
     * @param ad       Route request
     */
    @Override
    public void onAdReady(Activity activity, RouteRequest ad) {
        long currentTimeMillis = System.currentTimeMillis();
        new ContentAdLoader(activity)
                .setActivity(activity)
                .setConfigId(ad == null ? null : ad.getUrl())
                .setFeedRequest(ad).load();

        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456382L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads content for the given cache config.
     *
     * @param activity The activity used by the loader
     * @param config   Cache configuration
     */
    @Override
    public void onAdShow(Activity activity, CacheConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        new ContentAdLoader(activity)
                .setActivity(activity)
                .setConfigId(config == null ? null : config.getName())
                .setVideoRequest(config)
                .load();

        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959456382L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
