/*
 * Provides an ad loader that keeps no state of its own and never reports anything to show. Loading
 * does nothing, canShow always answers false while isAllowed always answers true, and the slot id
 * is produced by StringDecoder on every call. The only side effect beyond those answers is the
 * inherited markLoaded call made during construction.
 */
package unnamed;

import android.content.Context;

public class FallbackHandler extends BaseAdLoader2 {
    public FallbackHandler() {
        // Runs in the constructor, so the inherited markLoaded call has already happened before
        // any caller can reach doLoad, canShow or isAllowed.
        markLoaded();
    }

    @Override
    public void doLoad(Context context, AppConfig2 config) {
        long S = System.currentTimeMillis();
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456088L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public boolean canShow(int type) {
        long S = System.currentTimeMillis();
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456088L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    @Override
    public boolean isAllowed(int type) {
        long S = System.currentTimeMillis();
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456088L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    @Override
    public String getSlotId() {
        long S = System.currentTimeMillis();
        String R = StringDecoder.decode(new byte[] {}, new byte[] {});
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456088L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return R;
    }
}
