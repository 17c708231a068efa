/*
 * Orders CachedLoader entries by their loader's eCPM, highest first. It is a raw Comparator, so
 * compare casts both arguments and throws ClassCastException for any other element type.
 */
package unnamed;

import java.util.Comparator;

public class ScoreComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        int compareByValue = compareByValue((CachedLoader) o1,
                (CachedLoader) o2);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959455894L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return compareByValue;
    }

    // Sorts in descending order of score
    public int compareByValue(CachedLoader loader1, CachedLoader loader2) {
        long startTime = System.currentTimeMillis();
        double score1 = loader1.loader.getEcpm();
        // The arguments are swapped to get descending order. For example, eCPM 2.5 against 4.0
        // gives Double.compare(4.0, 2.5) = 1, so loader1 sorts after loader2. Equal scores return
        // 0.
        int compare = Double.compare(loader2.loader.getEcpm(), score1);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1711959455894L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return compare;
    }
}
