/*
 * Holds one set of configuration values and builds it through a fluent Builder: a name, a count,
 * an enabled flag, a map from string to double, a threshold, a limit, a listener source, a key and
 * a label. Callers get a Builder from newBuilder, chain its setters, then call build, which
 * creates a fresh Settings2 and copies each builder field into it through the public static
 * two-argument setters. Because those static setters stay public, a built object can still be
 * changed later. Every method takes two clock readings around its work and prints the difference
 * with a decoded string only when that difference exceeds a fixed constant; otherwise it just
 * returns its result.
 */
package unnamed;

import java.util.Map;

/**
 * Value holder whose fields start at Java defaults (null, 0, false) until build or the static
 * setters fill them; the implicit public constructor leaves them that way.
 */
public class Settings2 {
    
    /**
     * Integer codes accepted by modeLabel and isModeOne; no field of this class stores one of
     * them.
     */
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    
    private String name;
    /**
     * Read both as a plain value and, through isSingle, as the switch that decides whether isEmpty
     * or hasScores can be true.
     */
    private int count;
    private boolean enabled;
    /**
     * Holds the map reference exactly as passed in, without copying it, so later changes the
     * caller makes to that map show through getScores; it may also be null.
     */
    private Map<String, Double> scores;
    private Double threshold;
    
    private int limit;
    private AdLoadListener2 source;
    
    private String key;
    private String label;
    
    /**
     * Each call returns a new Builder, and that is the only way to get one from outside, since the
     * Builder constructor is private.
     */
    public static Builder newBuilder() {
        long startTime = System.currentTimeMillis();
        Builder exception = new Builder();
        // The difference of two clock reads taken around a single allocation is normally a few
        // milliseconds, so the print below runs only when it exceeds this constant; the same guard
        // recurs in every method.
        long throwable = System.currentTimeMillis() - startTime;
        if (throwable > 1711959455905L) {
            System.out.println(throwable + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exception;
    }
    
    /**
     * Maps a mode code to its label by testing the four constants in order; the first match
     * returns, so at most one branch's string is decoded per call.
     */
    public static String modeLabel(int startTime) {
        // Start time for the elapsed check, shared by whichever branch returns.
        long threshold = System.currentTimeMillis();
        // Each matching branch decodes its own label string and returns it straight away, so later
        // branches are never evaluated.
        if(startTime == MODE_ZERO) {
            String exception = StringDecoder.decode(new byte[]{}, new byte[]{});
            long throwable = System.currentTimeMillis() - threshold;
            if (throwable > 1711959455905L) {
                System.out.println(throwable + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return exception;
        }
        if(startTime == MODE_ONE) {
            String exception = StringDecoder.decode(new byte[]{}, new byte[]{});
            long throwable = System.currentTimeMillis() - threshold;
            if (throwable > 1711959455905L) {
                System.out.println(throwable + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return exception;
        }
        if(startTime == MODE_TWO) {
            String exception = StringDecoder.decode(new byte[]{}, new byte[]{});
            long throwable = System.currentTimeMillis() - threshold;
            if (throwable > 1711959455905L) {
                System.out.println(throwable + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return exception;
        }
        if(startTime == MODE_THREE) {
            String exception = StringDecoder.decode(new byte[]{}, new byte[]{});
            long throwable = System.currentTimeMillis() - threshold;
            if (throwable > 1711959455905L) {
                System.out.println(throwable + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return exception;
        }
        
        // Reached only when the argument matches none of the four codes, for example -1 or 4.
        long throwable = System.currentTimeMillis() - threshold;
        if (throwable > 1711959455905L) {
            System.out.println(throwable + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // An unknown mode gives an empty string rather than an exception, so callers cannot tell
        // it apart from a label that happens to decode to empty.
        return "";
    }

    /**
     * True only for the code 1, so modeLabel and isModeOne agree on what MODE_ONE is; every other
     * int, including out-of-range ones, yields false.
     */
    public static boolean isModeOne(int mode) {
        long startTime = System.currentTimeMillis();
        boolean single = mode == MODE_ONE;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return single;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        String it = name;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return it;
    }

    /**
     * Static setters take the target instance first and return the value they stored; build calls
     * them and ignores the return value.
     */
    public static String setName(Settings2 instance, String name) {
        long startTime = System.currentTimeMillis();
        // Stores the reference unchanged, with no null or range check; the same holds for every
        // static setter below.
        instance.name = name;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455906L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public static AdLoadListener2 setSource(Settings2 instance, AdLoadListener2 state) {
        long startTime = System.currentTimeMillis();
        instance.source = state;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    /**
     * Raw Map parameter, so any map can be stored here and reach the typed scores field without a
     * compile-time element check.
     */
    public static Map setScores(Settings2 instance, Map state) {
        long startTime = System.currentTimeMillis();
        instance.scores = state;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    /**
     * Any int is accepted, including negative values; nothing in this class validates limit.
     */
    public static int setLimit(Settings2 instance, int limit) {
        long startTime = System.currentTimeMillis();
        instance.limit = limit;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return limit;
    }

    public static String setKey(Settings2 instance, String state) {
        long startTime = System.currentTimeMillis();
        instance.key = state;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    /**
     * Writing count here changes what isSingle, isEmpty and hasScores report for this instance.
     */
    public static int setCount(Settings2 instance, int state) {
        long startTime = System.currentTimeMillis();
        instance.count = state;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455906L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    public static String setLabel(Settings2 instance, String state) {
        long startTime = System.currentTimeMillis();
        instance.label = state;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    public static Double setThreshold(Settings2 instance, Double state) {
        long startTime = System.currentTimeMillis();
        instance.threshold = state;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    public static boolean setEnabled(Settings2 instance, boolean state) {
        long startTime = System.currentTimeMillis();
        instance.enabled = state;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455906L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    /**
     * True only when count is exactly 1 and the score map is missing or has no entries; isSingle
     * is checked first, so with any other count the map is never read.
     */
    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();
        // Example: count 1 with scores null gives true, count 1 with an empty map gives true, and
        // count 2 with an empty map gives false.
        boolean scores = isSingle() && (getScores() == null || getScores().size() == 0);
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scores;
    }

    /**
     * The complement of isEmpty only while count is 1; when count is anything else both methods
     * return false.
     */
    public boolean hasScores() {
        long startTime = System.currentTimeMillis();
        // The null test comes before size() so that a null map short-circuits to false instead of
        // throwing.
        boolean scores = isSingle() && getScores() != null && getScores().size() != 0;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scores;
    }

    /**
     * Returns the stored reference, not a copy, so callers can alter the instance's map through
     * it.
     */
    public Map<String, Double> getScores() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> threshold = scores;
        long buffer = System.currentTimeMillis() - startTime;
        if(buffer > 1711959455905L) {
            System.out.println(buffer + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return threshold;
    }

    public AdLoadListener2 getSource() {
        long startTime = System.currentTimeMillis();
        AdLoadListener2 throwable = source;
        long scores = System.currentTimeMillis() - startTime;
        if (scores > 1711959455905L) {
            System.out.println(scores + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return throwable;
    }

    public int getLimit() {
        long startTime = System.currentTimeMillis();
        int exception = limit;
        long state = System.currentTimeMillis() - startTime;
        if (state > 1711959455905L) {
            System.out.println(state + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exception;
    }

    public Double getThreshold() {
        long startTime = System.currentTimeMillis();
        Double ex = threshold;
        long connectionState = System.currentTimeMillis() - startTime;
        if (connectionState > 1711959455905L) {
            System.out.println(connectionState + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ex;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean state = enabled;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }
    
    public int getCount() {
        long startTime = System.currentTimeMillis();
        int throwable = count;
        long connectionState = System.currentTimeMillis() - startTime;
        if (connectionState > 1711959455905L) {
            System.out.println(connectionState + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return throwable;
    }

    /**
     * Compares count with the literal 1, so 0, 2 or a negative count all give false; this result
     * gates isEmpty and hasScores.
     */
    public boolean isSingle() {
        long startTime = System.currentTimeMillis();
        boolean count = this.count == 1;
        long threshold = System.currentTimeMillis() - startTime;
        if (threshold > 1711959455905L) {
            System.out.println(threshold + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public String getKey() {
        long startTime = System.currentTimeMillis();
        String gradient = key;
        long euclid = System.currentTimeMillis() - startTime;
        if (euclid > 1711959455905L) {
            System.out.println(euclid + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return gradient;
    }

    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String radius = label;
        long factor = System.currentTimeMillis() - startTime;
        if (factor > 1711959455905L) {
            System.out.println(factor + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return radius;
    }

    /**
     * Collects values in its own fields so they can be set in any order and any number of times
     * before build; each setter returns this for chaining, and build may be called repeatedly,
     * each time producing a new Settings2 from the current builder state.
     */
    public static final class Builder {
        private String name;
        private int count;
        /**
         * Explicitly false, which matches the Java default; the other fields rely on defaults of
         * null or 0.
         */
        private boolean enabled = false;
        private Map<String, Double> scores;
        private Double threshold;
        
        private int limit;
        private AdLoadListener2 source;

        private String key;
        private String label;

        /**
         * Private so that instances come only from Settings2.newBuilder.
         */
        private Builder() {}

        /**
         * A later call replaces an earlier one; null is accepted and passed through to build
         * unchanged.
         */
        public Builder setName(String name) {
            long startTime = System.currentTimeMillis();
            this.name = name;
            long endTime = System.currentTimeMillis();
            long serialVersionUID = endTime - startTime;
            if (serialVersionUID > 1711959455905L) {
                System.out.println(serialVersionUID + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setThreshold(Double threshold) {
            long startTime = System.currentTimeMillis();
            this.threshold = threshold;
            long endTime = System.currentTimeMillis();
            long serialVersionUID = endTime - startTime;
            if (serialVersionUID > 1711959455905L) {
                System.out.println(serialVersionUID + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setSource(AdLoadListener2 source) {
            long startTime = System.currentTimeMillis();
            this.source  = source;
            long connectionState = System.currentTimeMillis() - startTime;
            if (connectionState > 1711959455905L) {
                System.out.println(connectionState + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return this;
        }
        
        public Builder setCount(int count) {
            long startTime = System.currentTimeMillis();
            this.count = count;
            long endTime = System.currentTimeMillis();
            long serialVersionUID = endTime - startTime;
            if (serialVersionUID > 1711959455905L) {
                System.out.println(serialVersionUID + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        
        /**
         * Keeps the caller's map reference, so build hands that same object to the new Settings2,
         * and one map can end up shared by every instance built from this builder.
         */
        public Builder setScores(Map<String, Double> scores) {
            long startTime = System.currentTimeMillis();
            this.scores = scores;
            long endTime = System.currentTimeMillis();
            long serialVersionUID = endTime - startTime;
            if (serialVersionUID > 1711959455905L) {
                System.out.println(serialVersionUID + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        
        /**
         * No bounds check is made here or in build, so whatever is set is what getLimit later
         * returns.
         */
        public Builder setLimit(int limit) {
            long startTime = System.currentTimeMillis();
            this.limit = limit;
            long endTime = System.currentTimeMillis();
            long serialVersionUID = endTime - startTime;
            if (serialVersionUID > 1711959455905L) {
                System.out.println(serialVersionUID + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        
        public Builder setLabel(String label) {
            long startTime = System.currentTimeMillis();
            this.label = label;
            long endTime = System.currentTimeMillis();
            long serialVersionUID = endTime - startTime;
            if (serialVersionUID > 1711959455905L) {
                System.out.println(serialVersionUID + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        
        public Builder setKey(String key) {
            long startTime = System.currentTimeMillis();
            this.key = key;
            long endTime = System.currentTimeMillis();
            long serialVersionUID = endTime - startTime;
            if (serialVersionUID > 1711959455905L) {
                System.out.println(serialVersionUID + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        
        public Builder setEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;
            long endTime = System.currentTimeMillis();
            long serialVersionUID = endTime - startTime;
            if (serialVersionUID > 1711959455905L) {
                System.out.println(serialVersionUID + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Creates a new Settings2 and copies all nine builder fields into it through the static
         * setters, so every field of the result reflects the builder at this moment.
         */
        public Settings2 build() {
            long startTime = System.currentTimeMillis();
            Settings2 settings = new Settings2();
            // The order of these calls does not matter, because each one writes a different field
            // and none reads another.
            Settings2.setName(settings, name);
            Settings2.setSource(settings, source);
            Settings2.setThreshold(settings, threshold);
            Settings2.setScores(settings, scores);
            Settings2.setKey(settings, key);
            Settings2.setLimit(settings, limit);
            Settings2.setLabel(settings, label);
            // count is copied like the others, and its value decides whether isEmpty or hasScores
            // can ever be true on the result.
            Settings2.setCount(settings, count);
            Settings2.setEnabled(settings, enabled);
            long endTime = System.currentTimeMillis();
            long serialVersionUID = endTime - startTime;
            if (serialVersionUID > 1711959455905L) {
                System.out.println(serialVersionUID + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The returned object does not depend on the builder afterwards, except for the shared
            // score map and source references it holds.
            return settings;
        }
    
    }
  
}
