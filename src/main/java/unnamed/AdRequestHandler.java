/*
 * Turns the result of an ad position configuration request into a single ad id for an
 * AdIdCallback. On success it takes the ad id of the first config entry and posts it to the main
 * thread. On an empty config or an error it goes through dispatchFailure, which posts either the
 * error or, if one was set through setAdId, a fallback id. The listener may be null, in which case
 * nothing is delivered. setLogTag must be called before the tag is useful, since logTag starts out
 * null.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 功能描述：广告请求处理
 * 读取广告位配置，并把第一个广告id回调给[AdIdCallback]
 */
public final class AdRequestHandler implements AdLoadListener2 {

    /**
     * Fallback id set from outside; it is used only by dispatchFailure and is never written by
     * onSuccess.
     */
    private String adId;
    private String logTag;
    private final String logPrefix;
    private final AdIdCallback listener;

    public AdRequestHandler(String logPrefix, AdIdCallback listener) {
        this.logPrefix = logPrefix;
        this.listener = listener;
    }

    @Override
    public void onSuccess(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        // A null config, a null entry list or an empty entry list all go to dispatchFailure with
        // code -1, which can still deliver the fallback id instead of an error.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            LogUtil.error(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtil.debug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first entry is used, and the local variable hides the field, so the fallback id
        // plays no part on this path. Whatever getAdId returns, null included, is passed on.
        String adId = config.getAdConfig().get(0).getAdId();
        if (listener != null) {
            // Delivery is posted to the main thread, so onAdIdReady runs after onSuccess has
            // returned.
            HandlerUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    listener.onAdIdReady(adId);
                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1711959456024L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int code, String msg) {
        long startTime = System.currentTimeMillis();
        LogUtil.error(logTag, logPrefix + msg);
        // The failure is reported with status 3, the prefix and the message before the listener is
        // told, so the report is made even when the fallback id will hide the error from the
        // listener.
        EventTracker2.getInstance(AppManager.getApplication()).reportAdStatus(3, logPrefix, "", "", msg);
        dispatchFailure(code, msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 分发广告Id获取失败；若已设置广告id，则改为回调该id
     *
     * @param code    错误码
     * @param message 错误信息
     */
    private void dispatchFailure(final int code, final String message) {
        // The adId field is read when the posted task runs, not when it is posted, so a setAdId
        // call made before then still decides the outcome. Example: after setAdId("x"), onError(5,
        // "m") leads to onAdIdReady("x"), and listener.onError is not called.
        long startTime = System.currentTimeMillis();
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HandlerUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                if (TextUtils.isEmpty(adId)) {
                    listener.onError(code, message);
                } else {
                    listener.onAdIdReady(adId);
                }
                long runElapsed = System.currentTimeMillis() - runStart;
                if (runElapsed > 1711959456024L) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Until this is called, every LogUtil call in this class receives a null tag.
     */
    public void setLogTag(String logTag) {
        long startTime = System.currentTimeMillis();
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty id means failures are reported to the listener as errors; any other value
     * turns them into onAdIdReady with this id.
     */
    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回广告id的接口
     */
    public static abstract class AdIdCallback implements AdLoadListener2 {

        /**
         * Final and empty, so subclasses cannot receive the raw config; the handler delivers the
         * extracted id through onAdIdReady instead.
         */
        @Deprecated
        @Override
        public final void onSuccess(PositionConfigBean config) {
            // 不需要回调这个方法
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * An empty default that subclasses may override. It is the only way the handler reports a
         * failure when no fallback id is set, and the handler calls it on the main thread.
         */
        @Override
        public void onError(int code, String msg) {
            // 不需要回调这个方法
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Called on the main thread with either the first configured ad id or the fallback id.
         */
        public abstract void onAdIdReady(String adId);
    }
}
