/*
 * Abstract base for ad loaders built on AdLoader, holding a price parsed from an ad's eCPM text
 * and turning loader state into report data. parsePrice writes the ecpm field that getPriceStatus
 * later reads, so a status means something only after a parse. buildRequestParameters copies
 * cached bid results into request extensions. reportAdFields uses reflection to read text fields
 * from whatever createAdObject returns and passes them to AdInfoHelper. reportLoadError forwards
 * failures to the listener, with or without an error code depending on the listener's type.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 描述：广告加载器基类
 */
public abstract class BaseAdLoader extends AdLoader {

    /**
     * Marks that no price text was given; getPriceStatus chooses a separate status for it.
     */
    private static final double NO_PRICE = -1;

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number; as the start value
     * of ecpm it means no parse has happened yet.
     */
    private static final double MIN_PRICE = Double.MIN_VALUE;

    /**
     * Set when the price text cannot be read as a number; getPriceStatus gives it the same status
     * string as a normally parsed price.
     */
    private static final double PARSE_ERROR_PRICE = -2;

    /**
     * Written only by parsePrice and read only by getPriceStatus.
     */
    private double ecpm = MIN_PRICE;

    public BaseAdLoader(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, PageState pageState, String extra) {
        super(context, baseAdLoader2, positionConfigItem, adListener, pageState, extra);
    }

    /**
     * 构建上报数据
     *
     * @param adLoader       广告加载器
     */
    public HashMap<String, Object> buildReportMap(AdLoader adLoader) {
        // Returns an empty map when adLoader is null; otherwise the map always holds two entries,
        // the scaled price and the source code.
        long l = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (adLoader != null) {
            // The price is multiplied by 100 and then truncated by the int cast, e.g. getEcpm
            // 1.237 gives 123.7 and stores 123, while a price of -1 stores -100.
            double element = adLoader.getEcpm() * 100.0;
            hashMap.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    (int) element);
            // Each known source type string maps to 1 to 5 or to 9; any other value falls through
            // to 10, including null, because equals(null) is false.
            String adType = adLoader.getSourceType();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                hashMap.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                hashMap.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                hashMap.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                hashMap.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                hashMap.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                hashMap.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        9);
            } else {
                hashMap.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        10);
            }
        }
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959455721L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    /**
     * 当前状态是否为 5
     */
    public final boolean isSuccessState() {
        long l = System.currentTimeMillis();
        // Compares the state field inherited from AdLoader with 5; any other value counts as not
        // successful.
        boolean isSuccessState = state == 5;
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959455721L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSuccessState;
    }

    /**
     * 解析广告价格. Double.MIN_VALUE 表示还没有解析过。
     * -1 表示没有： 传入为空
     * -2 表示解析错误： 转换数字的时候出错
     * 其余值： 解析结果除以 100
     */
    public final double parsePrice(@Nullable String ecpmText) {
        long l = System.currentTimeMillis();
        // Null or empty text means no price. Text made only of whitespace is not empty, so it
        // fails to parse below and becomes -2.
        if (ecpmText == null || ecpmText.isEmpty()) {
            this.ecpm = NO_PRICE;
            long costTime = System.currentTimeMillis() - l;
            if (costTime > 1711959455721L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ecpm;
        }
        try {
            // The text is read as a number and divided by 100, e.g. "250" becomes 2.5, while "abc"
            // throws and sets -2. Text such as "NaN" parses without error and stores NaN.
            double ecpmValue = Double.parseDouble(ecpmText);
            ecpm = ecpmValue / 100;
        } catch (Exception e) {
            ecpm = PARSE_ERROR_PRICE;
        }
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959455721L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpm;
    }

    /**
     * 广告价格状态，取决于 {@link #parsePrice(String)} 的结果：
     * -1、Double.MIN_VALUE（再区分是否成功状态）和其余值各对应一个状态
     */
    public final String getPriceStatus() {
        long l = System.currentTimeMillis();
        // The initial status string is kept for -2 and for any parsed price; only -1 and the
        // unparsed start value pick a different one.
        String priceStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (ecpm == NO_PRICE) {
            priceStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpm == MIN_PRICE) {
            if (isSuccessState()) {
                priceStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                priceStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959455721L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priceStatus;
    }

    /**
     * 构建请求的参数
     */
    public RequestParameters.Builder buildRequestParameters() {
        long l = System.currentTimeMillis();
        RequestParameters.Builder builer = new RequestParameters.Builder();
        // With no position config, BidCache receives position type 0, together with the current
        // success flag.
        ArrayMap<String, String> bidResultMap = BidCache.getInstance().toReportMap(positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0, isSuccessState());
        LogUtil.verbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + isSuccessState() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + extra + StringDecoder.decode(new byte[]{}, new byte[]{}) + (bidResultMap != null ? bidResultMap.toString() : "")
        );
        // When the cache returns no map, no bid extensions are added here and the builder goes
        // back empty.
        if (bidResultMap != null) {
            // Four bid values are copied by key into custom extensions; if a key is missing from
            // the map, null is passed as its value.
            String sspId = bidResultMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestParameters.Builder builer1 = builer.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), sspId);
            String sspSlotId = bidResultMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestParameters.Builder builer2 = builer1.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), sspSlotId);
            String bidId = bidResultMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestParameters.Builder builer3 = builer2.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidId);
            String price = bidResultMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builer3.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
            // The whole bid map is also saved as text through AdInfoHelper.
            AdInfoHelper.setBidInfo(bidResultMap.toString());
        }
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959455721L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The builder created at the start is returned, not the ones returned by the addCustExt
        // chain.
        return builer;
    }

    /**
     * 请求广告失败
     */
    public void reportLoadError(int codeId, String codeMsg) {
        long l = System.currentTimeMillis();
        // Without a listener the error is dropped. An AdListener receives both the code and the
        // message; any other listener receives only the message.
        if (listener != null) {
            if (listener instanceof AdListener) {
                ((AdListener) listener).onAdError(new CodeLabel(codeId, codeMsg));
            } else {
                listener.onAdFailed(codeMsg);
            }
        }
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959455721L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 反射 获取广告里的字段
     */
    @Override
    public void reportAdFields() {
        long l = System.currentTimeMillis();
        Object adObject = null;
        String adHeadline = null;
        String adBody = null;
        String adCallToAction = null;
        String adAppName = null;
        String adIconUrl = null;
        try {
            // Any Throwable from createAdObject is logged and treated as having no ad object.
            adObject = createAdObject();
        } catch (Throwable throwable) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (adObject != null) {
            ReflectUtils reflect = ReflectUtils.reflect(adObject);
            // Six fields are read by name from the ad object. A value that is not a String leaves
            // its matching local null, and the id is only logged.
            Object adHeadlineObj = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object adBodyObj = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object adCallToActionObj = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object adAppNameObj = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object adIconUrlObj = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object adId = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (adHeadlineObj instanceof String) {
                adHeadline = (String) adHeadlineObj;
            }
            if (adBodyObj instanceof String) {
                adBody = (String) adBodyObj;
            }
            if (adCallToActionObj instanceof String) {
                adCallToAction = (String) adCallToActionObj;
            }
            if (adAppNameObj instanceof String) {
                adAppName = (String) adAppNameObj;
            }
            if (adIconUrlObj instanceof String) {
                adIconUrl = (String) adIconUrlObj;
            }
            LogUtil.debug(
                    TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adHeadline
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adBody
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adCallToAction
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adAppName
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adIconUrl
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adId
            );
        }
        // These setters run even when no ad object was found, so AdInfoHelper's values are then
        // set to null.
        AdInfoHelper.setCallToAction(adCallToAction);
        AdInfoHelper.setIconUrl(adIconUrl);
        AdInfoHelper.setAppName(adAppName);
        AdInfoHelper.setBody(adBody);
        AdInfoHelper.setHeadline(adHeadline);
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959455722L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 遍历对象的属性和值
     *
     * @param obj 各种广告
     */
    public String dumpFields(Object obj) {
        long l = System.currentTimeMillis();
        // A null obj fails here with a NullPointerException.
        Class cls = obj.getClass();
        StringBuilder builer = new StringBuilder();
        // The value of a system property read by a decoded key; it is appended after the header
        // and after each field.
        String newLine = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builer.append(cls.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(newLine);
        // Only fields declared on the object's own class are listed, so inherited fields are
        // skipped. Each entry is two spaces, the field name, a decoded separator and the value,
        // with null printed as "null".
        for (Field field : cls.getDeclaredFields()) {
            field.setAccessible(true);
            builer.append("  ");
            builer.append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object fieldValue = null;
            try {
                fieldValue = field.get(obj);
            } catch (IllegalAccessException accessException) {
                // the value stays null
            }
            builer.append(fieldValue).append(newLine);
        }
        builer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String fieldsInfo = builer.toString();
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959455722L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fieldsInfo;
    }


    @Override
    public boolean isAvailable() {
        // The base loader reports itself available in every case.
        long l = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959455721L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /** 广告形式：按广告源与广告类型编号映射（{@link AdSourceMapping}）；开屏、全屏等子类自己给出。 */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceMapping.loadAdSourceType(this);
    }

    public Object createAdObject() throws Throwable {
        // Returns null here, so reportAdFields finds no object unless an override returns one.
        long l = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - l;
        if (costTime > 1711959455721L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
