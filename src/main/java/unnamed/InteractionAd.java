/*
 * Ad loader that behaves exactly as its superclass except that it reports
 * AdSourceType.INTERACTION. The constructor passes all six arguments through unchanged, and showAd
 * only wraps super.showAd in an elapsed-time check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class InteractionAd extends KsNativeLoader {

    public InteractionAd(Context context, BaseAdLoader2 loader, PositionConfigBean.PositionConfigItem config, AdListener2 listener, PageState stateType, String nickname) {
        super(context, loader, config, listener, stateType, nickname);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The same type is returned on every call, whatever config or loader was given at
        // construction.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        // 耗时阈值极大，实际不会输出
        if (elapsed > 1711959455753L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Display is left entirely to the superclass; nothing runs before it.
        super.showAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455753L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
