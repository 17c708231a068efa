package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AbstractAdChain extends AdConfig4 implements Observer {

    public static final int NO_LOADER = -1;
    public static final int MSG_LOADED = 1;
    private static final int MAX_ATTEMPTS = 25;

    private AdLoader pendingLoader;
    private boolean finished;
    private AdLoader lastLoader;
    public boolean followUp;
    public AdBidder fillResult;
    public boolean autoShow;
    public AdConfig4 parentConfig;
    public boolean loadStarted;
    public boolean dispatched;
    public AdLoader currentLoader;
    private boolean timedOut;
    private AdSession session;
    public boolean adStarted;
    private boolean cancelled = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Handler loaderHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long start = System.currentTimeMillis();
            if (msg.what == MSG_LOADED) {
                AdLoader loader = (AdLoader) msg.obj;
                AbstractAdChain.getLoaderStates(AbstractAdChain.this).put(loader, Boolean.TRUE);
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSource().getSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), isPaused);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456025L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private double bestEcpm = -1.0;
    public boolean showCalled = false;

    public AbstractAdChain(AdChainParams params) {
        super(params);
    }

    private void applyResult(AdBidder result) {
        long startTime = System.currentTimeMillis();
        this.fillResult = result;
        this.autoShow = true;
        if (result == null) {
            this.followUp = true;
        } else {
            this.currentLoader = result.getLoader();
            this.followUp = this.currentLoader == null;
        }
        if (!isChainValid() && !this.adStarted) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), isPaused);
        } else if (this.strictMode) {
            loadStrict();
        } else {
            loadAllAsync();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456026L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean checkChainReady() {
        long opStart = System.currentTimeMillis();
        AdLoader loader = this.firstLoader;
        int remaining = MAX_ATTEMPTS;
        while (loader != null && remaining > 0) {
            if (loader.loadFinished) {
                if (loader.loadSucceeded) {
                    long duration = System.currentTimeMillis() - opStart;
                    if (duration > 1711959456026L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                loader = loader.getNextLoader();
                remaining--;
            } else {
                long duration = System.currentTimeMillis() - opStart;
                if (duration > 1711959456026L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        if (remaining == 0 && LogUtil.isEnabled()) {
            LogUtil.debugWithThrowable(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long duration = System.currentTimeMillis() - opStart;
        if (duration > 1711959456026L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void dispatchLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader nextLoader = peekTop();
        if (nextLoader != null) {
            // 如果需要，绑定加载器
            if (nextLoader.isBidding() || nextLoader.isCacheLoader()) {
                bindLoaders(nextLoader, currentLoader);
            }
            nextLoader.onDispatched();
        }

        String logMsg = nextLoader != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + logMsg, isPaused);
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), isPaused);

        onEmpty();
        tryLoadNext(nextLoader);

        AdLoader updatedLoader = peekTop();
        String updatedMsg = updatedLoader != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + updatedLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + updatedLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + updatedLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + updatedMsg, isPaused);

        HandlerUtils.runOnMain(this::notifyChainUpdated);
        this.dispatched = true;
        AdController controller = this.controller;
        if (controller != null) {
            controller.dispatchAd(groupName);
        }

        AdLoader topLoader = peekTop();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (topLoader != null ? topLoader.getPositionId() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}), isPaused);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456026L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyLoaded(AdLoader loader) {
        long opStart = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), isPaused);
        AdLoadListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long duration = System.currentTimeMillis() - opStart;
        if (duration > 1711959456026L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
