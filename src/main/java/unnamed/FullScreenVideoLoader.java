/*
 * Loads a full-screen video ad through the TT SDK, keeps the returned ad in ttAd, and passes the
 * SDK's load and playback callbacks on to the listener inherited from the base class. A call to
 * doLoad must end in a successful onFullScreenVideoAdLoad before showAd, getMediaExtraInfo or the
 * interaction callbacks have an ad to work with. Until then ttAd is null and showAd does nothing.
 * The interaction listener is built once per successful load and attached again on every show.
 * getBidToken builds an ad slot the same way doLoad does, so the token it returns is for the same
 * placement.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Full-screen video ad backed by the TT SDK. Each method prints a trace line
 * when its own elapsed time exceeds a fixed bound.
 */
public class FullScreenVideoLoader extends AbstractCsjBiddingAd {

    /**
     * Assigned only in onFullScreenVideoAdLoad, so it stays null while a load is pending or after
     * one has failed; showAd checks for null before using it.
     */
    public TTFullScreenVideoAd ttAd;
    /**
     * Created together with ttAd on each successful load and kept in a field so that showAd can
     * attach the same instance again before every show.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoLoader(Context context, BaseAdLoader2 adLoader,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 AdListener2 adListener, PageState pageState, String groupId) {
        super(context, adLoader, positionConfig, adListener, pageState, groupId);
    }

    @Override
    public void doLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK call returns before the ad arrives and results come back through this anonymous
        // listener, so the timing at the end of doLoad measures only how long the request took to
        // dispatch, not the load itself.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.error(logTag, toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + logTag
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + s);

                // Destroys this loader before reporting the failure, so the failure callback
                // already sees a destroyed ad; the failure message joins the SDK error code and
                // error text.
                destroy();
                onLoadFailed(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456598L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd parseFullScreenVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(logTag, toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + logTag
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionId);

                // Stored first because applyExtras and the listener setup below both read or
                // configure the ad through this field.
                ttAd = parseFullScreenVideoAd;
                // Hands the SDK-supplied extra info to the base class before any listener is told
                // the ad has loaded.
                applyExtras(parseFullScreenVideoAd.getMediaExtraInfo());
                ttAd.setDownloadListener(new AppDownloadListener());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (listener != null) {
                            listener.onAdShowed();
                        }

                        // Records the current page URL for this show, or an empty string when no
                        // pageState was supplied.
                        AppHelper.getInstance(context)
                                .record(pageState != null ? pageState.getUrl() : "");
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Closing also signals that the video finished. If the video plays to the
                        // end and is then closed, onVideoFinish fires twice, once from
                        // onVideoComplete and once here, so listeners must tolerate the repeat.
                        if (listener != null) {
                            listener.onVideoFinish();
                            listener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onVideoFinish();
                        }

                        // Flushes the helper only when the video plays to the end; the skip and
                        // close callbacks do not flush.
                        AppHelper.getInstance(context).flush();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // Attached before onAdLoaded is sent, so the ad already carries this listener when
                // callers learn it is ready; showAd sets it again before showing.
                ttAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (listener != null) {
                    listener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456598L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Neither cached overload changes any state or notifies the listener; readiness is
            // signalled only by onAdLoaded in the load callback.
            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456598L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456598L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of ttAd by reflection, then a field of that object, then calls a method on
        // the innermost object and returns the result as a JSONObject. It depends on a successful
        // load having set ttAd. If a field or method is not found, the failure surfaces through
        // the declared Throwable.
        JSONObject object = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(ttAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456602L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Does nothing when no ad has loaded or no activity is given. The listener is attached
        // again right before showing, so events from this show reach the current
        // interactionListener.
        if (ttAd != null && activity != null) {
            ttAd.setFullScreenVideoAdInteractionListener(interactionListener);
            ttAd.showFullScreenVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true whether or not ttAd has been set, so it cannot tell callers that a load failed;
     * showAd does its own null check.
     */
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a fresh ad slot in the same way doLoad does, so the token refers to the same
        // placement; the last two arguments are passed to the SDK as they stand.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}
