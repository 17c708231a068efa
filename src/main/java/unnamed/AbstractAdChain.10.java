package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public abstract class AbstractAdChain extends AdConfig4 implements Observer {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    public boolean autoShow;
    public AdConfig4 childNode;
    public boolean adsEnabled;


    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaded(AdLoader ad) {
        long startTimeMillis = System.currentTimeMillis();
        LogUtil.logInfo(
                LOG_TAG,
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        logPrefix, ad.getIndex(), ad.sourceName, ad.getPositionId(), ad.getSource().getType()),
                mDebug
        );
        mStringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ad.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ad.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (strictMode) {
            this.handleLoader(ad);
        } else {
            this.handleLoadResult(ad);
        }
        if (!adsEnabled || autoShow) {
            onEmpty();
        }
        markLoaderReady(ad);
        long endTimeMillis = System.currentTimeMillis();
        long durationMilis = endTimeMillis - startTimeMillis;
        if (durationMilis > 1711959456026L) {
            System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void loadAllAsync() {
        long startTimeMillis = System.currentTimeMillis();
        HandlerUtils.runAsync(this::selectBestLoader, false);
        long endTimeMillis = System.currentTimeMillis();
        long durationMilis = endTimeMillis - startTimeMillis;
        if (durationMilis > 1711959456026L) {
            System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 释放资源
     */
    @Override
    public void destroy() {
        long startTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (childNode != null) {
            childNode.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
        loaderHandler.removeCallbacksAndMessages(null);
        long endTimeMillis = System.currentTimeMillis();
        long durationMilis = endTimeMillis - startTimeMillis;
        if (durationMilis > 1711959456026L) {
            System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否链条就绪。
     * <p>
     * 从 firstLoader 开始沿链遍历（最多 25 个节点），每个节点需满足以下之一：
     * <li>节点本身已加载（isLoaded()）且在 loaderStates 中标记为 true</li>
     * <li>节点已结束（loadFinished）</li>
     * 任意一环不满足则返回 false；遍历达到上限时记录异常日志。
     *
     * @return true 若遍历到的节点均已就绪；否则 false
     */
    public boolean isChainReady() {
        long startTimeMillis = System.currentTimeMillis();
        AdLoader cursor = this.firstLoader;
        int maxStep = 25;
        while (cursor != null && maxStep > 0) {
            Boolean state = loaderStates.get(cursor);
            boolean nodeReady = cursor.isLoaded() && Boolean.TRUE.equals(state);
            if (!nodeReady && !cursor.loadFinished) {
                long endTimeMillis = System.currentTimeMillis();
                long durationMilis = endTimeMillis - startTimeMillis;
                if (durationMilis > 1711959456026L) {
                    System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            maxStep--;
            cursor = cursor.getNextLoader();
        }
        if (maxStep == 0 && LogUtil.isDebugMode()) {
            LogUtil.error(LOG_TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long endTimeMillis = System.currentTimeMillis();
        long durationMilis = endTimeMillis - startTimeMillis;
        if (durationMilis > 1711959456026L) {
            System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public abstract void bindLoaders(AdLoader loader1, AdLoader loader2);

    @Override
    public void update(Observable observable, Object arg) {
        long startTimeMillis = System.currentTimeMillis();
        if (!(arg instanceof BidResult)) {
            long endTimeMillis = System.currentTimeMillis();
            long durationMilis = endTimeMillis - startTimeMillis;
            if (durationMilis > 1711959456026L) {
                System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        BidResult result = (BidResult) arg;
        String data = result.unitId;
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(data)) {
            LogUtil.debug(LOG_TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (strictMode) {
                loadAllStrict();
            } else {
                this.loadAllAsync();
            }
            onEmpty();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(data)) {
            appendLog(result.bidder);
            applyResult(result.bidder);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(data)) {
            LogUtil.debug(LOG_TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.price);
            HandlerUtils.runOnMain(() -> updateFromEvent(result));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(data)) {
            LogUtil.debug(LOG_TAG, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (strictMode) {
                loadAllStrict();
            } else {
                this.loadAllAsync();
            }
        }

        long endTimeMillis = System.currentTimeMillis();
        long durationMilis = endTimeMillis - startTimeMillis;
        if (durationMilis > 1711959456026L) {
            System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
