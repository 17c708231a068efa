/*
 * Runs one ad source's part in a bidding round: setBidInfo stores the session, price and report
 * targets, sets the bidding eCPM and starts loading through startLoad, which calls prepareLoad and
 * then the subclass's doLoad. When the round is settled, onBiddingWin or onBiddingLoss records the
 * opposing loader and sets the bidding states of this loader and its opponent. It then works out a
 * price in hundredths (calculateBidPrice on a win, toCentPrice on a loss), calls the subclass
 * hook, and reports that price when the matching URL or extra data is present. Both price paths
 * add an offset read from the cached global config, which defaults to 1.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 竞价广告加载器，用于处理竞价广告加载逻辑。
 */
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Set only by setBidInfo, together with price, notifyUrl and extraData.
     */
    public String sessionId;

    // 竞价金额
    public Double price;

    /**
     * When non-empty, onBiddingWin reports bidPrice with the win flag.
     */
    public String notifyUrl;

    /**
     * When non-empty, onBiddingLoss reports convertedPrice with the loss flag.
     */
    public String extraData;

    // 竞胜时为 true，竞败时为 false
    @Deprecated
    public boolean fromBidding;

    // 竞胜时传入的广告加载器
    public AdLoader higherLoader;
    // 竞败时传入的广告加载器
    public AdLoader lowerLoader;
    public AdLoader nextLoader;

    /**
     * 竞胜时计算出的价格。
     */
    public int bidPrice;
    /**
     * 竞败时换算出的价格。
     */
    public int convertedPrice;

    /**
     * 构造方法。
     */
    public BiddingAdLoader(Context context, BaseAdLoader2 rc, PositionConfigBean.PositionConfigItem positionItem, AdListener2 listener, PageState adConfig, String aid) {
        super(context, rc, positionItem, listener, adConfig, aid);
    }

    /**
     * 开始加载广告。
     */
    public void startLoad() {
        long method_enter = System.currentTimeMillis();
        Logger3.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // prepareLoad runs before doLoad here; loadAd below calls doLoad alone, without this step
        // or the log line.
        prepareLoad();
        doLoad();
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456025L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行加载广告的具体操作。由 startLoad 最终执行。
     */
    public abstract void doLoad();

    @Override
    public void loadAd() {
        doLoad();
    }

    /**
     * 计算竞价金额。
     * 结果乘以100后取整。1分=0.01元。
     *
     * @return 计算出的竞价金额
     */
    public int calculateBidPrice() {
        long method_enter = System.currentTimeMillis();
        // 可配置的加价
        BigDecimal bigDecimal = globalPriceFactor(true);
        // Random deduction of 0.01 to 0.05: Math.random() is in [0,1), so floor(1 + r*5) is an
        // integer from 1 to 5, which is then multiplied by 0.01.
        double num = 0.01 * Math.floor(1 + Math.random() * 5);
        double price = getEcpm();
        // Without a higher loader, the cap is this loader's own eCPM plus the offset.
        double lowestPrice = higherLoader != null ? higherLoader.getEcpm() : price;
        // Takes the smaller of own eCPM minus the deduction and the cap, scales by 100, truncates
        // the fraction with intValue and clamps negatives to 0. Example: own eCPM 10.0, higher
        // loader 8.0, offset 1: min(about 9.95, 9.0) = 9.0, giving 900.
        int realPrice = Math.max(0, BigDecimal.valueOf(Math.min(price - num, lowestPrice + bigDecimal.doubleValue())).multiply(BigDecimal.valueOf(100)).intValue());
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456025L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return realPrice;
    }

    /**
     * 默认返回 true。
     *
     * @return true
     */
    @Override
    public boolean isBiddingLoader() {
        long method_enter = System.currentTimeMillis();
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456025L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 默认返回 true。
     *
     * @return true
     */
    @Override
    public boolean needsBiddingNotify() {
        long method_enter = System.currentTimeMillis();
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456025L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 设置竞价信息并开始加载。
     *
     * @param sessionId    本次竞价的标识
     * @param price        竞价金额
     * @param notifyUrl    不为空时上报竞胜结果
     * @param extraData    不为空时上报竞败结果
     */
    public void setBidInfo(String sessionId, Double price, String notifyUrl, String extraData) {
        long method_enter = System.currentTimeMillis();
        this.sessionId = sessionId;
        this.price = price;
        this.notifyUrl = notifyUrl;
        this.extraData = extraData;

        // setBidInfo both stores the bid and starts the load, so calling it twice on one loader
        // starts a second load.
        setBiddingEcpm(price);
        refreshEcpm();

        // 记录开始加载的时间
        loadStartTime = SystemClock.uptimeMillis();

        Logger3.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
        startLoad();

        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456025L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞败。
     *
     * @param lowerLoader 竞胜的广告加载器
     */
    @Override
    public void onBiddingLoss(AdLoader lowerLoader) {
        long method_enter = System.currentTimeMillis();
        // The base handling runs first; everything below applies only in bidding mode.
        super.onBiddingLoss(lowerLoader);
        if (isBiddingMode()) {
            fromBidding = false;
            // State 8 for this loader and 4 for the opponent, the reverse of onBiddingWin.
            setBiddingState(8);
            setOpponentBiddingState(4);
            this.lowerLoader = lowerLoader;

            // lowerLoader must be non-null, since its eCPM is read without a check. toCentPrice
            // adds the faPrice offset and truncates to whole units before scaling: 7.86 + 1 =
            // 8.86, cut to 8, gives 800.
            convertedPrice = toCentPrice(lowerLoader.getEcpm());
            Logger3.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lowerLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + convertedPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + convertedPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The subclass hook sees lowerLoader and convertedPrice already set.
            onLowerLoaderSet();
            Logger3.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + convertedPrice);

            AdConfig4 globalConfig = AdPositionCache.loadSourceShowCache();
            // Unless the cached config enables bid caching, the lost ad is reported as a load
            // failure; a missing config or frequency section counts as disabled.
            if (globalConfig == null || globalConfig.adReqFreqConfig == null || !globalConfig.adReqFreqConfig.bidCacheStatus) {
                onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The loss is reported only when setBidInfo got non-empty extraData, and only after
            // the failure path above.
            if (!TextUtils.isEmpty(extraData)) {
                AdReporter.reportValue(false, convertedPrice, biddingState);
            }
        }
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456025L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞胜。
     *
     * @param higherLoader 用于计算竞胜价格的广告加载器
     */
    @Override
    public void onBiddingWin(AdLoader higherLoader) {
        long method_enter = System.currentTimeMillis();
        super.onBiddingWin(higherLoader);
        if (isBiddingMode()) {
            fromBidding = true;
            setBiddingState(4);
            setOpponentBiddingState(8);
            // higherLoader must be assigned before calculateBidPrice, which reads it for the cap;
            // a null argument makes the cap fall back to this loader's own eCPM.
            this.higherLoader = higherLoader;

            bidPrice = calculateBidPrice();
            Logger3.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The subclass hook sees higherLoader and bidPrice already set.
            onHigherLoaderSet();
            Logger3.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice);

            // 竞胜结果上报
            if (!TextUtils.isEmpty(notifyUrl)) {
                AdReporter.reportValue(true, bidPrice, biddingState);
            }
        }
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456025L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞败处理（子类实现）。
     */
    public abstract void onLowerLoaderSet();

    /**
     * 竞胜处理（子类实现）。
     */
    public abstract void onHigherLoaderSet();

    /**
     * 加上可配置的偏移量，去掉小数部分后乘以100。
     *
     * @param price 竞价金额
     * @return 转换后的价格
     */
    public int toCentPrice(double price) {
        long method_enter = System.currentTimeMillis();
        BigDecimal bigDecimal = globalPriceFactor(false);
        // RoundingMode.DOWN truncates toward zero, so the result is whole units times 100; a sum
        // of -0.5 truncates to 0.
        int realPrice = BigDecimal.valueOf(price).add(bigDecimal).setScale(0, RoundingMode.DOWN)
                .multiply(BigDecimal.valueOf(100)).intValue();
        long method_exit = System.currentTimeMillis();
        long current = method_exit - method_enter;
        if (current > 1711959456025L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return realPrice;
    }

    /**
     * 全局配置里竞胜的加价（wiPrice）或竞败的价格偏移（faPrice）；没有配置时为 1。
     */
    private static BigDecimal globalPriceFactor(boolean win) {
        AdConfig4 config = AdPositionCache.loadSourceShowCache();
        // win selects wiPrice, used by calculateBidPrice; otherwise faPrice, used by toCentPrice.
        String value = config == null ? null : (win ? config.wiPrice : config.faPrice);
        try {
            // A missing config, a missing value, or text that BigDecimal cannot parse all give an
            // offset of 1.
            return value == null ? BigDecimal.ONE : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ONE;
        }
    }
}
