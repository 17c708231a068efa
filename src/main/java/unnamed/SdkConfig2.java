/*
 * Combines AdModule and CheckInStatusSource and adds one shared string constant.
 */
package unnamed;

public interface SdkConfig2 extends AdModule, CheckInStatusSource {
    String sharedValue = StringDecoder.decode(new byte[] {}, new byte[] {});
}
