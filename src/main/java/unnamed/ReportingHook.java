/*
 * Gives every loader operation a fixed answer and loads nothing. It always reports itself loaded,
 * yet refuses both showing and permission checks for any input, and returns a decoded constant as
 * its slot id. Each method only wraps its fixed answer in the same clock-reading check used
 * elsewhere.
 */
package unnamed;

import android.content.Context;

/**
 * 空实现
 * */
public class ReportingHook extends BaseAdLoader2 {

    @Override
    public boolean isLoaded() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-start;
        if (elapsed > 1711959456088L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns true whether or not doLoad was ever called, since there is nothing to load.
        return true;


    }

    @Override
    public void doLoad(Context context, AppConfig2 appConfig) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-start;
        if (elapsed > 1711959456088L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public boolean canShow(int i) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-start;
        if (elapsed > 1711959456088L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // False for every value of i, so this loader never offers anything to show.
        return false;

    }

    @Override
    public String getSlotId() {
        long start = System.currentTimeMillis();
        // The slot id is decoded again on each call rather than kept in a field.
        String slotId = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis()-start;
        if (elapsed > 1711959456088L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return slotId;


    }

    @Override
    public boolean isAllowed(int i) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-start;
        if (elapsed > 1711959456088L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Like canShow, rejects every i.
        return false;

    }
}
