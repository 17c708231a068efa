/*
 * Orders ad entries by their ecpm value. compare casts both arguments to AdInfo3 and passes them
 * to compareBids. compareBids returns 0 for the identical reference and otherwise hands the two
 * ecpm doubles to the inherited compare2.
 */
package unnamed;

import java.util.Comparator;

/**
 * @描述 按 ecpm 比较广告出价.
 */
public class AdPriceComparator extends DoubleComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both arguments must be AdInfo3; any other type fails here with a ClassCastException.
        int compareBids = compareBids((AdInfo3) obj, (AdInfo3) obj2);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1711959455887L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compareBids;
    }

    public int compareBids(AdInfo3 eventInfoBean, AdInfo3 eventInfoBean2) {
        long currentTimeMillis = System.currentTimeMillis();
        // ecpm is read before the identity check, so a null entry throws here even when both
        // arguments are the same reference.
        double d = eventInfoBean.ecpm;
        double d2 = eventInfoBean2.ecpm;
        if (eventInfoBean == eventInfoBean2) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1711959455887L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int compare2 = compare2(d, d2);
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1711959455887L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compare2;
    }

}
