/*
 * Holds the settings for a named cache: a name, a maximum size, a loader, two listener objects, a
 * policy and six boolean switches. Callers get a Builder from newBuilder, chain with-methods that
 * each store one value and return the same Builder, then call build, which creates a fresh
 * CacheConfig and copies each Builder field into it through the public static setters. Getters
 * return the stored field unchanged, and the same static setters let any caller change a built
 * instance later, so a CacheConfig is not fixed once built. Every getter, static setter,
 * with-method, newBuilder and build wraps its work in one timing check that measures wall-clock
 * milliseconds around the body and prints to standard output only when that difference exceeds a
 * fixed constant.
 */
package unnamed;

public final class CacheConfig {

    /**
     * Filled from the Builder's final name during build or later through setName; it holds null if
     * newBuilder was called with null, since nothing here checks the argument.
     */
    private String name;
    /**
     * Remains 0 unless withMaxSize or setMaxSize stores a value; no range is enforced anywhere in
     * this class, so zero and negative sizes are kept exactly as given.
     */
    private int maxSize;
    /**
     * This and the next three reference fields are null whenever the Builder's matching
     * with-method was never called; build assigns references, so the config and the Builder point
     * at the same Loader, listener, converter and policy objects.
     */
    private Loader loader;
    private ContentLoadListener listener;
    private VideoAdListener converter;
    private Policy policy;
    /**
     * Of the six boolean switches, the Builder constructor starts useCache, persistent, strict,
     * logging and enabled at true and memoryOnly at false, so a config built with no with-calls
     * has those values rather than Java's all-false defaults.
     */
    private boolean useCache;
    private boolean persistent;
    private boolean strict;
    private boolean logging;
    private boolean enabled;
    private boolean memoryOnly;

    // Instances are created through Builder.
    private CacheConfig() {
    }

    /**
     * The returned Builder carries only the given name; every other setting starts from the
     * Builder constructor's defaults until a with-method replaces it.
     */
    public static Builder newBuilder(String name) {
        // Each timed method reads the clock before and after its single step and subtracts, giving
        // the milliseconds the step took; a clock adjustment between the two reads can make the
        // difference negative.
        final long start = System.currentTimeMillis();
        final Builder result = new Builder(name);
        final long elapsed = System.currentTimeMillis() - start;
        // Only when the measured difference is larger than this constant is anything printed; the
        // branch never changes the value the method returns.
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public String getName() {
        final long start = System.currentTimeMillis();
        // Returns the stored reference directly, so null comes back if the config was built from a
        // null name.
        final String result = this.name;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public boolean getLogging() {
        final long start = System.currentTimeMillis();
        // Reflects the Builder's default of true unless withLogging(false) or setLogging changed
        // it.
        final boolean result = this.logging;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public Policy getPolicy() {
        final long start = System.currentTimeMillis();
        // May return null, because the Builder has no default policy and build copies whatever it
        // holds.
        final Policy result = this.policy;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public boolean getPersistent() {
        final long start = System.currentTimeMillis();
        final boolean result = this.persistent;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public boolean getUseCache() {
        final long start = System.currentTimeMillis();
        final boolean result = this.useCache;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public int getMaxSize() {
        final long start = System.currentTimeMillis();
        // Returns 0 for a config whose Builder never called withMaxSize, because int fields start
        // at zero.
        final int result = this.maxSize;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public Loader getLoader() {
        final long start = System.currentTimeMillis();
        // Returns the very Loader object passed to withLoader or setLoader, or null if none was
        // given.
        final Loader result = this.loader;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public boolean getMemoryOnly() {
        final long start = System.currentTimeMillis();
        // False by default, unlike the other five switches, which default to true.
        final boolean result = this.memoryOnly;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public boolean getEnabled() {
        final long start = System.currentTimeMillis();
        final boolean result = this.enabled;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public ContentLoadListener getListener() {
        final long start = System.currentTimeMillis();
        final ContentLoadListener result = this.listener;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public VideoAdListener getConverter() {
        final long start = System.currentTimeMillis();
        final VideoAdListener result = this.converter;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public boolean getStrict() {
        final long start = System.currentTimeMillis();
        final boolean result = this.strict;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * The static setters write straight into the given instance and return the value just stored,
     * so a call can be used as an expression; a null config throws NullPointerException at the
     * assignment, before the timing check is reached.
     */
    public static String setName(final CacheConfig config, final String val) {
        final long start = System.currentTimeMillis();
        config.name = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    public static boolean setLogging(final CacheConfig config, final boolean val) {
        final long start = System.currentTimeMillis();
        config.logging = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    public static Loader setLoader(final CacheConfig config, final Loader val) {
        final long start = System.currentTimeMillis();
        config.loader = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    public static int setMaxSize(final CacheConfig config, final int val) {
        final long start = System.currentTimeMillis();
        // No bounds check happens here; for example setMaxSize(cfg, -5) stores -5 and returns -5.
        config.maxSize = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    public static VideoAdListener setConverter(final CacheConfig config, final VideoAdListener val) {
        final long start = System.currentTimeMillis();
        config.converter = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    public static Policy setPolicy(final CacheConfig config, final Policy val) {
        final long start = System.currentTimeMillis();
        config.policy = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    public static ContentLoadListener setListener(final CacheConfig config, final ContentLoadListener val) {
        final long start = System.currentTimeMillis();
        config.listener = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    public static boolean setUseCache(final CacheConfig config, final boolean val) {
        final long start = System.currentTimeMillis();
        // Returning the argument lets build ignore the result while other callers can chain it
        // into an expression.
        config.useCache = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    public static boolean setPersistent(final CacheConfig config, final boolean val) {
        final long start = System.currentTimeMillis();
        config.persistent = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    public static boolean setStrict(final CacheConfig config, final boolean val) {
        final long start = System.currentTimeMillis();
        config.strict = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    public static boolean setEnabled(final CacheConfig config, final boolean val) {
        final long start = System.currentTimeMillis();
        config.enabled = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    public static boolean setMemoryOnly(final CacheConfig config, final boolean val) {
        final long start = System.currentTimeMillis();
        config.memoryOnly = val;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    /**
     * A mutable, reusable collector of settings: each with-method overwrites the previous value
     * for its field, so the last call wins, and the same Builder can produce several configs
     * through repeated build calls.
     */
    public static class Builder {
        /**
         * The only final field; it is fixed by newBuilder and has no with-method, so a Builder's
         * name cannot change.
         */
        private final String name;
        private boolean useCache;
        private VideoAdListener converter;
        private ContentLoadListener listener;
        private Policy policy;
        private int maxSize;
        private Loader loader;
        private boolean persistent;
        private boolean strict;
        private boolean logging;
        private boolean enabled;
        private boolean memoryOnly;

        /**
         * Private, so Builders are obtained only through CacheConfig.newBuilder; fields not set
         * here keep Java defaults, giving maxSize 0 and null policy, loader, listener and
         * converter.
         */
        private Builder(final String name) {
            this.useCache = true;
            this.persistent = true;
            this.strict = true;
            this.logging = true;
            this.enabled = true;
            this.memoryOnly = false;
            this.name = name;
        }

        public Builder withMemoryOnly(final boolean memoryOnly) {
            final long start = System.currentTimeMillis();
            // Overwrites any earlier value; calling withMemoryOnly(true) then
            // withMemoryOnly(false) leaves false.
            this.memoryOnly = memoryOnly;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder withPolicy(final Policy policy) {
            final long start = System.currentTimeMillis();
            // Null is accepted and simply stored, so withPolicy(null) clears a policy set by an
            // earlier call.
            this.policy = policy;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder withMaxSize(final int maxSize) {
            final long start = System.currentTimeMillis();
            // Stored unchecked; withMaxSize(100) followed by withMaxSize(50) leaves 50, and build
            // copies that 50.
            this.maxSize = maxSize;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder withLoader(final Loader loader) {
            final long start = System.currentTimeMillis();
            this.loader = loader;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder withLogging(final boolean logging) {
            final long start = System.currentTimeMillis();
            this.logging = logging;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * The converter field holds a VideoAdListener; build passes it to setConverter, and
         * getConverter returns it.
         */
        public Builder withConverter(final VideoAdListener converter) {
            final long start = System.currentTimeMillis();
            this.converter = converter;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder withPersistent(final boolean persistent) {
            final long start = System.currentTimeMillis();
            this.persistent = persistent;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder withUseCache(final boolean useCache) {
            final long start = System.currentTimeMillis();
            this.useCache = useCache;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * The listener is kept as the same reference and later shared with every config this
         * Builder builds.
         */
        public Builder withListener(final ContentLoadListener listener) {
            final long start = System.currentTimeMillis();
            this.listener = listener;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder withStrict(final boolean strict) {
            final long start = System.currentTimeMillis();
            this.strict = strict;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder withEnabled(final boolean enabled) {
            final long start = System.currentTimeMillis();
            this.enabled = enabled;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Snapshot point: values changed on the Builder after this call do not reach the returned
         * config, though referenced objects such as the loader remain shared with it.
         */
        public CacheConfig build() {
            final long start = System.currentTimeMillis();
            // A new instance on each call, so two build calls yield two separate configs that can
            // each be changed through the static setters without affecting the other.
            final CacheConfig result = new CacheConfig();
            // Each setter writes a different field, so the order of these twelve calls does not
            // change the result.
            setListener(result, this.listener);
            setLoader(result, this.loader);
            setUseCache(result, this.useCache);
            setPersistent(result, this.persistent);
            setStrict(result, this.strict);
            setEnabled(result, this.enabled);
            setLogging(result, this.logging);
            setMaxSize(result, this.maxSize);
            setMemoryOnly(result, this.memoryOnly);
            // The name is copied from the Builder like the others; a null name passes through to
            // getName unchanged.
            setName(result, this.name);
            setPolicy(result, this.policy);
            setConverter(result, this.converter);
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959461587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // Returned after the timing check; nothing here rejects missing loader, policy,
            // listener or converter values.
            return result;
        }
    }

}
