/*
 * Keeps one process-wide holder whose single HostConfig supplies the host's build values: product
 * and channel numbers, a log-file count, a background timeout, the version code and a long run of
 * strings. The holder is created eagerly when the class loads, and that same moment builds the
 * default HostConfig, so its version code and every string are computed before any host can
 * replace it. setConfig swaps in a whole new HostConfig and the volatile field publishes it to
 * other threads; nothing here mutates a HostConfig in place. Readers should call getConfig each
 * time rather than cache the result, or they keep the values of the replaced object.
 */
package unnamed;

import com.blankj.utilcode.util.AppUtils;

/**
 * Holds the host app's build config, the values ConfigKeys reads once when it loads: product and channel
 * numbers, the app's hidden keys, hosts and paths. The app's start may hand in its own {@link HostConfig}
 * (setConfig) before anything reads ConfigKeys.
 */
public final class AppContextProvider {

    /**
     * Built during class initialization, which the JVM runs once under its own lock, so
     * getInstance needs no synchronization and always returns the same object.
     */
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    /**
     * Volatile so a HostConfig set on one thread is seen by readers on others; it starts non-null
     * and setConfig never stores null, so getConfig never returns null.
     */
    private volatile HostConfig config = new HostConfig();

    private AppContextProvider() {
    }

    public static AppContextProvider getInstance() {
        // Returns the holder only; call getConfig on each use, because setConfig may have replaced
        // the HostConfig since the last call.
        return INSTANCE;
    }

    public HostConfig getConfig() {
        return config;
    }

    /**
     * Ignores null and keeps the current config; a non-null argument replaces it outright with no
     * merge, so a host that wants most defaults should subclass HostConfig and set only the fields
     * it changes. Values ConfigKeys has already read keep their old contents after a late call.
     */
    public void setConfig(HostConfig hostConfig) {
        if (hostConfig != null) {
            config = hostConfig;
        }
    }

    /** The host's build values; the hidden ones stay hidden. */
    public static class HostConfig {
        /** Product number (see DramaMainBusinessService.checkChannelStatus). */
        protected int configInt01 = 0;
        /** Channel number used while none is stored (ChannelManager). */
        protected int configInt02 = 0;
        /** How many log files the ad SDK config keeps. */
        protected int configInt03 = 5;
        /** Time in the background (ms) after which a return counts as a new start, while the server sets none. */
        protected long configLong01 = 30_000L;
        /** The host's version code (its package's). */
        protected int appVersionCode = AppUtils.getAppVersionCode();
        /**
         * Starts at 0; a subclass overrides this, like every field here, by assigning it in its
         * own constructor or initializer, which Java runs after these defaults, so the subclass
         * value is the one the getters return.
         */
        protected int defaultLimit = 0;
        /**
         * Each string from here on is made by StringDecoder.decode while the HostConfig is
         * constructed, once per instance, so a subclass that assigns its own value still pays for
         * the default decode first; the getters then return the stored result without decoding
         * again.
         */
        protected String defaultName = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String subDirectory = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * The numbered strings carry no meaning this class can check; go by where ConfigKeys reads
         * each one, and keep the numbering stable, since each getter returns the field with its
         * own number.
         */
        protected String configStr01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr27 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr28 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr29 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr30 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr31 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr32 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr33 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr34 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr35 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr36 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr37 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr38 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr39 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr40 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr41 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr42 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr43 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr44 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr45 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr46 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr47 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr48 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr49 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr50 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr51 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr52 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr53 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr54 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr55 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr56 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr57 = StringDecoder.decode(new byte[]{}, new byte[]{});
        protected String configStr58 = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Every getter in this class returns its field as it stands, without copying, checking or
         * caching; the result reflects the HostConfig object it is called on, not whichever one
         * AppContextProvider holds at that moment.
         */
        public int getConfigInt01() {
            return configInt01;
        }

        /**
         * Returns 0 unless overridden; the field comment gives it as the fallback while no channel
         * is stored, so a host that never sets it reports channel 0.
         */
        public int getConfigInt02() {
            return configInt02;
        }

        public int getConfigInt03() {
            return configInt03;
        }

        /**
         * Returns 30_000 unless a subclass changes it, which is 30 s: by the field's rule a return
         * after 45 s away counts as a new start and one after 20 s does not.
         */
        public long getConfigLong01() {
            return configLong01;
        }

        /**
         * The value was read from the package when this HostConfig was built; for the default
         * instance that is when AppContextProvider first loaded, so it stays fixed for the life of
         * that object.
         */
        public int getAppVersionCode() {
            return appVersionCode;
        }

        public int getDefaultLimit() {
            return defaultLimit;
        }

        public String getDefaultName() {
            return defaultName;
        }

        public String getSubDirectory() {
            return subDirectory;
        }

        /**
         * Getters 01 through 58 match their fields one to one; adding a string means adding both a
         * field and a getter, since the fields are protected and code outside the package and its
         * subclasses reaches them only through these methods.
         */
        public String getConfigStr01() {
            return configStr01;
        }

        public String getConfigStr02() {
            return configStr02;
        }

        public String getConfigStr03() {
            return configStr03;
        }

        public String getConfigStr04() {
            return configStr04;
        }

        public String getConfigStr05() {
            return configStr05;
        }

        public String getConfigStr06() {
            return configStr06;
        }

        public String getConfigStr07() {
            return configStr07;
        }

        public String getConfigStr08() {
            return configStr08;
        }

        public String getConfigStr09() {
            return configStr09;
        }

        public String getConfigStr10() {
            return configStr10;
        }

        public String getConfigStr11() {
            return configStr11;
        }

        public String getConfigStr12() {
            return configStr12;
        }

        public String getConfigStr13() {
            return configStr13;
        }

        public String getConfigStr14() {
            return configStr14;
        }

        public String getConfigStr15() {
            return configStr15;
        }

        public String getConfigStr16() {
            return configStr16;
        }

        public String getConfigStr17() {
            return configStr17;
        }

        public String getConfigStr18() {
            return configStr18;
        }

        public String getConfigStr19() {
            return configStr19;
        }

        public String getConfigStr20() {
            return configStr20;
        }

        public String getConfigStr21() {
            return configStr21;
        }

        public String getConfigStr22() {
            return configStr22;
        }

        public String getConfigStr23() {
            return configStr23;
        }

        public String getConfigStr24() {
            return configStr24;
        }

        public String getConfigStr25() {
            return configStr25;
        }

        public String getConfigStr26() {
            return configStr26;
        }

        public String getConfigStr27() {
            return configStr27;
        }

        public String getConfigStr28() {
            return configStr28;
        }

        public String getConfigStr29() {
            return configStr29;
        }

        public String getConfigStr30() {
            return configStr30;
        }

        public String getConfigStr31() {
            return configStr31;
        }

        public String getConfigStr32() {
            return configStr32;
        }

        public String getConfigStr33() {
            return configStr33;
        }

        public String getConfigStr34() {
            return configStr34;
        }

        public String getConfigStr35() {
            return configStr35;
        }

        public String getConfigStr36() {
            return configStr36;
        }

        public String getConfigStr37() {
            return configStr37;
        }

        public String getConfigStr38() {
            return configStr38;
        }

        public String getConfigStr39() {
            return configStr39;
        }

        public String getConfigStr40() {
            return configStr40;
        }

        public String getConfigStr41() {
            return configStr41;
        }

        public String getConfigStr42() {
            return configStr42;
        }

        public String getConfigStr43() {
            return configStr43;
        }

        public String getConfigStr44() {
            return configStr44;
        }

        public String getConfigStr45() {
            return configStr45;
        }

        public String getConfigStr46() {
            return configStr46;
        }

        public String getConfigStr47() {
            return configStr47;
        }

        public String getConfigStr48() {
            return configStr48;
        }

        public String getConfigStr49() {
            return configStr49;
        }

        public String getConfigStr50() {
            return configStr50;
        }

        public String getConfigStr51() {
            return configStr51;
        }

        public String getConfigStr52() {
            return configStr52;
        }

        public String getConfigStr53() {
            return configStr53;
        }

        public String getConfigStr54() {
            return configStr54;
        }

        public String getConfigStr55() {
            return configStr55;
        }

        public String getConfigStr56() {
            return configStr56;
        }

        public String getConfigStr57() {
            return configStr57;
        }

        /**
         * Ends the numbered run at 58; a subclass may also override any getter here, since none is
         * final, to compute a value on demand instead of fixing it at construction.
         */
        public String getConfigStr58() {
            return configStr58;
        }
    }
}
