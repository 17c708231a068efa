/*
 * Mutable parameter bag for one ad request: position id, context or activity, display container,
 * listener and a few flags. It is passed to the ad controller and read by the loader that
 * controller creates. Setters just overwrite the field, so the last value set wins, and nothing is
 * checked for null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 一次广告请求的参数：广告位、上下文、展示容器与监听。交给 {@link AdController2}，
 * 由 ComponentManager 的广告服务创建 {@link AdLoader2}。
 */
public class AdRequestBuilder {

    private Context context;
    /**
     * Kept apart from context; getContext prefers it when both are set.
     */
    private Activity activity;
    private String positionId;
    private ViewGroup container;
    private AdListenerAdapter listener;
    private HolderConfig holderFactory;
    private boolean ready;
    private String tag;
    private boolean preloadEnabled;
    private boolean cacheEnabled;
    private String scene;
    private String timing;

    /** 请求用的上下文：设置过 Activity 时是它，否则是设置的 Context。 */
    public Context getContext() {
        // With both an Activity and a Context set, the Activity is returned; with neither set,
        // null is returned.
        return activity != null ? activity : context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** 广告位 id。 */
    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /** 信息流、banner 等广告展示的容器。 */
    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public AdListenerAdapter getListener() {
        return listener;
    }

    /**
     * Replaces any previous listener. AdLoader2.setAdListener writes through here, so the loader
     * sees the new one.
     */
    public void setAdListener(AdListenerAdapter listener) {
        this.listener = listener;
    }

    /** 自渲染广告的样式。 */
    public HolderConfig getHolderFactory() {
        return holderFactory;
    }

    public boolean getReady() {
        return ready;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }
}
