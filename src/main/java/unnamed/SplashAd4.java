/*
 * Ad loader identical to its superclass in construction and behavior, except that getAdSourceType
 * always reports AdSourceType.SPLASH, so code that switches on the source type treats it as a
 * splash ad.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd4 extends BaiduInterstitialAdapter {

    public SplashAd4(Context context, BaseAdLoader2 loader, PositionConfigBean.PositionConfigItem config, AdListener2 listener, PageState stateType, String nickname) {
        super(context, loader, config, listener, stateType, nickname);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Fixed for the class; no constructor argument changes it.
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        // 耗时阈值极大，实际不会输出
        if (elapsed > 1711959455727L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

}
