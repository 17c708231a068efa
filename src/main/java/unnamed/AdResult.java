/*
 * Contract for a native ad's layout template: it exposes the view for each asset slot, then takes
 * the ad data and fills those views. Optional slots default to null, so a template implements only
 * the slots its layout has, and callers must check each of those getters for null. The root view,
 * banner container, image view, context and the setters are required of every template.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 原生广告的样式 View (模板): 给出各个素材位的 View, 接收广告数据后把素材填进去。
 * 样式没有的素材位返回 null。
 */
public interface AdResult {

    /** 样式的布局 */
    int getLayoutId();

    /** 样式根布局 */
    <T extends ViewGroup> T getRootView();

    /** 放大图/视频的容器 */
    ViewGroup getBannerContainer();

    default TextView getTitleView() {
        return null;
    }

    default TextView getDescriptionView() {
        return null;
    }

    default ImageView getIconView() {
        return null;
    }

    /**
     * Abstract, unlike the other asset slots, so every template must answer it, though it may
     * still return null when its style has no image.
     */
    ImageView getImageView();

    /** 单独加载主图的 ImageView (没有则由容器的图片加载器处理) */
    default ImageView getMainImageView() {
        return null;
    }

    /** 行动按钮 */
    default TextView getActionButton() {
        return null;
    }

    /** 其它可点击区域 */
    default View getClickView() {
        return null;
    }

    /** 广告标识(角标) */
    default ImageView getAdTagView() {
        return null;
    }

    default View getCloseButton() {
        return null;
    }

    Context getContext();

    /** 把广告数据的素材填进样式, 并向广告登记可点击的 View */
    void setNativeDate(NativeAdData<?> nativeAdData);

    /** 样式已展示 */
    void setHasBeenShown(boolean hasBeenShown);

    void setTouchable(boolean touchable);

    /** 视频素材是否自动播放 */
    void setAutoPlay(boolean autoPlay);
}
