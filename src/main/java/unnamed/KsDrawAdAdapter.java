/*
 * Loads a draw ad through the ad SDK and plugs it into the bidding adapter base class. doLoad
 * hands the request to runWhenReady, and the SDK then answers through the listener in
 * requestDrawAd. On success that listener stores the first returned ad and builds an interaction
 * listener that forwards clicks and shows to the AdListener2. It then reports the load through the
 * base class. showAd later adds the stored ad's view to the container from pageState, so it relies
 * on drawAd and interactionListener having been set by that earlier callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdAdapter extends KsBiddingAdapter {
    /**
     * Null until onDrawAdLoad receives a list whose first element is non-null; getAdInfo and
     * showAd both read it, and getAdInfo dereferences it without a check, so it must only be
     * called after a successful load.
     */
    private KsDrawAd drawAd;
    /**
     * Created once per successful load inside onDrawAdLoad and attached to the ad there; showAd
     * attaches the same instance again just before the view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * Every argument goes unchanged to the base class, which holds the shared state used here:
     * positionId, listener, pageState and the scene builder.
     */
    public KsDrawAdAdapter(Context context, BaseAdLoader2 adInitBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener,
                           PageState adConfig, String str) {
        super(context, adInitBase, positionConfigItem, adListener, adConfig, str);
    }

    /**
     * Starts no request by itself: requestDrawAd runs only when the base class's runWhenReady
     * invokes the lambda, and its result arrives later through the SDK callback, not as a return
     * value.
     */
    @Override
    public void doLoad() {
        long millis = System.currentTimeMillis();
        runWhenReady(() -> requestDrawAd());
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad template from the loaded ad and returns its first AdInfo, or null when the
     * template is null or its list is empty. With three entries in adInfoList, only index 0 is
     * returned. Reflection failures, such as a missing field, propagate to the caller through the
     * declared Throwable, and a call before any successful load fails on the null drawAd.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long millis = System.currentTimeMillis();
        // The SDK keeps the ad template in a private field, so it is read via reflection
        Field declaredField = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is not public; without it the following get would throw
        // IllegalAccessException.
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(drawAd);
        AdInfo adInfo = null;
        if (!(adTemplate == null || adTemplate.adInfoList.size() <= 0)) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Builds the request from the base class's buildScene() and passes it with an anonymous
     * listener to the SDK load manager; the method returns as soon as the request is handed over,
     * and exactly one of onError or onDrawAdLoad is expected to report the outcome.
     */
    private void requestDrawAd() {
        long millis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            // Failure path for SDK-reported errors: logs the numeric code and message, resets the
            // adapter's state, then reports a failure whose text is the code joined to the
            // message, so the state is already reset when the failure reaches the base class.
            @Override
            public void onError(int i, String str) {
                long millis = System.currentTimeMillis();
                LogUtil.error(getSlotIdForError(KsDrawAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                releaseAdOnError(KsDrawAdAdapter.this);
                reportLoadError(KsDrawAdAdapter.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long millis2 = System.currentTimeMillis();
                if (millis2 - millis > 1711959455757L) {
                    System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success path from the SDK. Only the first list element is used; further ads in the
            // list are ignored. A null list, an empty list or a null first element all count as
            // failure, so a list such as [null, ad] fails even though it holds an ad.
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                long millis = System.currentTimeMillis();
                LogUtil.error(getSlotIdForLoad(KsDrawAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    // Resets state before the failure is reported, matching the order used in
                    // onError.
                    releaseAdResources(KsDrawAdAdapter.this);
                    reportLoadFailure(KsDrawAdAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // The ad must be stored first, because the lines that follow reach it through
                    // getDrawAd rather than through the list.
                    setDrawAd(KsDrawAdAdapter.this, list.get(0));
                    KsDrawAdAdapter ksDrawAdAdapter = KsDrawAdAdapter.this;
                    // Forwards the ad's media extra info to the base class's applyExtraData before
                    // any listener is told the load succeeded.
                    ksDrawAdAdapter.applyExtraData(getDrawAd(ksDrawAdAdapter).getMediaExtraInfo());
                    // Of the SDK's interaction events, only click and show reach the AdListener2;
                    // the video start, pause, resume, end and error events are logged with the
                    // position id and go no further.
                    setInteractionListener(KsDrawAdAdapter.this, new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long millis = System.currentTimeMillis();
                            LogUtil.info(getSlotIdForClick(KsDrawAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The listener field is read once to test for null and again to make
                            // the call; both reads go to the same field through separate
                            // accessors.
                            if (getAdListenerCheckedOnClick(KsDrawAdAdapter.this) != null) {
                                getAdListenerForClick(KsDrawAdAdapter.this).onAdClicked();
                            }
                            long millis2 = System.currentTimeMillis();
                            if (millis2 - millis > 1711959455757L) {
                                System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long millis = System.currentTimeMillis();
                            LogUtil.info(getSlotIdForShow(KsDrawAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Same null guard as for clicks; the show event is forwarded as
                            // onAdShowed.
                            if (getAdListenerCheckedOnShow(KsDrawAdAdapter.this) != null) {
                                getAdListenerForShow(KsDrawAdAdapter.this).onAdShowed();
                            }
                            long millis2 = System.currentTimeMillis();
                            if (millis2 - millis > 1711959455757L) {
                                System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long millis = System.currentTimeMillis();
                            // Video end is only logged here; nothing is forwarded.
                            LogUtil.info(getSlotIdForVideoEnd(KsDrawAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long millis2 = System.currentTimeMillis();
                            if (millis2 - millis > 1711959455757L) {
                                System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long millis = System.currentTimeMillis();
                            // Playback errors are logged at info level and do not trigger any
                            // failure report or state reset.
                            LogUtil.info(getSlotIdForVideoError(KsDrawAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long millis2 = System.currentTimeMillis();
                            if (millis2 - millis > 1711959455757L) {
                                System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long millis = System.currentTimeMillis();
                            // Pause, resume and start below follow the same log-only pattern.
                            LogUtil.info(getSlotIdForVideoPause(KsDrawAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long millis2 = System.currentTimeMillis();
                            if (millis2 - millis > 1711959455757L) {
                                System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long millis = System.currentTimeMillis();
                            LogUtil.info(getSlotIdForVideoResume(KsDrawAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long millis2 = System.currentTimeMillis();
                            if (millis2 - millis > 1711959455757L) {
                                System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            long millis = System.currentTimeMillis();
                            LogUtil.info(getSlotIdForVideoStart(KsDrawAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long millis2 = System.currentTimeMillis();
                            if (millis2 - millis > 1711959455757L) {
                                System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // The listener is attached as soon as the ad is stored, so events the SDK
                    // raises before showAd still reach it.
                    getDrawAd(KsDrawAdAdapter.this).setAdInteractionListener(getInteractionListener(KsDrawAdAdapter.this));
                    // onAdLoaded is called only after drawAd and interactionListener are both in
                    // place, so a listener that shows the ad straight away finds them set.
                    if (getAdListenerCheckedOnLoad(KsDrawAdAdapter.this) != null) {
                        getAdListenerForLoaded(KsDrawAdAdapter.this).onAdLoaded();
                    }
                }
                long millis2 = System.currentTimeMillis();
                if (millis2 - millis > 1711959455757L) {
                    System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports true, whether or not an ad has loaded; the actual readiness checks happen
     * inside showAd.
     */
    @Override
    public boolean isAvailable() {
        long millis = System.currentTimeMillis();
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Adds the ad's view to the page container only when the ad and activity exist, the view has
     * no parent yet, and pageState and its container are non-null; otherwise it does nothing and
     * reports nothing. Per Android's ViewGroup rules, the parent check keeps addView from throwing
     * when the view is already attached, which makes repeated calls a no-op.
     */
    @Override
    public void showAd(Activity activity) {
        long millis = System.currentTimeMillis();
        if (!(drawAd == null || activity == null || drawAd.getDrawView(activity).getParent() != null || pageState == null || pageState.getContainer() == null)) {
            // Reattaches the listener built during the load before the view becomes visible.
            drawAd.setAdInteractionListener(interactionListener);
            pageState.getContainer().addView(drawAd.getDrawView(activity));
        }
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called on the empty-result path of onDrawAdLoad; it only delegates to the base class's
     * resetState.
     */
    public static void releaseAdResources(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        adapter.resetState();
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from onError; identical in effect to releaseAdResources, since both only call
     * resetState.
     */
    public static void releaseAdOnError(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        adapter.resetState();
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for SDK error codes; it passes the combined code and message text straight to the base
     * class's onLoadFailed.
     */
    public static void reportLoadError(KsDrawAdAdapter adapter, String str) {
        long millis = System.currentTimeMillis();
        adapter.onLoadFailed(str);
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used when the SDK returns no usable ad; same delegation to onLoadFailed as reportLoadError.
     */
    public static void reportLoadFailure(KsDrawAdAdapter adapter, String str) {
        long millis = System.currentTimeMillis();
        adapter.onLoadFailed(str);
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This and the following slot-id accessors each return the inherited positionId unchanged;
     * there is one per callback, and they differ only in where they are called.
     */
    public static String getSlotIdForClick(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        String str = adapter.positionId;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns positionId for the video-end log line.
     */
    public static String getSlotIdForVideoEnd(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        String str = adapter.positionId;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns positionId for the video-error log line.
     */
    public static String getSlotIdForVideoError(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        String str = adapter.positionId;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns positionId for the video-pause log line.
     */
    public static String getSlotIdForVideoPause(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        String str = adapter.positionId;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns positionId for the video-resume log line.
     */
    public static String getSlotIdForVideoResume(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        String str = adapter.positionId;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns positionId for the video-start log line.
     */
    public static String getSlotIdForVideoStart(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        String str = adapter.positionId;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns positionId for the load-result log line in onDrawAdLoad.
     */
    public static String getSlotIdForLoad(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        String str = adapter.positionId;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns positionId for the show log line.
     */
    public static String getSlotIdForShow(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        String str = adapter.positionId;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns positionId for the error log line in onError.
     */
    public static String getSlotIdForError(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        String str = adapter.positionId;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * This and the five listener accessors after it each return the inherited listener field as it
     * is at the moment of the call; the Checked variants feed the null tests and the others feed
     * the forwarded calls.
     */
    public static AdListener2 getAdListenerCheckedOnClick(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        AdListener2 adListener4 = adapter.listener;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener2 getAdListenerCheckedOnShow(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        AdListener2 adListener4 = adapter.listener;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Used by onDrawAdLoad to decide whether onAdLoaded can be delivered.
     */
    public static AdListener2 getAdListenerCheckedOnLoad(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        AdListener2 adListener4 = adapter.listener;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener2 getAdListenerForClick(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        AdListener2 adListener4 = adapter.listener;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener2 getAdListenerForLoaded(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        AdListener2 adListener4 = adapter.listener;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener2 getAdListenerForShow(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        AdListener2 adListener4 = adapter.listener;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Lets the anonymous SDK callbacks read the private drawAd field; it returns null before a
     * successful load.
     */
    public static KsDrawAd getDrawAd(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        KsDrawAd ksDrawAd = adapter.drawAd;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksDrawAd;
    }

    /**
     * Returns the listener stored by setInteractionListener, or null before the first successful
     * load.
     */
    public static KsDrawAd.AdInteractionListener getInteractionListener(KsDrawAdAdapter adapter) {
        long millis = System.currentTimeMillis();
        KsDrawAd.AdInteractionListener adInteractionListener = adapter.interactionListener;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInteractionListener;
    }

    /**
     * Only the success path of onDrawAdLoad writes drawAd, and it does so through this setter; the
     * return value is the ad just stored.
     */
    public static KsDrawAd setDrawAd(KsDrawAdAdapter adapter, KsDrawAd ksDrawAd) {
        long millis = System.currentTimeMillis();
        adapter.drawAd = ksDrawAd;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksDrawAd;
    }

    /**
     * Stores the listener for later use by showAd and returns it; each successful load replaces
     * the previous instance.
     */
    public static KsDrawAd.AdInteractionListener setInteractionListener(KsDrawAdAdapter adapter, KsDrawAd.AdInteractionListener adInteractionListener) {
        long millis = System.currentTimeMillis();
        adapter.interactionListener = adInteractionListener;
        long millis2 = System.currentTimeMillis();
        if (millis2 - millis > 1711959455758L) {
            System.out.println((millis2 - millis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInteractionListener;
    }
}
