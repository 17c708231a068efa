/*
 * Implements SdkConfig2 by handing reset and status fetching to a CheckInStatusCache that is
 * created when the application is attached. attachApplication must run first: helper stays null
 * until then, and reset or fetchStatus would throw a NullPointerException. Each method also times
 * itself and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppInitializer extends BaseApplicationHolder implements SdkConfig2 {

    private CheckInStatusCache helper;

    @Override
    public void attachApplication(Application application) {
        long vmPtr = System.currentTimeMillis();

        super.attachApplication(application);
        // Created only after super.attachApplication returns; attaching a second time replaces the
        // cache along with whatever state the old one held.
        helper = new CheckInStatusCache();
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959455793L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void reset(Context context) {
        long vmPtr = System.currentTimeMillis();
        helper.reset(context);

        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959455793L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void fetchStatus(ResultCallback5<Boolean> call) {
        long vmPtr = System.currentTimeMillis();
        this.helper.fetchStatus(call);

        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959455793L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
