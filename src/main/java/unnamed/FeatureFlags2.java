/*
 * Holds a compile-time false flag and two key strings, both decoded once at class load.
 */
package unnamed;

public final class FeatureFlags2 {

    public static final boolean enabled = false;

    public static final String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
}
