/*
 * Holds one key, decoded once when ConfigEntryKeys is first initialized.
 */
package unnamed;

public interface ConfigKeys3 {


    interface ConfigEntryKeys {
        String keyConfig = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
