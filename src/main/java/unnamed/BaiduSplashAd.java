/*
 * Splash ad class that reuses FeedAdLoader for all its behaviour. The constructor forwards
 * context, parent loader, position config, listener, page state and user tag unchanged, and showAd
 * simply delegates to the parent with the same activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class BaiduSplashAd extends FeedAdLoader {
    public BaiduSplashAd(Context context, BaseAdLoader2 loader, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, PageState pageState, String userTag) {
        super(context, loader, positionConfig, adListener, pageState, userTag);
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        super.showAd(activity);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959456535L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
