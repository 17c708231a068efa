/*
 * Holds eCPM records read by fastjson. Each JSONField name binds a JSON key to the field of the
 * same name, in two lists: one keyed by ad type and one keyed by platform and code id. Both nested
 * record types implement raw Comparable, whose compareTo casts and delegates to compareItem. Lists
 * of either type can therefore be sorted by their key fields, with the newest execTime first
 * within each group.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmData {
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;

    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;

    /**
     * Comparable is raw here, so compareTo accepts any Object. Passing something other than a
     * SeriesEcpm throws ClassCastException at the cast.
     */
    public static class SeriesEcpm implements Comparable {
        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(Object other) {
            long startTime = System.currentTimeMillis();
            int result = compareItem((SeriesEcpm) other);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959455910L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        // Items sort by ad type; within a type, newer execTime first
        public int compareItem(SeriesEcpm other) {
            long startTime = System.currentTimeMillis();
            // The identity check returns 0 at once. Two distinct objects with equal fields still
            // fall through and also compare as 0.
            if (this == other) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1711959455910L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return 0;
            }
            if (this.adType != other.adType) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1711959455910L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Integer.compare returns the sign without the overflow risk that subtracting the
                // two values could carry.
                return Integer.compare(this.adType, other.adType);
            }
            // The arguments are swapped to give descending time. With this.execTime 200 and
            // other.execTime 100, Long.compare(100, 200) is -1, so the newer record sorts first.
            int result = Long.compare(other.execTime, this.execTime);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959455910L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    /**
     * Like SeriesEcpm, this class casts in compareTo, so it can only be compared with other
     * AdIdEcpm objects.
     */
    public static class AdIdEcpm implements Comparable {
        @JSONField(name = "adPlatform")
        public String adPlatform;

        @JSONField(name = "codeId")
        public String codeId;

        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(Object other) {
            long startTime = System.currentTimeMillis();
            int result = compareItem((AdIdEcpm) other);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959455910L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        // Items sort by platform, then code id; within both, newer execTime first
        public int compareItem(AdIdEcpm other) {
            long startTime = System.currentTimeMillis();
            if (this == other) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1711959455910L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return 0;
            }
            // equals is called on this.adPlatform, so a null platform on the receiver throws
            // NullPointerException, while a null on the other side fails later in compareTo.
            if (!this.adPlatform.equals(other.adPlatform)) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1711959455910L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // String.compareTo orders lexicographically by character, so a platform beginning
                // with an uppercase letter sorts before any lowercase one.
                return this.adPlatform.compareTo(other.adPlatform);
            }
            if (!this.codeId.equals(other.codeId)) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1711959455910L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // codeId is compared only when the platforms match. It has the same null rule as
                // adPlatform.
                return this.codeId.compareTo(other.codeId);
            }
            // As in SeriesEcpm, a larger execTime yields a negative result, putting the newest
            // record first within the same platform and code id.
            int result = Long.compare(other.execTime, this.execTime);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1711959455910L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }
}
