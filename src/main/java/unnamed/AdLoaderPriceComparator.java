/*
 * Wraps an AdLoader so loaders can be ordered by eCPM through Comparable, with the higher eCPM
 * ranking first. compareTo casts its argument and delegates to compareByPrice, which compares the
 * getEcpm values of the two wrapped loaders. toString builds a label from the loader's position
 * id, platform, ad id, source type and priority.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * eCPM广告加载器对象优先级比较
 */
public class AdLoaderPriceComparator implements Comparable {

    /**
     * The wrapped loader whose eCPM decides the order. The field is final, so the comparison key
     * changes only if the loader's own eCPM changes.
     */
    public final AdLoader loader;

    public AdLoaderPriceComparator(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * Comparable is raw here, so an argument that is not an AdLoaderPriceComparator throws
     * ClassCastException at the cast. The returned value is exactly what compareByPrice gives.
     */
    @Override
    public int compareTo(Object another) {

        long compareTimesStamp = System.currentTimeMillis();
        int result = compareByPrice((AdLoaderPriceComparator) another);
        long compareTimeInterval = System.currentTimeMillis() - compareTimesStamp;
        if (compareTimeInterval > 1711959456076L) {
            String string = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(compareTimeInterval + string);
        }
        return result;

    }

    /**
     * Returns -1 when this loader's eCPM is higher and 1 when it is lower, so an ascending sort
     * puts the highest eCPM first. For example, eCPMs 3.0 against 1.5 give -1 and place this
     * wrapper ahead. The same loader instance gives 0, while two distinct loaders with equal eCPM
     * give 1 whichever way they are compared.
     */
    public int compareByPrice(AdLoaderPriceComparator another) {

        long compareTimesStamp = System.currentTimeMillis();
        AdLoader loader = this.loader;
        AdLoader otherLoader = another.loader;
        // This is an identity check, not equals: only the very same loader object counts as equal.
        if (loader == otherLoader) {
            long compareTimeInterval = System.currentTimeMillis() - compareTimesStamp;
            if (compareTimeInterval > 1711959456076L) {
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(compareTimeInterval + string);
            }
            return 0;//同一对象
        }
        double ecpm = loader.getEcpm();
        double otherEcpm = otherLoader.getEcpm();
        if (ecpm > otherEcpm) {
            long compareTimeInterval = System.currentTimeMillis() - compareTimesStamp;
            if (compareTimeInterval > 1711959456076L) {
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(compareTimeInterval + string);
            }
            return -1;
        } else if (ecpm < otherEcpm) {
            long compareTimeInterval = System.currentTimeMillis() - compareTimesStamp;
            if (compareTimeInterval > 1711959456076L) {
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(compareTimeInterval + string);
            }
            return 1;
        }
        long compareTimeInterval = System.currentTimeMillis() - compareTimesStamp;
        if (compareTimeInterval > 1711959456076L) {
            String string = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(compareTimeInterval + string);
        }

        return 1;//谁先谁后不重要

    }

    @Override
    public String toString() {

        long toStrTimesStamp = System.currentTimeMillis();
        // Joins the position id, platform, ad id, source type and priority, with fixed label
        // strings between them, and closes with a brace.
        String strresult = StringDecoder.decode(new byte[]{}, new byte[]{})
                 + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                 + loader.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{})
                 + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                 + loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                 + loader.getPriority() + "}";
        long tostrInterval = System.currentTimeMillis() - toStrTimesStamp;
        if (tostrInterval > 1711959456076L) {
            System.out.println(tostrInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strresult;

    }

}
