package com.syvetor.basis.componentprovider.ad;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;

import unnamed.AdListenerAdapter;
import unnamed.AdLoadParams;
import unnamed.AdLoader2;
import unnamed.AdRequestBuilder;

/**
 * The ad core as the app modules see it: ad SDK set-up and ad loaders.
 */
public interface IAdService {

    /** Sets the ad SDK options before it starts; {@code main} tells the main process. */
    void configure(Application application, boolean main);

    void preInit(Application application, AdLoadParams params);

    void init(Application application, AdLoadParams params);

    /** Registers the ad configuration (on/off, debug) the app starts with. */
    void register(AdLoadParams params);

    /** Loads the ad-source plugins (one per ad network). */
    void loadPlugins();

    void setTestDeviceId(String deviceId);

    AdLoader2 createAdLoader(AdRequestBuilder request);

    default AdLoader2 createLoader(AdRequestBuilder request) {
        return createAdLoader(request);
    }

    AdLoader2 createLoader(AdRequestBuilder request, AdListenerAdapter listener);

    default AdLoader2 createAd(AdRequestBuilder request, AdListenerAdapter listener) {
        return createLoader(request, listener);
    }

    /** A loader whose size comes from the web page's {@code payload}. */
    AdLoader2 createCustomSizeLoader(Activity activity, JSONObject payload, AdListenerAdapter listener);

    void showWithParams(Activity activity, JSONObject params, AdLoader2 loader);

    boolean isAdTypeValid(int adType);

    /** Whether the ad position is turned off, so nothing may be loaded for it. */
    boolean isAdClosed(String positionId);

    /** How many ads of this ad unit were shown today. */
    int getAdCount(String adUnitId);

    /** The result code an ad show reports on success. */
    int getSuccessCode();

    int getSDKVersionCode();

    String getSdkVersionName();
}
