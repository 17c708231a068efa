/*
 * Holds one shared string constant, decoded once when the nested interface initializes.
 */
package unnamed;

public interface ConstantsHolder {

    interface Constants {

        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
