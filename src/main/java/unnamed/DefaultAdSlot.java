/*
 * A placeholder ad slot that only carries its slot key: loading does nothing, and both canShow and
 * isAllowed return false for every scene, so it never offers an ad.
 */
package unnamed;

import android.content.Context;

public class DefaultAdSlot extends BaseAdLoader2 {

    private String key;

    /**
     * The key is stored as given, null included, and is returned unchanged by getSlotId.
     */
    public DefaultAdSlot(String key) {
        this.key = key;
    }

    @Override
    public void doLoad(Context context, AppConfig2 config) {
        // The body is only the timing measurement; no ad is requested and the context and config
        // are not used.
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1711959456088L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    public boolean canShow(int scene) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1711959456088L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        // Always false, so callers never show an ad from this slot.
        return false;
    }

    @Override
    public String getSlotId() {
        long startTime = System.currentTimeMillis();

        String str = key;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1711959456088L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        return str;
    }

    @Override
    public boolean isAllowed(int scene) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1711959456088L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        // Always false, whatever the scene number.
        return false;
    }
}
