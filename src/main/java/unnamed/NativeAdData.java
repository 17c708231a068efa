/*
 * Subclasses wrap one SDK native ad and supply its materials. Most getters return null or 0 until
 * a subclass overrides them. A style view registers the container through registerContainer, then
 * hands clickable views to registerClickViews. The subclass reports SDK callbacks back through
 * notifyAdShown and notifyAdClicked, which forward to the listener. notifyAdShown forwards only
 * once per object. destroy drops the view references but keeps the ad, the listener and the shown
 * flag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * 一条自渲染(原生)广告的素材与交互: 各家 SDK 的原生广告对象包在这里,
 * 由 {@link BaseNativeAdRender} 的样式 View 取素材、登记容器与可点击的 View,
 * 曝光/点击经 {@link AdListener2} 报给广告链。
 *
 * @param <T> SDK 的原生广告对象
 */
public abstract class NativeAdData<T> {

    /** SDK 的原生广告对象 */
    public T ad;
    public AdListener2 adListener;
    /** 图片素材的链接 (子类首次取时从 SDK 对象中收集) */
    public List<String> imageUrls;
    /**
     * Set by setRender and cleared by destroy.
     */
    private AdResult render;
    private ViewGroup container;
    private ViewGroup rootView;
    /**
     * Guards notifyAdShown so the listener's show runs once per object, even across destroy.
     */
    private boolean shown;

    public NativeAdData(T ad, AdListener2 adListener) {
        this.ad = ad;
        this.adListener = adListener;
    }

    public T getAd() {
        return ad;
    }

    /** 标题; 素材不带标题时用该网络的兜底文案 */
    public String getTitle() {
        // By default the title is the fallback text; a subclass overrides this when the SDK
        // supplies a real title.
        return getFallbackText();
    }

    /** 素材没有标题时的兜底文案 */
    public String getFallbackText() {
        return null;
    }

    public abstract String getDescription();

    /** 副标题: 广告主/应用名 */
    public String getSubtitle() {
        // By default the subtitle is whatever getAppName returns.
        return getAppName();
    }

    public String getIconUrl() {
        return null;
    }

    /** 本地图标资源, 0 表示用 {@link #getIconUrl()} */
    public int getIconResId() {
        return 0;
    }

    public abstract List<String> getImageUrls();

    /** 单图素材的链接: 第一张图 */
    public String getImageUrl() {
        List<String> urls = getImageUrls();
        // A null or empty list gives null rather than throwing.
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }

    /** 行动按钮文案 */
    public String getButtonText() {
        return null;
    }

    /** 广告来源(网络)标识 */
    public String getAdSource() {
        return null;
    }

    /** 广告网络类型文案 */
    public String getAdType() {
        return null;
    }

    /** 广告主/应用名 */
    public String getAppName() {
        return null;
    }

    /** 广告标识(角标)的资源, 0 表示没有 */
    public int getAdTagResId() {
        return 0;
    }

    /** 广告标识(角标)的图片链接 */
    public String getLogoUrl() {
        return null;
    }

    /** SDK 的渲染类型 (0 为自渲染) */
    public int getRenderType() {
        return 0;
    }

    /** 视频/媒体素材的 View, 图片素材为 null */
    public View getAdView() {
        return null;
    }

    /** 是否下载类(应用)广告 */
    public boolean isAppAd() {
        return false;
    }

    /** 登记 View 之前的准备 (子类按需实现) */
    public void prepareAd() {
    }

    public void setRender(AdResult render) {
        this.render = render;
    }

    public AdResult getRender() {
        return render;
    }

    /** 登记承载广告的容器与样式根布局 */
    public void registerContainer(ViewGroup container, ViewGroup rootView) {
        this.container = container;
        this.rootView = rootView;
        // Runs after both views are stored, so prepareAd may use getContainer and getRootView.
        prepareAd();
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    /** 把可点击的 View 交给 SDK (曝光/点击由 SDK 回调) */
    public abstract void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> views);

    /** 只登记一个可点击的 View */
    public void registerView(@NonNull ViewGroup container, @NonNull View view) {
        // The singleton list cannot be modified, so an implementation must not add to the list it
        // receives.
        registerClickViews(container, Collections.singletonList(view));
    }

    public void setListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    public AdListener2 getAdListener() {
        return adListener;
    }

    /** SDK 回报点击 */
    public void notifyAdClicked() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    /** SDK 回报曝光; 同一条广告只报一次 */
    public void notifyAdShown() {
        if (shown) {
            return;
        }
        // The flag is set even with no listener, so a listener attached later never gets this
        // show.
        shown = true;
        if (adListener != null) {
            adListener.show();
        }
    }

    public boolean isShown() {
        return shown;
    }

    public void destroy() {
        // The ad, listener and shown flag are kept; only view and render references are dropped.
        render = null;
        container = null;
        rootView = null;
    }
}
