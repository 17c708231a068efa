/*
 * Wraps a native express ad from the ad library's NativeExpressAD as a BaseAd2 that a loader can
 * load, show, bid on and release. doLoad sizes the request to the page container, registers an
 * anonymous listener and asks for one ad. That listener stores the first returned
 * NativeExpressADView in adView, applies its price and extras, sets loaded, and forwards load,
 * exposure, click and close events to the shared AdListener2. showAd, which needs a successful
 * load first, renders adView into the container and ties its destruction to removal of the
 * wrapping layout. The static accessors give the anonymous listener its reads and writes of
 * adView, listener, positionId and loaded, and the methods share one elapsed-time check that
 * prints only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds no state of its own apart from adView; positionId, listener, loaded, bidPrice, logTag,
 * pageState and context are inherited and are read or written here directly or through the static
 * accessors below.
 */
public class NativeExpressAd extends BaseAd2 {

    /**
     * Null until onADLoaded receives a non-empty list. It is then read by showAd, both bid
     * notifications, destroyAdView and the reflective read in getAdDataJson.
     */
    private NativeExpressADView adView;

    /**
     * 构造方法
     */
    public NativeExpressAd(Context context, BaseAdLoader2 loader, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 listener, PageState pageState, String userId) {
        // Hands every argument to BaseAd2 unchanged; adView stays null here, so nothing can be
        // shown until doLoad has completed a load.
        super(context, loader, positionConfig, listener, pageState, userId);
    }

    @Override
    public void doLoad() {
        // Start time for the elapsed-time check at the end of the method; each callback and helper
        // repeats this pattern and prints only when the cost exceeds the fixed threshold.
        long startMs = System.currentTimeMillis();

        // The ad library calls these methods after loadAD. They reach this instance only through
        // NativeExpressAd.this and the static accessors, so changing which fields a callback
        // touches means changing the matching accessor too.
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError error) {
                long startMs = System.currentTimeMillis();

                LogUtil.info(NativeExpressAd.getPosIdForNoAd(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Failure path in order: fire the notify call with these fixed arguments, reset
                // state through runFallback, then report the failure. Both reset and report run on
                // every no-ad result, so the base class sees a clean state before onLoadFailed.
                NativeExpressAd.this.fireNotifyUrl("", 0, 3);
                NativeExpressAd.runFallback(NativeExpressAd.this);
                // The reason string is the numeric error code, a decoded separator, then the
                // message, so the code stays readable even when the message is empty.
                NativeExpressAd.reportFailure(NativeExpressAd.this, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1711959456323L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long startMs = System.currentTimeMillis();

                LogUtil.info(NativeExpressAd.getPosIdForLoad(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first view is kept because loadAD(1) asks for a single ad; a null list
                // and an empty list both take the else branch.
                if (list != null && !list.isEmpty()) {
                    NativeExpressAd.setAdView(NativeExpressAd.this, list.get(0));
                    AdData adData = NativeExpressAd.getAdView(NativeExpressAd.this).getBoundData();
                    // getBoundData may be null; the price is then left unset, but the ad is still
                    // marked as loaded and reported below.
                    if (adData != null) {
                        // 设置竞价信息
                        NativeExpressAd.this.applyPrice(adData.getECPM(), adData.getECPMLevel());
                    }
                    // 设置额外参数
                    NativeExpressAd.this.applyExtras(NativeExpressAd.getAdView(NativeExpressAd.this).getExtraInfo());
                    // loaded is set before the listener is told, so a listener that checks loaded
                    // inside onAdLoaded already sees true.
                    NativeExpressAd.setAdLoaded(NativeExpressAd.this, true);
                    // getLoadCallbackCheck and getLoadCallback both return the same listener
                    // field, so this null check guards the call on the next line.
                    if (NativeExpressAd.getLoadCallbackCheck(NativeExpressAd.this) != null) {
                        NativeExpressAd.getLoadCallback(NativeExpressAd.this).onAdLoaded();
                    }
                } else {
                    // An empty result only resets state. Unlike onNoAD it calls neither
                    // onLoadFailed nor the listener, so a caller waiting on this load gets no
                    // callback from this class.
                    NativeExpressAd.runFallbackOnEmpty(NativeExpressAd.this);
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1711959456322L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long startMs = System.currentTimeMillis();

                // Render results only reach the log: a failure does not detach the view that
                // showAd attached, and the listener hears nothing.
                LogUtil.info(NativeExpressAd.getPosIdForRenderFail(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1711959456322L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long startMs = System.currentTimeMillis();

                // Success is log-only as well; it is exposure, not rendering, that reaches the
                // listener's onAdShowed.
                LogUtil.info(NativeExpressAd.getPosIdForRender(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1711959456322L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long startMs = System.currentTimeMillis();

                LogUtil.info(NativeExpressAd.getPosIdForExposure(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener is optional; without one the exposure is still logged and nothing
                // else happens.
                if (NativeExpressAd.getExposureCallbackCheck(NativeExpressAd.this) != null) {
                    NativeExpressAd.getExposureCallback(NativeExpressAd.this).onAdShowed();
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1711959456322L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long startMs = System.currentTimeMillis();

                // Clicks log under getPosId; it and every getPosIdFor... variant return the same
                // positionId field.
                LogUtil.info(NativeExpressAd.getPosId(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (NativeExpressAd.getClickCallbackCheck(NativeExpressAd.this) != null) {
                    NativeExpressAd.getClickCallback(NativeExpressAd.this).onAdClicked();
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1711959456323L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long startMs = System.currentTimeMillis();

                // Leaving the app is logged but not forwarded to the listener.
                LogUtil.info(NativeExpressAd.getPosIdForLeave(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1711959456323L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long startMs = System.currentTimeMillis();

                LogUtil.info(NativeExpressAd.getPosIdForClose(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The guard reads through getCloseCallback and the call goes through
                // getCloseCallbackAlt; both return listener, so the guard covers the call.
                if (NativeExpressAd.getCloseCallback(NativeExpressAd.this) != null) {
                    NativeExpressAd.getCloseCallbackAlt(NativeExpressAd.this).onAdClosed();
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1711959456323L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // 如果没有传入Activity，则尝试用应用上下文进行加载
        Context adContext = getActivity();
        // getActivity may return null, in which case the request is built on the inherited
        // context.
        if (adContext == null) {
            adContext = context;
        }
        // Width in dp, kept at 320 unless a laid-out container gives a positive inner width.
        int adWidth = 320;
        if (pageState != null && pageState.getContainer() != null) {
            ViewGroup container = pageState.getContainer();
            // Inner width in pixels: a 1080 px container with 24 px padding on each side gives
            // 1032 px. A container that has not been measured yet reports 0, which keeps the 320
            // default.
            int viewWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (viewWidth > 0) {
                // px2dp divides by the screen density, so 1032 px at density 3 becomes 344 dp.
                adWidth = SizeUtils.px2dp(viewWidth);
            }
        }

        NativeExpressAD nativeExpressAD = null;
        // An empty logTag selects the four-argument constructor, otherwise logTag is passed as a
        // fifth argument. Either way height is left to the library through AUTO_HEIGHT.
        if (TextUtils.isEmpty(logTag)) {
            nativeExpressAD = new NativeExpressAD(adContext, new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, adListener);
        } else {
            nativeExpressAD = new NativeExpressAD(adContext, new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, adListener, logTag);
        }
        // Video creatives use auto-play policy value 0 and start muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        // Asks for one ad; the result arrives later through adListener, not from this call.
        nativeExpressAD.loadAD(1);
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告是否已经加载，是否可以调用展示
     */
    @Override
    public boolean isAvailable() {
        // The answer depends on no state: it is true even before any load, so callers cannot use
        // it to predict whether showAd will draw; showAd returns early on its own when adView is
        // null.
        long startMs = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 将广告渲染进容器中
     */
    @Override
    public void showAd(Activity activity) {
        long startMs = System.currentTimeMillis();

        // Returns without drawing when no ad has loaded, when adView already has a parent (so a
        // second showAd never attaches the same view twice), or when pageState is missing.
        if (adView == null || adView.getParent() != null || pageState == null) {
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1711959456323L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ViewGroup container = pageState.getContainer();
        if (container == null) {
            long cost = System.currentTimeMillis() - startMs;
            if (cost > 1711959456323L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // render is requested before the view is attached; its outcome comes back through
        // onRenderSuccess or onRenderFail, which only log.
        adView.render();
        // 构建铺满父容器的FrameLayout
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The wrapper is created on the passed activity and takes the container's full width while
        // wrapping the ad's height; the ad sits centred inside it.
        FrameLayout centerContainer = new FrameLayout(activity);
        containerParams.gravity = Gravity.CENTER;
        container.addView(centerContainer, containerParams);
        // 广告视图局中显示
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER;
        centerContainer.addView(adView, adParams);
        // 监听父容器被移除的动作，释放广告资源
        ViewRemoveHelper.attachRemoveListener(centerContainer, adView, this::destroyAdView);
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告竞败
     * @param winnerBidder
     * @param secondPrice
     */
    @Override
    public void dispatchBidResult(String winnerBidder, int secondPrice) {
        long startMs = System.currentTimeMillis();

        // With no loaded view there is nothing to notify and the call is skipped without a log.
        if (adView != null) {
            // The log joins getSource().getSlotId(), positionId, the winning bidder and the second
            // price with decoded labels.
            LogUtil.debug(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerBidder + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPrice);
            // Passes the second price, the fixed reason value 1 and the winner to the library's
            // loss notification.
            adView.sendLossNotification(secondPrice, 1, winnerBidder);
        }
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告竞胜
     */
    @Override
    public void onBidFailed() {
        long startMs = System.currentTimeMillis();

        // Sends a win notification carrying the inherited bidPrice as it stands at this moment;
        // nothing is sent before a view has loaded.
        if (adView != null) {
            adView.sendWinNotification(bidPrice);
        }
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getRawData() throws Throwable {
        long startMs = System.currentTimeMillis();

        // Delegates to getAdDataJson, so it shares that method's need for a loaded adView and can
        // throw whatever the reflective reads throw.
        JSONObject obj = getAdDataJson();
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * 销毁广告
     */
    private void destroyAdView() {
        long startMs = System.currentTimeMillis();

        // Destroys the library view but leaves the adView reference set.
        if (adView != null) {
            adView.destroy();
        }
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accessors like this one exist so the anonymous listener in doLoad can reach inherited and
     * private state; each returns the field as it is, with no copy or check.
     */
    public static String getPosIdForLoad(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        String slotName = nativeExpressAd.positionId;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    /**
     * Used by onADLoaded right after setAdView, so there it always returns the view just stored.
     */
    public static NativeExpressADView getAdView(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        NativeExpressADView adView = nativeExpressAd.adView;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * Called only for an empty load result; it resets state through resetState and reports
     * nothing.
     */
    public static void runFallbackOnEmpty(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        nativeExpressAd.resetState();
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns listener, which may be null; callers test it before using getLoadCallback.
     */
    public static AdListener2 getLoadCallbackCheck(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        AdListener2 listener = nativeExpressAd.listener;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getExposureCallbackCheck(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        AdListener2 listener = nativeExpressAd.listener;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickCallbackCheck(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        AdListener2 listener = nativeExpressAd.listener;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseCallbackAlt(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        AdListener2 listener = nativeExpressAd.listener;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPosId(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        String slotName = nativeExpressAd.positionId;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    public static String getPosIdForLeave(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        String slotName = nativeExpressAd.positionId;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    public static String getPosIdForClose(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        String slotName = nativeExpressAd.positionId;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    public static String getPosIdForRenderFail(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        String slotName = nativeExpressAd.positionId;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    public static String getPosIdForRender(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        String slotName = nativeExpressAd.positionId;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    /**
     * Returns the view it stores so the call can serve as an expression; onADLoaded ignores that
     * result.
     */
    public static NativeExpressADView setAdView(NativeExpressAd nativeExpressAd, NativeExpressADView nativeExpressADView) {
        long startMs = System.currentTimeMillis();

        nativeExpressAd.adView = nativeExpressADView;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeExpressADView;
    }

    /**
     * Forwards the joined code-and-message string to the inherited onLoadFailed.
     */
    public static void reportFailure(NativeExpressAd nativeExpressAd, String string) {
        long startMs = System.currentTimeMillis();

        nativeExpressAd.onLoadFailed(string);
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getClickCallback(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        AdListener2 listener = nativeExpressAd.listener;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseCallback(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        AdListener2 listener = nativeExpressAd.listener;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getExposureCallback(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        AdListener2 listener = nativeExpressAd.listener;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadCallback(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        AdListener2 listener = nativeExpressAd.listener;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Writes the inherited loaded flag and echoes the value back; onADLoaded passes true only
     * after a non-empty list.
     */
    public static boolean setAdLoaded(NativeExpressAd nativeExpressAd, boolean bl) {
        long startMs = System.currentTimeMillis();

        nativeExpressAd.loaded = bl;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl;
    }

    /**
     * Same body as runFallbackOnEmpty: both call resetState, this one from onNoAD and the other
     * from an empty onADLoaded.
     */
    public static void runFallback(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        nativeExpressAd.resetState();
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the log key for onNoAD; it is the same positionId the request was built with.
     */
    public static String getPosIdForNoAd(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        String slotName = nativeExpressAd.positionId;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    public static String getPosIdForExposure(NativeExpressAd nativeExpressAd) {
        long startMs = System.currentTimeMillis();

        String slotName = nativeExpressAd.positionId;
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    /**
     * 通过反射逐层读取广告视图内部持有的JSON数据
     */
    public JSONObject getAdDataJson() throws Throwable {
        long startMs = System.currentTimeMillis();

        // adView must be set: with a null adView, view.getClass() throws NullPointerException
        // before any reflection runs.
        NativeExpressADView view = this.adView;
        // First of four reflective steps: a field declared on the view's own class, whose name is
        // decoded at run time.
        Object firstValue = ReflectUtil.getFieldValue(view, view.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Second step reads a field declared on the runtime class of the first value; a null first
        // value makes getClass() throw here.
        Object secondValue = ReflectUtil.getFieldValue(firstValue, firstValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Third step looks on the superclass of the second value's class, not the class itself, so
        // the field must be declared one level up.
        Object thirdValue = ReflectUtil.getFieldValue(secondValue, secondValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Last step also uses the superclass of the third value's class, and the result is cast,
        // so a value that is not a JSONObject throws ClassCastException.
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(thirdValue, thirdValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1711959456323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
