/*
 * Holds a group of ad positions with group-wide enabled and preload flags, and turns one position
 * into a PositionConfigHolder. AdPosition.toAdItem gives the position's config bean to a new
 * holder, writes the position's type into that same bean and sets the holder's enabled flag from
 * its argument.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class AdConfigGroup {

    public boolean enabled;

    public boolean preload;

    public List<AdPosition> positions;

    /**
     * One position pairs a numeric type and a list of ad id strings with the config bean that
     * toAdItem passes on.
     */
    public static class AdPosition {

        public int positionType;

        public List<String> adIds;

        public PositionConfigBean config;

        /**
         * Calling this changes the position's own config object, because the type is written into
         * config itself. A null config is handed to the holder first and then throws
         * NullPointerException on the following line.
         */
        public PositionConfigHolder toAdItem(boolean enabled) {
            long now = System.currentTimeMillis();
            PositionConfigHolder item = new PositionConfigHolder();
            item.setPositionConfig(config);
            config.setAdPositionType(positionType);
            
            // The flag comes from the caller's argument, not from any field of this position.
            item.enabled = enabled;

            long used = System.currentTimeMillis() - now;
            if (used > 1711959455908L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return item;
        }

        @Override
        public String toString() {
            long now = System.currentTimeMillis();
            // The result lists config, then positionType, then adIds, each after a
            // StringDecoder.decode piece, with one more piece at the end.
            String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + config +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adIds +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            long used = System.currentTimeMillis() - now;
            if (used > 1711959455908L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
    }
}
