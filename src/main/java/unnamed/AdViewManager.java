/*
 * Loads an ad into a given container through an AdController and keeps the view it produces, so
 * the ad can be shown again or reloaded later. The constructor finds an Activity from the
 * container's context and registers three callbacks on the loader. When the ad is loaded, it is
 * passed to loadAd with that Activity. When it is shown, the container's last child is stored as
 * the ad view. When it is closed, the event goes to an optional close listener. retryOrShow then
 * shows the stored view or asks for a bounded number of reloads, and release drops the loader,
 * view and listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;

public final class AdViewManager {

    /**
     * Null when the container's context gives no Activity or after release; retryOrShow and
     * release check for null before using it.
     */
    private AdController adLoader;
    /**
     * Last child of the ad container, taken in onAdShowed. It is null until then and again after
     * release, and retryOrShow reloads while it is null.
     */
    private View adView;
    /**
     * Counts reloads that retryOrShow asks for; no code here resets it, so the limit covers the
     * manager's whole life.
     */
    private int retryCount;
    private static final int MAX_RETRIES = 5;
    /**
     * Set through setListener and handed the constructor's holder when an ad closes.
     */
    private ContentBaiduInfoItemXmView.OnCloseListener listener;

    public AdViewManager(ViewGroup container, final ValueHolder2 holder) {
        // This local PageState is not the listener field; it carries the container into
        // AdController, which hands it back through getListenerBinding.
        PageState listener = new PageState();
        listener.setContainer(container);

        final Activity activity = ActivityUtils.getActivityByContext(container.getContext());

        // With no Activity, adLoader stays null and no callbacks are registered.
        if (activity == null) {
            return;
        }

        adLoader = new AdController(activity, new ValueHolder(holder.getValue()), listener);

        adLoader.setupListenerChain(new NoOpAdListener() {
            @Override
            public void onAdShowed() {
                long l1 = System.currentTimeMillis();

                // After release the loader is gone, so there is no container to read a view from.
                if (AdViewManager.getAdLoader(AdViewManager.this) == null) {
                    long l2 = System.currentTimeMillis() - l1;
                    if (l2 > 1711959456373L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                PageState listener = AdViewManager.getAdLoader(AdViewManager.this).getListenerBinding();

                ViewGroup container = listener == null ? null : listener.getContainer();

                if (container != null) {
                    // The ad view is taken to be the container's last child. An empty container
                    // gives index -1, getChildAt returns null and adView stays null.
                    setAdView(AdViewManager.this, container.getChildAt(container.getChildCount() - 1));
                }
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1711959456373L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long l1 = System.currentTimeMillis();

                AdViewManager.getAdLoader(AdViewManager.this).loadAd(activity);
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1711959456373L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long l1 = System.currentTimeMillis();

                // The original holder is passed on, not the ValueHolder that was built from its
                // value for the loader.
                if (getListener(AdViewManager.this) != null) {
                    getListener(AdViewManager.this).onClose(holder);
                }
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1711959456373L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * This helper and the two below let the anonymous callbacks read and write the instance's
     * fields.
     */
    public static AdController getAdLoader(AdViewManager instance) {
        long l1 = System.currentTimeMillis();

        AdController result = instance.adLoader;

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456373L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static ContentBaiduInfoItemXmView.OnCloseListener getListener(AdViewManager instance) {
        long l1 = System.currentTimeMillis();

        ContentBaiduInfoItemXmView.OnCloseListener result = instance.listener;

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456373L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the view it stored, so a caller can use the value in the same expression.
     */
    public static View setAdView(AdViewManager instance, View adView) {
        long l1 = System.currentTimeMillis();

        instance.adView = adView;

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456373L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * postAsync is called before the reference is dropped. Clearing listener as well means a later
     * close event is not forwarded.
     */
    public void release() {
        long l1 = System.currentTimeMillis();

        if (adLoader != null) {
            adLoader.postAsync();
            adLoader = null;
        }
        adView = null;
        listener = null;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456373L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setListener(ContentBaiduInfoItemXmView.OnCloseListener listener) {
        long l1 = System.currentTimeMillis();

        this.listener = listener;

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456373L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getAdView() {
        long l1 = System.currentTimeMillis();

        View result = adView;

        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456373L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Worked count: retryCount starts at 0 and goes up on each call that finds no view. Reloads
     * therefore happen while it is 0 through 5, six in all, and from the seventh such call on
     * nothing happens. The count goes up even when adLoader is null.
     */
    public void retryOrShow() {
        long l1 = System.currentTimeMillis();

        if (adView == null) {
            if (retryCount > MAX_RETRIES) {
                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1711959456373L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            retryCount++;
            if (adLoader != null) {
                adLoader.resetAndLoad();
            }
        } else {
            ViewUtils.show(adView);
        }
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1711959456373L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
