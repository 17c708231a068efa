/*
 * Extends PlatformAdLoader so that each state report is turned into one formatted message that is
 * logged before the superclass receives it. Each load start is also logged with the ad unit id.
 * reportState calls the superclass after building its message, while startLoad calls it before its
 * own logging.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class ReportingAdTask extends PlatformAdLoader {

    public ReportingAdTask(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem item, AdListener2 listener, PageState pageState, String tag) {
        super(context, adLoader, item, listener, pageState, tag);
    }

    @Override
    public void reportState(String state) {
        long startTime = System.currentTimeMillis();
        // Prefers the ad unit id, but when it is null, empty or equal to a fixed decoded value,
        // the platform name is used instead. Example: an empty adUnitId with adPlatform "p1" puts
        // "p1" into the message.
        String adId2Loader = adUnitId;
        if (TextUtils.isEmpty(adId2Loader) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId2Loader)) {
            adId2Loader = adPlatform;
        }
        // The format receives the class's simple name, extra, positionId and the chosen id.
        // Locale.CHINA fixes how any locale-sensitive conversions in the pattern are rendered.
        String msg = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), ReportingAdTask.class.getSimpleName(), extra, positionId, adId2Loader);

        LogUtil.error(logTag, msg);
        // The superclass receives the formatted message in place of the original state string.
        super.reportState(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        // The superclass load runs first, so the log line below comes after whatever that call
        // starts.
        super.startLoad();
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId);
        String recordMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{});

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
