package com.talratra.guang.adcore.service;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ad.IAdService;
import com.syvetor.basis.componentprovider.syh.ISyhService;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdConfig4;
import unnamed.AdContainer;
import unnamed.AdListenerAdapter;
import unnamed.AdLoaderPool;
import unnamed.AdLoadParams;
import unnamed.AdLoader2;
import unnamed.AdPositionCache;
import unnamed.AdRequestBuilder;
import unnamed.AdSdkManager;
import unnamed.AdSourceMapping;
import unnamed.AdapterManager;
import unnamed.AppConfig2;
import unnamed.AppConfig5;
import unnamed.AppManager;
import unnamed.CachedLoader;
import unnamed.ModuleRegistry2;
import unnamed.ReportScheduler;
import unnamed.ShowCountManager;
import unnamed.StringDecoder;

/**
 * The ad core behind ComponentManager's ad service: sets the ad SDKs up at start
 * ({@link AdSdkManager} builds the {@link AppConfig2}, {@link AdapterManager} starts each ad source)
 * and hands out one {@link AdLoader2} per ad request.
 */
public class AdCoreService implements IAdService, ISyhService {

    /** The result code of a successful ad show. */
    public static final int SHOW_SUCCESS_CODE = 0;

    /** The parameters registered at start (on/off, debug, log flags). */
    private AdLoadParams registered;
    private boolean mainProcess;
    private String testDeviceId;

    @Override
    public void configure(Application application, boolean main) {
        AppManager.setApplication(application);
        this.mainProcess = main;
    }

    @Override
    public void register(AdLoadParams params) {
        this.registered = params;
    }

    /** Builds the ad SDK config and hands it to {@link AppManager}; starts no ad SDK. */
    @Override
    public void preInit(Application application, AdLoadParams params) {
        AdLoadParams merged = merge(params);
        AppConfig2 config = AdSdkManager.getInstance().getAdConfig(merged);
        AppManager.init(application, config);
    }

    /** Builds the config and, in the main process with ads on, starts every registered ad source. */
    @Override
    public void init(Application application, AdLoadParams params) {
        preInit(application, params);
        if (mainProcess && isEnabled()) {
            AdapterManager.getInstance(AppManager.getConfig()).startAdapters();
            ReportScheduler.start();
        }
    }

    /** Creates the adapters of the ad sources whose ids the server sent, then starts them. */
    @Override
    public void loadPlugins() {
        AppConfig2 config = AppManager.getConfig();
        if (config == null || !isEnabled()) {
            return;
        }
        AdapterManager manager = AdapterManager.getInstance(config);
        manager.loadConfigs();
        manager.startAdapters();
    }

    @Override
    public void setTestDeviceId(String deviceId) {
        this.testDeviceId = deviceId;
    }

    @Override
    public AdLoader2 createAdLoader(AdRequestBuilder request) {
        return new AdContainer(request);
    }

    @Override
    public AdLoader2 createLoader(AdRequestBuilder request, AdListenerAdapter listener) {
        request.setAdListener(listener);
        return createAdLoader(request);
    }

    /**
     * A loader for the web page's ad: the position id and the ad area, as fractions of the screen,
     * come from the page's {@code payload}.
     */
    @Override
    public AdLoader2 createCustomSizeLoader(Activity activity, JSONObject payload, AdListenerAdapter listener) {
        AdRequestBuilder request = new AdRequestBuilder();
        request.setActivity(activity);
        request.setPositionId(payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        double widthRatio = payload.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        double heightRatio = payload.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        if (widthRatio != -1D && heightRatio != -1D) {
            FrameLayout area = new FrameLayout(activity);
            area.setLeft(0);
            area.setRight((int) (widthRatio * ScreenUtils.getScreenWidth()));
            area.setTop(0);
            area.setBottom((int) (heightRatio * ScreenUtils.getScreenHeight()));
            request.setContainer(area);
        }
        return createLoader(request, listener);
    }

    @Override
    public void showWithParams(Activity activity, JSONObject params, AdLoader2 loader) {
        loader.show(activity);
    }

    /** Whether some ad source maps this ad type to an ad format. */
    @Override
    public boolean isAdTypeValid(int adType) {
        for (Map<Integer, ?> formats : AdSourceMapping.sourceMap.values()) {
            if (formats.containsKey(adType)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the global config lists the position among the closed ones. */
    @Override
    public boolean isAdClosed(String positionId) {
        AdConfig4 config = AdPositionCache.loadSourceShowCache();
        return config != null && config.closePositions != null && config.closePositions.contains(positionId);
    }

    @Override
    public int getAdCount(String adUnitId) {
        return ShowCountManager.getInstance().getTodayShowCount(adUnitId);
    }

    @Override
    public int getSuccessCode() {
        return SHOW_SUCCESS_CODE;
    }

    /** The ad SDK's version, as the app's parameter module gives it. */
    @Override
    public int getSDKVersionCode() {
        return ModuleRegistry2.getModule(AppConfig5.class).getSDKVersionCode();
    }

    @Override
    public String getSdkVersionName() {
        return ModuleRegistry2.getModule(AppConfig5.class).getSdkVersionName();
    }

    /** Cached, not expired ads of the position {@code adTag} whose ad type is {@code adType}, best price first. */
    @Override
    public List<ValidCache> getValidCaches(String adTag, int adType) {
        List<ValidCache> caches = new ArrayList<>();
        Set<CachedLoader> loaders = AdLoaderPool.getPrimaryFactory().getCachedLoaders(adTag, true);
        if (loaders == null) {
            // no ad of this position has been pooled yet
            return caches;
        }
        for (CachedLoader cached : loaders) {
            if (cached.isExpired() || cached.loader.getAdType() != adType) {
                continue;
            }
            double ecpm = cached.loader.getEcpm();
            caches.add(new ValidCache(cached.loader.getCacheKey(), ecpm, cached.loader.getEcpm(), ecpm));
        }
        Collections.sort(caches);
        return caches;
    }

    private boolean isEnabled() {
        return registered == null || registered.enabled;
    }

    /** The start parameters: the registered ones, with the caller's main page and config path. */
    private AdLoadParams merge(AdLoadParams params) {
        AdLoadParams base = registered != null ? registered : new AdLoadParams();
        if (params != null && params != base) {
            if (params.activityClass != null) {
                base.activityClass = params.activityClass;
            }
            if (params.configPath != null) {
                base.configPath = params.configPath;
            }
            base.useHttps = base.useHttps || params.useHttps;
        }
        return base;
    }
}
