/*
 * Decides whether a loader should be built for an ad position and, if so, hands the building to
 * AdLoaderFactory7.createLoader. It reads the slot id from baseAdLoader and the ad type from the
 * config item, logs both, and returns null unless the slot id matches one fixed decoded
 * identifier, ignoring case. On a match it returns whatever the factory yields and logs either the
 * loader's class or a warning when that is null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器创建类
 */
public class AdLoaderCreator implements AdLoaderFactory3 {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public AdLoader createLoader(Context context, BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem configItem,
                                   AdListener2 adListener, PageState pageState, String positionSource) {
        // A null baseAdLoader falls back to an empty source type, so the comparison below still
        // has a receiver.
        String sourceType;
        if (baseAdLoader != null) {
            sourceType = baseAdLoader.getSlotId();
        } else {
            sourceType = "";
        }
        // -1 marks a missing config item and is used only in the log lines.
        int adType = -1;
        if (configItem != null) {
            adType = configItem.getAdType();
        }
        // The tag wraps positionSource, so every log line from one call can be grouped by
        // position.
        String logTag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionSource + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtil.info(logTag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);

        // 广告源不匹配时不创建加载器
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            LogUtil.error(logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + sourceType + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return null;
        }

        // This is reached only after the source matched, and the factory may still decline by
        // returning null, which the branch below logs as a warning.
        AdLoader loader = AdLoaderFactory7.createLoader(context, baseAdLoader, configItem, adListener, pageState, positionSource);
        if (loader != null) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            LogUtil.warn(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
