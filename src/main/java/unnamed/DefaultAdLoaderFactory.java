/*
 * Implements AdLoaderFactory3 by building a loader through AdLoaderFactory5, but only for a client
 * whose slot id matches a decoded value, ignoring case. The slot id and ad type are first read
 * with null-safe defaults and logged under a tag wrapped around the ad source tag. The outcome is
 * then logged in one of three ways: as info with the loader's simple class name, as a warning with
 * the ad type when the delegate returns null, or as an error with the slot id when it does not
 * match.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 默认广告加载器工厂实现类
 * 负责管理和创建广告加载器
 */
public class DefaultAdLoaderFactory implements AdLoaderFactory3 {
    @Override
    public AdLoader createLoader(Context context, BaseAdLoader2 loaderClient, PositionConfigBean.PositionConfigItem config, AdListener2 listener, PageState state, String adSourceTag) {
        // Timing baseline; the elapsed time is printed only when it exceeds a fixed threshold.
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // These defaults appear in the logs when loaderClient or config is null: an empty slot id
        // and ad type -1.
        String slotId = "";
        int adType = -1;

        // 获取SlotId和AdType用于日志记录
        if (loaderClient != null) {
            slotId = loaderClient.getSlotId();
        }
        if (config != null) {
            adType = config.getAdType();
        }

        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceTag + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);

        // 验证slotId
        if (slotId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 调用AdLoaderFactory5创建具体的加载器
            adLoader = AdLoaderFactory5.createLoader(context, loaderClient, config, listener, state, adSourceTag);
            // Both branches fall through to the shared return below, so a null loader reaches the
            // caller unchanged.
            if (adLoader != null) {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
            } else {
                LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // For a mismatching slot id, AdLoaderFactory5 is never called and the early return
            // hands back null.
            LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456315L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456315L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
