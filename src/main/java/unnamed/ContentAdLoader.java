/*
 * Fetches a content configuration by id from the network, then passes the stored request to one of
 * several registered content modules, chosen by the request's kind and the platform the config
 * names. Callers set the config id, an activity where the target module needs one, and one request
 * object through the chained setters, then call load(). The network result comes back to this same
 * object as success or error listener. A network failure or an unrecognised platform is reported
 * to the listener carried inside the stored request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.network.ContentNetworkController;

/**
 * Implements both callbacks so that one instance can be passed as both the success and the error
 * listener of the config request.
 */
public class ContentAdLoader implements Callbacks2.SuccessCallback, Callbacks2.ErrorCallback{
    private final ContentNetworkController controller;
    /**
     * Only passed to the RouteRequest and CacheConfig modules; the Banner branch uses appContext
     * instead, so this may stay null when only an info request is made.
     */
    private Activity activity;
    /**
     * Application context taken from the constructor argument; only the Banner branch of dispatch
     * passes it on.
     */
    private final Context appContext;
    private String configId;

    // Holds a RouteRequest, CacheConfig or Banner, depending on which setter was used last
    private Object loader;

    public ContentAdLoader(Context context){
        controller = new ContentNetworkController(context);
        appContext = context.getApplicationContext();
    }

    public ContentAdLoader setActivity(Activity activity){
        long startTime = System.currentTimeMillis();
        this.activity = activity;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456383L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ContentAdLoader setConfigId(String configId){
        long startTime = System.currentTimeMillis();
        this.configId = configId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456383L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * This setter and the two after it all overwrite the same loader field, so calling more than
     * one keeps only the last request.
     */
    public ContentAdLoader setVideoRequest(CacheConfig request){
        long startTime = System.currentTimeMillis();
        this.loader = request;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456383L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ContentAdLoader setFeedRequest(RouteRequest request){
        long startTime = System.currentTimeMillis();
        this.loader = request;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456383L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ContentAdLoader setInfoRequest(Banner request){
        long startTime = System.currentTimeMillis();
        this.loader = request;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456383L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The call is asynchronous: the config request runs here and its outcome arrives later in
     * onSuccess or onError. configId should be set first, since it is passed straight to the
     * controller.
     */
    public void load(){
        long startTime = System.currentTimeMillis();
        controller.getContentConfig(configId)
                .setSuccessListener(this)
                .setErrorListener(this)
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456383L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSuccess(Object config) {
        long startTime = System.currentTimeMillis();
        // The cast assumes the controller delivers a ContentConfig; any other type throws
        // ClassCastException here.
        dispatch((ContentConfig) config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456383L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // A null error falls back to a fixed message, so the listener still receives a string.
        String errorInfo = error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage();
        // The listener comes from whichever request type is stored; for a Banner it comes from
        // getDecoration. If no request of the three types was set, no listener is notified.
        ContentLoadListener listener2 = null;
        if(loader instanceof RouteRequest){
            listener2 = ((RouteRequest)loader).getListener();
        }else if(loader instanceof CacheConfig) {
            listener2 = ((CacheConfig)loader).getListener();
        }else if(loader instanceof Banner) {
            listener2 = ((Banner)loader).getDecoration();
        }
        if(listener2 != null){
            listener2.onLoadedError(errorInfo);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456383L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routing makes two choices: first by the runtime type of loader, then by the config's
     * platform string. For example, a CacheConfig whose platform matches KS_SHOP goes to
     * ContentLoader2.showContent, just as KS_VIDEO does. If loader is none of the three types, no
     * branch runs and no error is raised.
     */
    public void dispatch(ContentConfig contentConfig){
        long startTime = System.currentTimeMillis();
        // A null contentConfig throws here, before any branch is chosen.
        String platform = contentConfig.platform;
        if(loader instanceof RouteRequest){
            RouteRequest request = (RouteRequest) loader;
             if(ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)){
                 Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                 ModuleRegistry.getModule(ContentLoader3.class)
                         .launch(activity, request, contentConfig);
            }else if(ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)){
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentModule.class)
                        .launch(activity, request, contentConfig);
            }else{
                // For an unrecognised platform the message is logged, then fed back through
                // onError, so the request's own listener receives it just as it would a network
                // failure.
                String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger2.logMessage(errorInfo);
                onError(new VolleyError(errorInfo));
            }
        } else if(loader instanceof CacheConfig){
            CacheConfig request = (CacheConfig) loader;
            if(ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)){
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // CSJ video here and CSJ info below are both served by ContentLoader, through
                // showContent and loadInfo respectively.
                ModuleRegistry.getModule(ContentLoader.class)
                        .showContent(activity, request, contentConfig);
            }else if(ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)){
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentLoader2.class)
                        .showContent(activity, request, contentConfig);
            }else if(ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)){
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentLoader2.class)
                        .showContent(activity, request, contentConfig);
            }else{
                String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger2.logMessage(errorInfo);
                onError(new VolleyError(errorInfo));
            }
        } else if(loader instanceof Banner){
            Banner request = (Banner) loader;
            // Info requests receive the application context rather than the activity, so they do
            // not depend on setActivity.
            if(ContentConfigPlatform.BAIDU.getPlatform().equals(platform)){
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentLoaderFactory.class)
                        .loadInfo(appContext, request, contentConfig);
            }else if(ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)){
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ContentLoader.class)
                        .loadInfo(appContext, request, contentConfig);
            }else{
                String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger2.logMessage(errorInfo);
                onError(new VolleyError(errorInfo));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456382L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
