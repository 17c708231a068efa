/*
 * Keeps one shared instance that passes init and ad-load events to a fixed list of six price
 * listeners, all built in the private constructor. initialize and loadAd each submit one
 * TaskExecutor2 task per listener, and each task calls into that listener with a callback.
 * Whatever result code a listener hands to its callback is reported to AppSession, together with
 * that listener's key. The list is only read after construction, so every dispatch reaches the
 * same listeners in the same order.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdManager3 implements AdManagerContract {

    /**
     * Holder defers construction until its first use. The JVM initializes a class only once and
     * under a lock, so INSTANCE is created exactly once, even when the first calls come from
     * several threads.
     */
    public static class Holder {
        private static final AdManager3 INSTANCE = new AdManager3();

        private Holder() {}

        public static AdManager3 get() {
            long wtf = System.currentTimeMillis();
            AdManager3 thirdManager = INSTANCE;
            long wtf_l_ = System.currentTimeMillis() - wtf;
            if (wtf_l_ > 1711959456120L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return thirdManager;
        }
    }

    /**
     * Filled only in the constructor and only iterated afterwards. Its order decides the order in
     * which tasks are submitted.
     */
    private final List<AdPriceListener> priceListeners = new ArrayList<>();

    /**
     * Runs inside an executor task. Each code the listener later passes to the callback is
     * reported under that listener's key. How many times the callback fires is up to the listener.
     */
    private void dispatchInit(AdPriceListener adPriceListener) {
        long wtf = System.currentTimeMillis();
        adPriceListener.register(new AdPriceListener.Callback2() {
            @Override
            public void onResult(String code) {
                long wtfl = System.currentTimeMillis();
                AppSession.getInstance().reportEventCode(adPriceListener.getKey(), code);
                long wtf_l_ = System.currentTimeMillis() - wtfl;
                if (wtf_l_ > 1711959456120L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long wtf_l_ = System.currentTimeMillis() - wtf;
        if (wtf_l_ > 1711959456121L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same reporting path as dispatchInit, except that the loader is passed to requestLoad.
     */
    private void dispatchLoad(AdPriceListener adPriceListener, AdLoader adLoader) {
        long wtf = System.currentTimeMillis();
        adPriceListener.requestLoad(adLoader, new AdPriceListener.Callback2() {
            @Override
            public void onResult(String code) {
                long wtfl = System.currentTimeMillis();
                AppSession.getInstance().reportEventCode(adPriceListener.getKey(), code);
                long wtf_l_ = System.currentTimeMillis() - wtfl;
                if (wtf_l_ > 1711959456120L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long wtf_l_ = System.currentTimeMillis() - wtf;
        if (wtf_l_ > 1711959456121L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The first call here initializes Holder and so runs the constructor, which builds all six
     * listeners.
     */
    public static AdManager3 getInstance() {
        long wtf = System.currentTimeMillis();
        AdManager3 thirdManager = Holder.get();
        long wtf_l_ = System.currentTimeMillis() - wtf;
        if (wtf_l_ > 1711959456121L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return thirdManager;
    }

    @Override
    public void loadAd(AdLoader adLoader) {
        long wtf = System.currentTimeMillis();
        // A null loader dispatches nothing, and no listener is called.
        if (adLoader == null) {
            long wtf_l_ = System.currentTimeMillis() - wtf;
            if (wtf_l_ > 1711959456121L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (AdPriceListener priceListener: priceListeners) {
            // Each iteration's lambda captures its own priceListener, so each task targets a
            // different listener.
            TaskExecutor2.submit(() -> AdManager3.this.dispatchLoad(priceListener, adLoader));
        }
        long wtf_l_ = System.currentTimeMillis() - wtf;
        if (wtf_l_ > 1711959456121L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void initialize() {
        long wtf = System.currentTimeMillis();
        for (AdPriceListener priceListener: priceListeners) {
            TaskExecutor2.submit(() -> AdManager3.this.dispatchInit(priceListener));
        }
        long wtf_l_ = System.currentTimeMillis() - wtf;
        if (wtf_l_ > 1711959456121L) System.out.println(wtf_l_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private AdManager3() {
        // This listener comes from AdRevenueTracker's getInstance, while the other five are
        // created fresh for this manager.
        priceListeners.add(AdRevenueTracker.getInstance());
        priceListeners.add(new AdRevenueTracker2());
        priceListeners.add(new BidAdHandler());
        priceListeners.add(new BidPriceHandler());
        priceListeners.add(new PersistedCounter());
        priceListeners.add(new CounterStore());
    }

}
