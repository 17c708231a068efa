/*
 * Declares one shared constant string key, decoded once when the interface initializes.
 */
package unnamed;

public interface AdConstants2 {
    String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
