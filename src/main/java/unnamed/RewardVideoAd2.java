/*
 * Reward-video variant of RewardVideoAdapter that passes all constructor arguments unchanged to
 * the superclass and reports REWARD_VIDEO as its ad source type.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoAd2 extends RewardVideoAdapter {

    public RewardVideoAd2(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, PageState pageState, String str) {
        // All six arguments are forwarded in the same order with no checks here.
        super(context, baseAdLoader2, positionConfigItem, adListener2, pageState, str);
    }

    @Override // unnamed.RewardVideoAdapter
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The result is a constant that does not depend on instance state or the constructor
        // arguments.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456321L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
