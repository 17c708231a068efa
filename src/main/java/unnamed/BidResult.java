/*
 * Holds one bid outcome: a unit id fixed at construction, a mutable price and the CachedAdLoader
 * that bid, alongside four decoded string constants.
 */
package unnamed;

public class BidResult {

    public static final String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public CachedAdLoader bidder;

    public double price;

    public final String unitId;

    public BidResult(String unitId) {
        this.unitId = unitId;
    }
}
