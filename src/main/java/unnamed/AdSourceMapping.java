/*
 * Resolves an AdLoader to an AdSourceType through a two-level table. The outer key comes from the
 * loader's source slot id and selects a per-key map, and the loader's numeric ad type then selects
 * the enum value. The table is filled once in the static initializer and is only read afterwards.
 * loadAdSourceType returns OTHER for any loader the table cannot resolve.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceMapping {

    // Per-key maps from numeric type codes to AdSourceType
    public static final Map<String, Map<Integer, AdSourceType>> sourceMap = new HashMap<>();

    static {
        // Each inner map is put into sourceMap before it is filled. The HashMap keeps the map
        // reference, so the entries added afterwards are visible through sourceMap.
        Map<Integer, AdSourceType> mapping0 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping0);
        // Several codes can share one type: here 3, 5 and 7 all give FEED.
        mapping0.put(3, AdSourceType.FEED);
        mapping0.put(5, AdSourceType.FEED);
        mapping0.put(6, AdSourceType.REWARD_VIDEO);
        mapping0.put(7, AdSourceType.FEED);
        mapping0.put(8, AdSourceType.SPLASH);
        mapping0.put(9, AdSourceType.INTERACTION);
        mapping0.put(10, AdSourceType.BANNER);
        mapping0.put(11, AdSourceType.INTERACTION);
        mapping0.put(12, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> mapping6 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping6);
        // Codes only have meaning together with their key. Code 6 is REWARD_VIDEO in the first map
        // but INTERACTION in this one, so moving an entry between maps changes results.
        mapping6.put(1, AdSourceType.INTERACTION);
        mapping6.put(2, AdSourceType.REWARD_VIDEO);
        mapping6.put(4, AdSourceType.FEED);
        mapping6.put(5, AdSourceType.FULL_VIDEO);
        mapping6.put(6, AdSourceType.INTERACTION);
        mapping6.put(7, AdSourceType.SPLASH);
        mapping6.put(8, AdSourceType.FEED);
        mapping6.put(12, AdSourceType.INTERACTION);
        mapping6.put(15, AdSourceType.INTERACTION);
        mapping6.put(16, AdSourceType.FEED);
        mapping6.put(17, AdSourceType.FEED);
        mapping6.put(20, AdSourceType.BANNER);
        mapping6.put(21, AdSourceType.BANNER);
        mapping6.put(23, AdSourceType.BANNER);

        Map<Integer, AdSourceType> mapping10 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping10);
        // Entries are not in numeric order (9 is placed before 4). HashMap lookup does not depend
        // on insertion order, so this has no effect.
        mapping10.put(2, AdSourceType.SPLASH);
        mapping10.put(3, AdSourceType.FEED);
        mapping10.put(9, AdSourceType.FEED);
        mapping10.put(4, AdSourceType.FEED);
        mapping10.put(5, AdSourceType.FEED);
        mapping10.put(6, AdSourceType.REWARD_VIDEO);
        mapping10.put(7, AdSourceType.BANNER);
        mapping10.put(8, AdSourceType.INTERACTION);
        mapping10.put(10, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> mapping14 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping14);
        mapping14.put(1, AdSourceType.REWARD_VIDEO);
        mapping14.put(2, AdSourceType.FEED);
        mapping14.put(3, AdSourceType.INTERACTION);
        mapping14.put(4, AdSourceType.BANNER);
        mapping14.put(5, AdSourceType.FULL_VIDEO);
        mapping14.put(6, AdSourceType.SPLASH);
        mapping14.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> mapping20 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping20);
        // This map holds a single code, so any other ad type under this key resolves to OTHER.
        mapping20.put(1, AdSourceType.FEED);

        Map<Integer, AdSourceType> mapping22 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping22);
        mapping22.put(1, AdSourceType.FEED);
        mapping22.put(2, AdSourceType.INTERACTION);
        mapping22.put(3, AdSourceType.FEED);
        mapping22.put(4, AdSourceType.SPLASH);
        mapping22.put(5, AdSourceType.REWARD_VIDEO);
        mapping22.put(6, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> mapping27 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping27);
        mapping27.put(1, AdSourceType.REWARD_VIDEO);
        mapping27.put(2, AdSourceType.FULL_VIDEO);
        mapping27.put(3, AdSourceType.FEED);
        mapping27.put(4, AdSourceType.FEED);
        mapping27.put(5, AdSourceType.FEED);
        // OTHER is mapped explicitly here for code 6, which gives the same result as the fallback
        // for an unmapped code.
        mapping27.put(6, AdSourceType.OTHER);
        mapping27.put(7, AdSourceType.SPLASH);

        Map<Integer, AdSourceType> mapping32 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping32);
        mapping32.put(1, AdSourceType.REWARD_VIDEO);
        mapping32.put(2, AdSourceType.INTERACTION);
        mapping32.put(3, AdSourceType.FEED);
        mapping32.put(4, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> mapping42 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping42);
        mapping42.put(1, AdSourceType.SPLASH);
        mapping42.put(2, AdSourceType.REWARD_VIDEO);
        mapping42.put(3, AdSourceType.FULL_VIDEO);
        mapping42.put(5, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> mapping46 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping46);
        mapping46.put(1, AdSourceType.SPLASH);
        mapping46.put(2, AdSourceType.REWARD_VIDEO);
        mapping46.put(3, AdSourceType.FULL_VIDEO);
        mapping46.put(4, AdSourceType.INTERACTION);
        mapping46.put(5, AdSourceType.BANNER);
        mapping46.put(6, AdSourceType.FEED);
        mapping46.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> mapping54 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping54);
        mapping54.put(1, AdSourceType.SPLASH);
        mapping54.put(2, AdSourceType.REWARD_VIDEO);
        mapping54.put(4, AdSourceType.INTERACTION);
        mapping54.put(5, AdSourceType.BANNER);
        mapping54.put(8, AdSourceType.FEED);

        // This map is registered with no entries, so a lookup that reaches it finds no code and
        // the method returns OTHER.
        Map<Integer, AdSourceType> mapping56 = new HashMap<>();
        sourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mapping56);
    }

    // Falls back to OTHER when no mapping is found
    public static AdSourceType loadAdSourceType(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AdSourceType result = null;
        // A null source skips the lookup, and so does a source that is a ReportingHook; both cases
        // end at the OTHER fallback.
        BaseAdLoader2 loader = adLoader.getSource();
        if (loader != null && !(loader instanceof ReportingHook)) {
            // The slot id picks the per-key map and getAdType picks the entry. For example, if the
            // slot id matches the first map's key and the ad type is 8, the result is SPLASH; with
            // ad type 4 the get returns null and the result becomes OTHER.
            Map<Integer, AdSourceType> m = sourceMap.get(adLoader.getSource().getSlotId());
            if (m != null) {
                result = m.get(adLoader.getAdType());
            }
        }
        // The result is null in three cases: the source was rejected, the slot id has no map, or
        // the code is missing from that map. All three are funnelled here.
        if (result == null) {
            result = AdSourceType.OTHER;
        }
        long duration = System.currentTimeMillis() - startTime;
        // The elapsed time is printed with a decoded suffix only when it exceeds this fixed
        // constant.
        if (duration > 1711959456051L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
