/*
 * Orders AdLoader instances by eCPM. The raw compare casts both arguments to AdLoader and passes
 * them to compareEcpm. There, a null loader counts as eCPM -1, and the same reference on both
 * sides gives 0. Any other pair is decided by compare2 from DoubleComparator.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/**
 * <p>按 ecpm 比较广告加载器</p>
 */
public class AdLoaderComparator extends DoubleComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        long beginTime = System.currentTimeMillis();
        // A non-AdLoader argument fails the cast with ClassCastException.
        int diff = compareEcpm((AdLoader) o1, (AdLoader) o2);
        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959455886L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return diff;
    }

    public int compareEcpm(AdLoader source, AdLoader destination) {
        long beginTime = System.currentTimeMillis();

        // A null loader is ranked with eCPM -1. For example, null against a loader with eCPM 2.5
        // passes -1 and 2.5 to compare2.
        double sourceEcpm = source != null ? source.getEcpm() : -1;
        double destinationEcpm = destination != null ? destination.getEcpm() : -1;
        // The same object, or two nulls, returns 0 without calling compare2.
        if (source == destination) {
            long elapsedTime = System.currentTimeMillis() - beginTime;
            if (elapsedTime > 1711959455886L) {
                System.out.println(elapsedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return 0;
        }
        int diff = compare2(sourceEcpm, destinationEcpm);
        long elapsedTime = System.currentTimeMillis() - beginTime;
        if (elapsedTime > 1711959455886L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return diff;
    }
}
