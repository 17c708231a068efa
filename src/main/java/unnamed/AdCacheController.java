/*
 * Registers itself on the default EventBus and, for each config event, creates or tears down an
 * AdCacheMonitor. registerToBus has to be called before onGlobalConfig2Event is delivered, and
 * unregisterFromBus stops delivery. The only shared state is cacheMonitor: it is built once and
 * started while highPriceUnshowRecycleStatus is 1, and it is stopped, unregistered and dropped for
 * any other value. Each method measures its own run time with currentTimeMillis.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdCacheController {
    /**
     * Null means no monitor exists; when non-null, the monitor has been started and registered by
     * the enabling branch below.
     */
    private AdCacheMonitor cacheMonitor;

    public void unregisterFromBus() {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void registerToBus() {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Starts the cache monitor when the config enables it, otherwise stops and drops it
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(PageCheck pageCheck) {
        long startTime = System.currentTimeMillis();
        AdConfig4 session = pageCheck.getSession();
        // A null session or a null frequency config leaves the monitor as it is, whether it is
        // running or not.
        if (session != null) {
            AdConfig4.AdReqFreqConfig reqFreqConfig = session.adReqFreqConfig;
            if (reqFreqConfig != null) {
                // Only the value 1 enables the monitor; any other value, such as 0 or 2, takes the
                // teardown branch.
                if (reqFreqConfig.highPriceUnshowRecycleStatus == 1) {
                    // Repeated enabling events keep the existing monitor instead of starting a
                    // second one.
                    if (cacheMonitor == null) {
                        cacheMonitor = new AdCacheMonitor();
                        cacheMonitor.startMonitor();
                        cacheMonitor.register();
                    }
                } else {
                    if (cacheMonitor != null) {
                        cacheMonitor.stopMonitor();
                        cacheMonitor.unregister();
                    }
                    // Set to null even when no monitor existed, so a later value of 1 builds a
                    // fresh monitor.
                    cacheMonitor = null;
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
