/*
 * Holds the display parameters an ad load carries: the container ads go into, the HolderCreator
 * that builds self-rendered views from an ad source and NativeAdData, and per-format options. It
 * is a plain mutable holder with no checks, and every field stays at its Java default (null, false
 * or 0) until it is set.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 广告展示参数：展示容器、自渲染样式的创建者，及各广告形式用到的展示选项。
 */
public class PageState {

    /** 按广告源与广告数据创建自渲染广告的视图。 */
    public interface HolderCreator {
        /**
         * Gets the ad source code, a context, the target container and the loaded native data, and
         * returns the AdResult for the view it builds.
         */
        AdResult create(int adSource, Context context, ViewGroup container, NativeAdData data);
    }

    private ViewGroup container;
    private HolderCreator holder;
    private boolean enabled;
    private int[] sizes;
    private int index;
    private String url;
    private boolean hidden;
    private boolean pinned;

    /** 开屏、信息流、banner 等广告放进的容器。 */
    public ViewGroup getContainer() {
        // Null until setContainer is called.
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public HolderCreator getHolder() {
        return holder;
    }

    public void setHolder(HolderCreator holder) {
        this.holder = holder;
    }

    /** 广告已可展示（开屏点睛等按它决定）。 */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Draw 广告的渐变色。 */
    public int[] getSizes() {
        return sizes;
    }

    /** Draw 广告的文字颜色；0 为默认。 */
    public int getIndex() {
        return index;
    }

    /** 展示来源页面的地址（打点用）。 */
    public String getUrl() {
        return url;
    }

    /** 不展示、只加载（预加载池用）。 */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** 加载后保留在池里。 */
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
