/*
 * Adds no behaviour of its own: the constructor passes every argument unchanged to
 * PlatformAdLoader, so loading runs entirely in that superclass.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 额外广告源（AdLoaderFactory4 按广告源名匹配）的激励视频加载器。该广告源的 SDK 不在应用内，
 * 加载时按 PlatformAdLoader 记下广告源与代码位并报加载失败，链路转向下一个加载器。
 */
public class RewardAdLoader extends PlatformAdLoader {

    public RewardAdLoader(Context context, BaseAdLoader2 adSource, PositionConfigBean.PositionConfigItem configItem,
                          AdListener2 adListener, PageState pageState, String sceneTag) {
        super(context, adSource, configItem, adListener, pageState, sceneTag);
    }
}
