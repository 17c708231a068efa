/*
 * Holds two shared text constants, each decoded once when the class loads.
 */
package unnamed;

public class AdStringConstants {

    public static final String defaultText = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fallbackText = StringDecoder.decode(new byte[]{}, new byte[]{});

}
