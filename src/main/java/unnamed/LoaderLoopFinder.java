/*
 * Checks whether a chain of AdLoader objects linked through getNext closes on itself and, if so,
 * returns two adjacent nodes where the slow and fast pointers meet. A chain that ends in null
 * yields null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderLoopFinder {
    // Walks the loader chain with a slow and a fast pointer to find where it loops back.
    public static AdLoader[] findLoopNodes(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // Chains of zero or one node cannot loop, so they return null at once.
        if (adLoader == null || adLoader.getNext() == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456235L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdLoader previous = adLoader;
        AdLoader slow = adLoader.getNext();
        // fast starts one node ahead of slow; if it is already null, the loop is skipped and null
        // is returned.
        AdLoader fast = adLoader.getNext().getNext();

        while (fast != null) {
            AdLoader fastNext = fast.getNext();
            if (fastNext == null) {
                break;
            }
            // In both returned pairs the first element's getNext is the second. Example: with A to
            // B to C to B, slow starts at B and fast at C; C's next is B, so {C, B} is returned.
            if (fastNext == slow || fast == slow) {
                if (fastNext == slow) {
                    AdLoader[] loaders = new AdLoader[]{fast, slow};
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1711959456235L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return loaders;
                }
                AdLoader[] loaders = new AdLoader[]{previous, slow};
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1711959456235L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return loaders;
            }
            // Otherwise slow moves one step and fast two, with previous kept one node behind slow.
            previous = slow;
            slow = previous.getNext();
            fast = fast.getNext().getNext();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }
}
