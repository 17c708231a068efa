/*
 * Holds one string constant, built through StringDecoder when the class loads.
 */
package unnamed;

public class UrlConstants {
    public static final String extraParam = StringDecoder.decode(new byte[]{}, new byte[]{});
}
