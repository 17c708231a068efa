/*
 * Turns an AdLoader into an AdTask that files the loader into one of four pools from AdLoaderPool,
 * chosen by the loader's kind flags. createTask only inspects the loader to pick the class. The
 * task keeps just the AdController and log tag, and the loader to store is passed again to
 * execute. Every execute runs in the same order: read a key string from the controller, log, set
 * the config nickname from the pool's key, send a custom event, store the loader under the string,
 * then set the nickname again. The variants differ only in the controller getter, the pool and its
 * store method.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 根据 AdLoader 的类型创建对应的 AdTask
 */
public class AdTaskFactory {

    /**
     * Flags are tested stream, cached, reuse, in that order. A loader reporting more than one kind
     * gets the first match, and one reporting none falls through to PlainAdTask. adSource and
     * logTag are handed over unchanged.
     */
    public static AdTask createTask(@NonNull AdLoader loader, AdController adSource, String logTag) {
        long startTime = System.currentTimeMillis();
        AdTask task;
        if (loader.isStreamLoader()){
            task = new StreamAdTask(adSource, logTag);
        }else if (loader.isCachedLoader()){
            task = new CachedAdTask(adSource, logTag);
        }else if (loader.isReuseLoader()){
            task = new ReuseAdTask(adSource, logTag);
        }else {
            task = new PlainAdTask(adSource, logTag);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // 耗时阈值极大，实际不会输出
        if (elapsed > 1711959456084L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    /**
     * 将 AdLoader 存入 AdCache
     */
    public static final class PlainAdTask implements AdTask {

        /**
         * getAdId is read on every execute, so the controller's value at call time decides the key
         * the loader is stored under.
         */
        private final AdController adSource;
        private final String logTag;

        public PlainAdTask(AdController adSource, String logTag) {
            this.adSource = adSource;
            this.logTag = logTag;
        }

        @Override
        public void execute(AdPositionConfig config, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            String text = adSource.getAdId();
            // Three StringDecoder fragments join the loader name, loader id and key string into
            // one info line under the caller's tag.
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
            AdCache cache = AdLoaderPool.getDefaultFactory();
            // The nickname is set before the event, so the report carries the pool's key for this
            // string. The event goes out before the put, so it is already sent if storing throws.
            config.setNickname(cache.buildKey(text));
            // Every variant sends code 3 with the loader id; only the string read from the
            // controller and the pool differ.
            EventReporter5.sendCustomEvent(config, text, 3, loader.getLoaderId());

            // The put uses the raw string, whereas config keeps buildKey of it.
            cache.put(text, loader);
            // The key is built again after the put, so config ends with whatever key the pool
            // produces once the loader is stored.
            config.setNickname(cache.buildKey(text));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456083L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 将 AdLoader 存入 AdLoaderStore
     */
    public static final class CachedAdTask implements AdTask {

        /**
         * The key comes from getIndexText, and the loader goes to the getTertiaryFactory pool via
         * putLoader; the rest follows PlainAdTask's sequence.
         */
        private final AdController adSource;
        private final String logTag;


        public CachedAdTask(AdController adSource, String logTag) {
            this.adSource = adSource;
            this.logTag = logTag;
        }

        @Override
        public void execute(AdPositionConfig config, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            String text = adSource.getIndexText();
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
            AdLoaderStore cache = AdLoaderPool.getTertiaryFactory();
            config.setNickname(cache.buildKey(text));
            EventReporter5.sendCustomEvent(config, text, 3, loader.getLoaderId());
            cache.putLoader(text, loader);
            config.setNickname(cache.buildKey(text));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456084L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 将 AdLoader 存入 LoaderManager
     */
    public static final class ReuseAdTask implements AdTask {

        /**
         * The key comes from getAdNumberText, and the loader goes to the getSecondaryFactory pool
         * via setLoader.
         */
        private final AdController adSource;
        private final String logTag;

        public ReuseAdTask(AdController adSource, String logTag) {
            this.logTag = logTag;
            this.adSource = adSource;
        }

        @Override
        public void execute(AdPositionConfig config, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            String text = adSource.getAdNumberText();

            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + text);

            LoaderManager cache = AdLoaderPool.getSecondaryFactory();
            config.setNickname(cache.buildKey(text));
            EventReporter5.sendCustomEvent(config, text ,3, loader.getLoaderId());

            cache.setLoader(text, loader);
            config.setNickname(cache.buildKey(text));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456083L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 将 AdLoader 存入 AdLoaderManager
     */
    public static final class StreamAdTask implements AdTask {

        /**
         * The key comes from getCountText, and the loader goes to the getPrimaryFactory pool via
         * putLoader.
         */
        private final String logTag;
        private final AdController adSource;


        public StreamAdTask(AdController adSource, String logTag) {
            this.logTag = logTag;
            this.adSource = adSource;
        }

        @Override
        public void execute(AdPositionConfig config, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            String text = adSource.getCountText();

            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
            AdLoaderManager cache = AdLoaderPool.getPrimaryFactory();
            config.setNickname(cache.buildKey(text));
            EventReporter5.sendCustomEvent(config, text, 3, loader.getLoaderId());

            cache.putLoader(text, loader);
            config.setNickname(cache.buildKey(text));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456083L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }


}
