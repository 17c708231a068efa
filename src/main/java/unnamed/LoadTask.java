package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 加载任务状态类
 */
public class LoadTask implements ChainLoadStrategy {
    /**
     * Shared chain whose flags and loader calls every method here reads and changes; this class
     * keeps no state of its own.
     */
    private final AbstractAdChain state;

    public LoadTask(AbstractAdChain chain) {
        this.state = chain;
    }

    /**
     * Runs only through the Runnable from createStarter: it enables ads, then sets filled before
     * the load starts, so the chain can tell whether a loader was already available.
     */
    private void doLoad() {
        long start = System.currentTimeMillis();
        state.adsEnabled = true;
        LogUtil.logInfo(state.logScope, state.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + state.timeoutMillis, state.paused);
        // In strict mode, filled is true when pickBestLoader returns a non-null loader. Otherwise
        // it follows hasPendingLoader, and all loaders start asynchronously.
        if (state.strictMode) {
            AdLoader loader = state.pickBestLoader();
            state.filled = loader != null;
            state.postSelectAndLoad();
        } else {
            state.filled = state.hasPendingLoader();
            state.loadAllAsync();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true without reloading when the chain is not ready. Returns false after restarting
     * the load through retryLoad.
     */
    @Override
    public boolean tryLoadNext() {
        long start = System.currentTimeMillis();
        // With a child node, only the child is reset. Without one, the chain instead turns on
        // fallback and automatic showing.
        if (state.childNode != null) {
            state.childNode.onReset();
        } else {
            state.fallbackEnabled = true;
            state.autoShow = true;
        }
        // The reset or flag changes above happen whether or not the chain is ready.
        if (!state.isChainReady()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1711959456053L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        retryLoad();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void cancel() {
        long start = System.currentTimeMillis();
        // Returns early when the chain is already stopped or busy, so a second cancel after a
        // successful one posts nothing.
        if (state.stopped || state.isBusy()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1711959456053L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Setting stopped before posting is what makes a later cancel return early.
        state.stopped = true;
        LogUtil.debug(state.logScope, state.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        state.postSelectAndLoad();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable createStarter() {
        long start = System.currentTimeMillis();
        // Defers doLoad, so nothing loads until the caller runs the returned Runnable.
        Runnable runnable = this::doLoad;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    @Override
    public void refreshState() {
        long start = System.currentTimeMillis();
        // The chain is marked cleared before loading restarts.
        state.setCleared(true);
        retryLoad();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void retryLoad() {
        long start = System.currentTimeMillis();
        // filled is reset first so it no longer reports an earlier result. The strict-mode branch
        // mirrors doLoad but does not pick a loader first.
        state.filled = false;
        if (state.strictMode) {
            state.postSelectAndLoad();
        } else {
            state.loadAllAsync();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load() {
        long start = System.currentTimeMillis();
        // 空闲状态不做任何处理
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
