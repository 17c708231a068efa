/*
 * Holds the settings for one ad item: a prefix, a slot id, an ad id, an AdLoader and three flags.
 * Values are gathered in the nested builder through chained setters that each return the same
 * builder. build() then creates a fresh config and copies every builder field into it through the
 * public static setters. After that the config is read through getters and changed only by
 * addPrefix or by those static setters, which any caller can use on an existing config. The
 * builder is not cleared by build, so a second build gives another config with the same values.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告项配置
 */
public class AdConfig {

    /**
     * Set when the builder is created, replaced by the builder's setPrefix, and extended at the
     * front by addPrefix.
     */
    private String prefix;
    private String slotId;
    private String adId;
    /**
     * Only the reference is stored, so the config and whoever built it share the same AdLoader
     * object.
     */
    private AdLoader loader;
    /**
     * 此项是否开启
     */
    private boolean enabled;

    /**
     * 是否预加载
     */
    private boolean preload;

    /**
     * 是否可关闭
     */
    private boolean closable;

    /**
     * Fields mirror those of AdConfig. Strings and the loader that are never set stay null and
     * flags stay false, and build copies those defaults unchanged.
     */
    public static final class AdConfigBuilder {
        private String prefix;
        private String slotId;
        private String adId;
        private AdLoader loader;
        /**
         * 此项是否开启
         */
        private boolean enabled;

        /**
         * 是否预加载
         */
        private boolean preload;

        /**
         * 是否可关闭
         */
        private boolean closable;

        /**
         * Private, so outside code can get a builder only through newBuilder, which always
         * supplies the starting prefix.
         */
        private AdConfigBuilder(String prefix) {
            this.prefix = prefix;
        }

        /**
         * The prefix is stored without any check, so a null prefix is carried into the built
         * config.
         */
        public static AdConfigBuilder newBuilder(String prefix) {
            long currentTimeMillis = System.currentTimeMillis();
            AdConfigBuilder adConfigBuilder = new AdConfigBuilder(prefix);
            long runtime = System.currentTimeMillis() - currentTimeMillis;
            if (runtime > 1711959456068L) {
                System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adConfigBuilder;
        }

        /**
         * Each setter returns this so calls can be chained, for example
         * newBuilder("p").setSlotId("s").setEnabled(true).build(). Calling the same setter twice
         * keeps the last value.
         */
        public AdConfigBuilder setClosable(boolean closable) {
            long currentTimeMillis = System.currentTimeMillis();
            this.closable = closable;
            long runtime = System.currentTimeMillis() - currentTimeMillis;
            if (runtime > 1711959456068L) {
                System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Overwrites the prefix given to newBuilder, so newBuilder("a").setPrefix("b") builds a
         * config whose prefix is "b".
         */
        public AdConfigBuilder setPrefix(String prefix) {
            long currentTimeMillis = System.currentTimeMillis();
            this.prefix = prefix;
            long runtime = System.currentTimeMillis() - currentTimeMillis;
            if (runtime > 1711959456068L) {
                System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setEnabled(boolean enabled) {
            long currentTimeMillis = System.currentTimeMillis();
            this.enabled = enabled;
            long runtime = System.currentTimeMillis() - currentTimeMillis;
            if (runtime > 1711959456068L) {
                System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setSlotId(String slotId) {
            long currentTimeMillis = System.currentTimeMillis();
            this.slotId = slotId;
            long runtime = System.currentTimeMillis() - currentTimeMillis;
            if (runtime > 1711959456068L) {
                System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setPreload(boolean preload) {
            long currentTimeMillis = System.currentTimeMillis();
            this.preload = preload;
            long runtime = System.currentTimeMillis() - currentTimeMillis;
            if (runtime > 1711959456068L) {
                System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The loader may be left unset, in which case the built config's getLoader returns null.
         */
        public AdConfigBuilder setLoader(AdLoader loader) {
            long currentTimeMillis = System.currentTimeMillis();
            this.loader = loader;
            long runtime = System.currentTimeMillis() - currentTimeMillis;
            if (runtime > 1711959456068L) {
                System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each static setter writes one independent field, so the order of these copies does not
         * change the result. Their return values are ignored here.
         */
        public AdConfig build() {
            long currentTimeMillis = System.currentTimeMillis();
            // Uses the private no-argument constructor, so every field starts at its default until
            // the copies below fill it.
            AdConfig adConfig = new AdConfig();
            AdConfig.setPrefix(adConfig, prefix);
            AdConfig.setSlotId(adConfig, slotId);
            AdConfig.setAdId(adConfig, adId);
            AdConfig.setLoader(adConfig, loader);
            AdConfig.setClosable(adConfig, closable);
            AdConfig.setPreload(adConfig, preload);
            AdConfig.setEnabled(adConfig, enabled);
            long runtime = System.currentTimeMillis() - currentTimeMillis;
            if (runtime > 1711959456068L) {
                System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adConfig;
        }

        /**
         * Declared after build but works like the other setters; an ad id left unset reaches the
         * config as null.
         */
        public AdConfigBuilder setAdId(String adId) {
            long currentTimeMillis = System.currentTimeMillis();
            this.adId = adId;
            long runtime = System.currentTimeMillis() - currentTimeMillis;
            if (runtime > 1711959456068L) {
                System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }

    /**
     * The static setters write one field of the given config and return the value passed in, not
     * the previous one. A null config causes a NullPointerException on the assignment. build uses
     * them to fill a new config, and other code can use them to change a built config in place.
     */
    public static boolean setClosable(AdConfig adConfig, boolean closable) {
        long currentTimeMillis = System.currentTimeMillis();
        adConfig.closable = closable;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closable;
    }

    public static String setSlotId(AdConfig adConfig, String slotId) {
        long currentTimeMillis = System.currentTimeMillis();
        adConfig.slotId = slotId;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static boolean setPreload(AdConfig adConfig, boolean preload) {
        long currentTimeMillis = System.currentTimeMillis();
        adConfig.preload = preload;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return preload;
    }

    /**
     * Stores the reference as given. A null loader is accepted and later returned by getLoader.
     */
    public static AdLoader setLoader(AdConfig adConfig, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        adConfig.loader = loader;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public static String setAdId(AdConfig adConfig, String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        adConfig.adId = adId;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public static String setPrefix(AdConfig adConfig, String prefix) {
        long currentTimeMillis = System.currentTimeMillis();
        adConfig.prefix = prefix;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefix;
    }

    public static boolean setEnabled(AdConfig adConfig, boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        adConfig.enabled = enabled;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * The getters return the stored field as it is. A config built without setEnabled reports
     * false here.
     */
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public String getAdId() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = adId;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public AdLoader getLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = loader;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    public boolean isClosable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean b = closable;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public boolean isPreload() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean b = preload;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public String getSlotId() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = slotId;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getPrefix() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = prefix;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * The new text goes in front of the stored prefix: with "ab" stored, addPrefix("x") gives
     * "xab". Java string concatenation turns null into "null", so a null stored prefix gives
     * "xnull", and a null argument gives "nullab". Repeated calls stack up, so a second
     * addPrefix("y") gives "yxab".
     */
    public void addPrefix(String prefix) {
        long currentTimeMillis = System.currentTimeMillis();
        this.prefix = prefix + this.prefix;
        long runtime = System.currentTimeMillis() - currentTimeMillis;
        if (runtime > 1711959456068L) {
            System.out.println(runtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private, so instances come only from the builder.
     */
    private AdConfig() {
    }
}
