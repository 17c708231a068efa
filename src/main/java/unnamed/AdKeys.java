/*
 * Declares two string constants, each computed once by StringDecoder when the interface
 * initializes.
 */
package unnamed;

public interface AdKeys {
    String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
