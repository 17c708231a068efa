/*
 * Wraps a NativeCPUManager to fetch content-feed pages for one channel and hands them to a
 * ContentListener3 as ContentInfo items. The constructor takes the channel, app id, page size,
 * timeout and request parameters from a ContentRequestBuilder and builds the manager with an
 * anonymous NativeCpuAdListener. If the builder is null or the app id is empty, no manager is
 * built and startLoad only logs. startLoad requests the next page and schedules one retryLoad on a
 * main-thread Handler, which either SDK callback cancels. The static accessors let the anonymous
 * listener read and change the loader's private fields, and pendingLoads doubles as the page
 * number.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CpuAdLoader {
    /**
     * Holds the one delayed retry posted per startLoad. The callbacks clear every pending post on
     * it with removeCallbacksAndMessages(null).
     */
    private Handler mainHandler;
    /**
     * slotId is the channel sent with every loadAd call. adTypeCode equals the value set as the
     * request timeout in milliseconds and also times the retry.
     */
    private int slotId, adTypeCode;
    /**
     * Raised before each startLoad request and passed as the page index, so the first call asks
     * for page 1. onAdError lowers it again, so a failed page is asked for again next time.
     */
    private int pendingLoads = 0;
    private NativeCPUManager cpuManager;
    /**
     * True from construction until the first non-empty page arrives. It gates the one-time
     * analytics event.
     */
    private boolean initializing;

    public CpuAdLoader(Context context, ContentRequestBuilder builder, final ContentListener3 listener) {
        if (builder == null) {
            // slotId is not read yet, so this logs 0. mainHandler and cpuManager stay null, so
            // startLoad later returns without requesting anything.
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
            return;
        }

        mainHandler = new Handler(Looper.getMainLooper());

        slotId = builder.getChannelIdInt();
        String appId = builder.getSourceId();
        adTypeCode = builder.getAdTypeCode();

        // Without an app id the listener gets an error at once, and later startLoad calls only
        // log.
        if (TextUtils.isEmpty(appId)) {
            if (listener != null) {
                listener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger2.logErrorWithTag(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        initializing = true;

        NativeCpuAdListener adListener = new NativeCpuAdListener() {
            @Override
            public void onAdError(String s, int i) {
                long start = System.currentTimeMillis();
                // Cancels the pending retryLoad, so a failed request is not re-sent by the timer.
                getMainHandler(CpuAdLoader.this).removeCallbacksAndMessages(null);
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(CpuAdLoader.this));
                Logger2.logErrorWithTag(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if (listener != null) {
                    // A message containing a certain substring is replaced by a fixed text. Any
                    // other message, including null or empty, reaches the listener unchanged.
                    if (!TextUtils.isEmpty(s) && s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        listener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        listener.onLoadedContentError(s);
                    }
                }
                // Undoes startLoad's increment. For example, if page 3 fails, pendingLoads drops
                // to 2 and the next startLoad requests page 3 again.
                decrementPendingLoads(CpuAdLoader.this);
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1711959461599L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                long start = System.currentTimeMillis();
                getMainHandler(CpuAdLoader.this).removeCallbacksAndMessages(null);
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(CpuAdLoader.this));
                // A null or empty page counts as an error. pendingLoads is not lowered here, so
                // the next startLoad moves on to the following page.
                if (list == null || list.isEmpty()) {
                    if (listener != null) {
                        listener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long end = System.currentTimeMillis();
                    long elapsed = end - start;
                    if (elapsed > 1711959461599L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                List<ContentInfo> items = new ArrayList<>();
                for (IBasicCPUData data : list) {
                    // Each SDK item is wrapped and given the builder's content config, keeping the
                    // SDK's order.
                    CpuItemWrapper item = new CpuItemWrapper(data);
                    item.setContentConfig(builder.getContentConfig());
                    items.add(item);
                }

                // The analytics event fires only for this loader's first successful page. Clearing
                // the flag afterwards keeps later pages from reporting it.
                if (isInitializing(CpuAdLoader.this)) {
                    Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withContent(builder.getContentConfig())
                            .report();

                    setInitializing(CpuAdLoader.this, false);
                }

                if (listener != null) {
                    // The channel is sent as a string, so slot 1022 arrives as "1022".
                    listener.onLoadedContent(String.valueOf(getSlotId(CpuAdLoader.this)), items);
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1711959461599L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Landing-page exit and custom landing-page events are accepted but ignored.
            @Override
            public void onExitLp() {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1711959461599L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1711959461599L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The manager is built only on this path, after the app id check, so a non-null cpuManager
        // means an app id was present.
        cpuManager = new NativeCPUManager(context, appId, adListener);
        cpuManager.setPageSize(builder.getFontConfigValue());
        // The timeout is the same builder value kept in adTypeCode. startLoad relies on this to
        // post its retry one second after the timeout.
        cpuManager.setRequestTimeoutMillis(builder.getAdTypeCode());
        cpuManager.setRequestParameter(builder.buildAdRequest());
    }

    /**
     * Lets the anonymous listener write the private flag; it returns the value just set.
     */
    public static boolean setInitializing(CpuAdLoader CpuAdLoader, boolean initializing) {
        long start = System.currentTimeMillis();
        CpuAdLoader.initializing = initializing;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1711959461600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initializing;
    }

    public static boolean isInitializing(CpuAdLoader CpuAdLoader) {
        long start = System.currentTimeMillis();
        boolean initializing = CpuAdLoader.initializing;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1711959461600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initializing;
    }

    /**
     * Post-decrement: it returns the count before lowering it, e.g. 3 when pendingLoads goes from
     * 3 to 2.
     */
    public static int decrementPendingLoads(CpuAdLoader CpuAdLoader) {
        long start = System.currentTimeMillis();
        int i = CpuAdLoader.pendingLoads--;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1711959461600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Returns the field as it stands, which is null for a loader whose constructor returned early.
     */
    public static Handler getMainHandler(CpuAdLoader CpuAdLoader) {
        long start = System.currentTimeMillis();
        Handler handler = CpuAdLoader.mainHandler;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1711959461600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Gives the channel read from the builder, or 0 if the constructor returned before reading it.
     */
    public static int getSlotId(CpuAdLoader CpuAdLoader) {
        long start = System.currentTimeMillis();
        int slotId = CpuAdLoader.slotId;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1711959461600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public void startLoad() {
        long start = System.currentTimeMillis();
        // Null when the builder was null or the app id empty, so nothing is requested.
        if (cpuManager == null) {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1711959461600L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Pre-increment moves to the next page before the request: starting from 0, the first call
        // loads page 1 and the next loads page 2.
        cpuManager.loadAd(++pendingLoads, slotId, true);
        // With a 5000 ms timeout the retry fires at 6000 ms. Only one retry is posted per call,
        // and retryLoad posts none.
        mainHandler.postDelayed(() -> retryLoad(), adTypeCode + 1000);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1711959461600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Runs when no callback arrived in time; requests the same page again.
    private void retryLoad() {
        long start = System.currentTimeMillis();
        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
        // Lowering then adding one leaves pendingLoads unchanged, e.g. 4 becomes 3 then 4 again,
        // and page 4 is requested. cpuManager is non-null here because the retry is posted only
        // after startLoad's null check.
        int i = --pendingLoads;
        cpuManager.loadAd(pendingLoads = i + 1, slotId, true);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1711959461600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
