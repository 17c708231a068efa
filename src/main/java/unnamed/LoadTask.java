package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 加载任务状态类
 */
public class LoadTask implements AdConfig2 {
    private final AbstractAdChain state;

    public LoadTask(AbstractAdChain chain) {
        this.state = chain;
    }

    private void doLoad() {
        long start = System.currentTimeMillis();
        state.adsEnabled = true;
        LogUtil.logInfo(state.logScope, state.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + state.timeoutMillis, state.paused);
        if (state.sequential) {
            AdLoader loader = state.pickLoader();
            state.filled = loader != null;
            state.loadOne();
        } else {
            state.filled = state.hasPendingLoader();
            state.loadAllAsync();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryReload() {
        long start = System.currentTimeMillis();
        if (state.childNode != null) {
            state.childNode.onReset();
        } else {
            state.fallbackEnabled = true;
            state.autoShow = true;
        }
        if (!state.isChainReady()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1711959456053L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        refreshLoad();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void startLoad() {
        long start = System.currentTimeMillis();
        if (state.exhausted || state.isLoading()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1711959456053L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        state.exhausted = true;
        LogUtil.debug(state.logScope, state.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        state.loadOne();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable createLoadTask() {
        long start = System.currentTimeMillis();
        Runnable runnable = this::doLoad;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    @Override
    public void cancelLoad() {
        long start = System.currentTimeMillis();
        state.setCleared(true);
        refreshLoad();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void refreshLoad() {
        long start = System.currentTimeMillis();
        state.filled = false;
        if (state.sequential) {
            state.loadOne();
        } else {
            state.loadAllAsync();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onIdle() {
        long start = System.currentTimeMillis();
        // 空闲状态不做任何处理
        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
