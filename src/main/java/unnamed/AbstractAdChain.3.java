package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AbstractAdChain extends AdLoaderChain implements Observer {

    public boolean isCanceled2;

    private boolean isForceDisabled;

    private void appendLog(AdLoader loader)
    {
        long start = System.currentTimeMillis();

        if (null != loader)
        {
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            processLoader(loader);
        }

        isCanceled2 = false;
        isCached2 = false;
        isForceDisabled = true;

        if (strictMode)
        {
            loadStrict();
        }
        else
        {
            loadAllAsync();
        }

        long end = System.currentTimeMillis();

        // Report unusually slow runs
        if ((end - start) > 1711959456026L)
        {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoaded() {
        long start = System.currentTimeMillis();

        AdLoader loader = peekTop();
        LoadRecorder pool = this.pool;
        if (null != pool && null != loader)
        {
            pool.record(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceType());
            this.pool.record(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.isCached());
            this.pool.record(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType());
            this.pool.record(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pool.isEnabled());
            this.pool.record(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName());
        }

        String loaderName = "";
        if (null != loader)
        {
            loaderName = loader.getLoaderName();
        }

        LogUtil.logInfo(logScope,
                logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName
                + StringDecoder.decode(new byte[]{}, new byte[]{}), bLog);


        AdLoadListener adLoadListener = this.adLoadListener;
        if (null != adLoadListener)
        {
            adLoadListener.onAdLoaded();
        }


        long end = System.currentTimeMillis();

        // Report unusually slow runs
        if ((end - start) > 1711959456026L)
        {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
