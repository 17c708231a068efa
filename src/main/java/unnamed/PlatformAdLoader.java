/*
 * Acts as an ad loader that never serves an ad. The constructor captures the slot id, the platform
 * and a non-null source config. loadAd reports the attempt and then signals failure through the
 * base class, and showAd does nothing. getAdSourceType always answers ERROR and getSource returns
 * the config kept at construction, so every call order sees a failed, error-typed source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {
    public String adUnitId;

    public String adPlatform;
    public BaseAdLoader2 adConfig;

    /**
     * positionItem must be non-null because getAdPlatform is called on it without a check. A null
     * config gives an empty slot id and a fresh ReportingHook in adConfig, so adConfig starts
     * non-null even then.
     */
    public PlatformAdLoader(Context ctx, BaseAdLoader2 config, PositionConfigBean.PositionConfigItem positionItem, AdListener2 adLoadListener, PageState pageState, String sceneTag) {
        super(ctx, config, positionItem, adLoadListener, pageState, sceneTag);
        this.adUnitId = config != null ? config.getSlotId() : "";
        this.adPlatform = positionItem.getAdPlatform();
        this.adConfig = null == config ? new ReportingHook() : config;
    }

    @Override // com.talratra.guang.adcore.ad.loader.AdLoader
    public AdSourceType getAdSourceType() {
        long mBlockStartTime = System.currentTimeMillis();
        // ERROR is the only value this method can return; nothing in the class changes it.
        AdSourceType adSourceType = AdSourceType.ERROR;
        long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime > 1711959456061L) {
            System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override // com.talratra.guang.adcore.ad.loader.AdLoader
    public void loadAd() {
        long mBlockStartTime = System.currentTimeMillis();

        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
        // The state report joins extra, adUnitId and adPlatform, so a loader built with a null
        // config shows an empty slot id here.
        reportState(StringDecoder.decode(new byte[]{}, new byte[]{}) + extra + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Every load ends in failure right after the report, with no request made, so listeners
        // wired through the base class get the failure path on each call.
        onLoadFailed();
        long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime > 1711959456061L) {
            System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.adcore.ad.loader.AdLoader
    public void showAd(Activity activity) {
        long mBlockStartTime = System.currentTimeMillis();

        long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime > 1711959456061L) {
            System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.adcore.ad.loader.AdLoader
    public BaseAdLoader2 getSource() {
        long mBlockStartTime = System.currentTimeMillis();
        // This is the ReportingHook created by the constructor when no config was passed.
        BaseAdLoader2 baseAdLoader2 = this.adConfig;
        long mBlockConsumedTime = System.currentTimeMillis() - mBlockStartTime;
        if (mBlockConsumedTime > 1711959456061L) {
            System.out.println(mBlockConsumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAdLoader2;
    }
}
