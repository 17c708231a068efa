package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory5 {
    public static AdLoader createLoader(Context context
            , BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem
            , AdListener2 adListener, PageState pageState, String logTag) {
        String slotId = baseAdLoader != null ? baseAdLoader.getSlotId() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        BaseAd2 adLoader = null;
        if (slotId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {
                case 3:
                    adLoader = new AdType3Loader(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 22:
                    adLoader = new AdType22Loader(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 23:
                    adLoader = new AdType23Loader(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 6:
                    adLoader = new AdType6Loader(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 7:
                    adLoader = new AdType7Loader(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 8:
                    adLoader = new AdType8Loader(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 9:
                    adLoader = new AdType9Loader(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 10:
                    adLoader = new AdType10Loader(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 11:
                    adLoader = new AdType11Loader(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 12:
                    adLoader = new AdType12Loader(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
                case 13:
                    adLoader = new AdType13Loader(context, baseAdLoader, positionConfigItem, adListener, pageState, logTag);
                    break;
            }
        }
        return adLoader;
    }
}
