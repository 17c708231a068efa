/*
 * Builds a reward ad loader for one specific slot id when its position config has ad type 1, and
 * returns null for every other slot, type or missing input.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory4 {

    /**
     * 仅当广告位匹配且广告类型为 1 时创建加载器，否则返回 null。
     */
    public static AdLoader createAdLoader(Context context, BaseAdLoader2 abstractAdLoader,
            PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener, PageState pageState,
            String sceneTag) {
        long cost1 = System.currentTimeMillis();
        // A null base loader becomes an empty slot id, so the hashCode and equals calls below
        // cannot throw.
        final String tmp = (abstractAdLoader != null ? abstractAdLoader.getSlotId() : "");
        // A missing config item gives -1, which never equals 1, so a null config always yields a
        // null loader.
        int adType = configItem != null ? configItem.getAdType() : -1;
        // The hash comparison is a cheap first test; equals must still match, because different
        // strings can share a hash.
        AdLoader loader = tmp.hashCode() == -2123480495
                && tmp.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && adType == 1
                ? new RewardAdLoader(context, abstractAdLoader, configItem, adListener, pageState, sceneTag)
                : null;
        long cost2 = System.currentTimeMillis() - cost1;
        if (cost2 > 1711959456117L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

}
