/*
 * Supplies ad-related settings to the host through the UsageMetrics methods while keeping the
 * application reference through BaseApplicationHolder. Only getCurrentCity returns live data, read
 * from the user service's UserInfo. Both priority and retry limit are fixed at -1, and loadConfig
 * never loads anything but reports failure at once. Each method measures its own elapsed time and
 * prints it only past a fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class AdConfigProvider extends BaseApplicationHolder implements UsageMetrics {
    @Override
    public String getCurrentCity() {
        long ts = System.currentTimeMillis();
        String currentCity = null;
        // The city comes from the UserService module looked up through ModuleRegistry2 on every
        // call. When that service has no UserInfo, the method returns null rather than an empty
        // string.
        UserInfo userInfo = ModuleRegistry2.getModule(UserService.class).getUserInfo();
        if (userInfo != null) {
            currentCity = userInfo.getCurrentCity();
        }

        long duration = System.currentTimeMillis() - ts;
        // The elapsed time is printed with a StringDecoder.decode suffix only when it exceeds this
        // constant. The returned value does not depend on it.
        if (duration > 1711959456190L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentCity;
    }

    @Override
    public int getPriority(Context context) {
        long ts = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456190L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The priority is a constant -1 for any context.
        return -1;
    }

    @Override
    public void attachApplication(Application app) {
        long ts = System.currentTimeMillis();
        super.attachApplication(app);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456190L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadConfig(Context context, final BidCallback<Boolean> callback) {
        long ts = System.currentTimeMillis();
        // Failure is reported synchronously, before this method returns, with a message from
        // StringDecoder.decode. A null callback makes the call do nothing.
        if (callback != null) {
            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456190L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getRetryLimit(Context context) {
        long ts = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456190L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The retry limit is a constant -1 for any context.
        return -1;
    }
}
