/*
 * Requests one template-style feed ad through BaiduNativeManager, renders it, and later attaches
 * the rendered view to the page's container. loadAd issues the request. The SDK callback keeps the
 * first response, reports its ECPM level as the bidding price when the base class is in a success
 * state, registers interaction callbacks and calls render. A render success reports the ad as
 * loaded through onAdLoaded. No-ad, empty-list, native-fail and render-fail results each record a
 * reason and then call onLoadFailed. showAd, createAdObject and onBiddingLoss all work on the
 * stored response, so they depend on a completed load. The anonymous callbacks reach the loader's
 * fields and methods through static accessors, and each of these repeats the same elapsed-time
 * print check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Every method measures its own run time and prints it when it exceeds a fixed threshold.
 */
public class BaiduExpressAdLoader extends BaseAdLoader {

    /**
     * Created once in the constructor for this loader's position and reused by every loadAd call,
     * so the app sid set in loadAd applies to this same manager each time.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Holds the first response from the most recent non-empty onNativeLoad and stays null until
     * then. showAd and onBiddingLoss test it for null, and the interaction callbacks read it
     * through getExpressResponse.
     */
    private ExpressResponse expressResponse;
    /**
     * Style type compared against getStyleType in showAd. A response with this style gets a view
     * three quarters of the screen wide, and every other style fills the container's width.
     */
    private static final int EXPRESS_STYLE_TYPE = 41;

    public BaiduExpressAdLoader(
            Context context,
            BaseAdLoader2 token,
            PositionConfigBean.PositionConfigItem slot,
            AdListener2 adListener,
            PageState pageState,
            String placementId) {
        super(context, token, slot, adListener, pageState, placementId);
        // positionId is a field that the superclass constructor sets up, so the manager can only
        // be built after super returns and must use that field rather than a constructor argument.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    public static String getRenderFailTag(BaiduExpressAdLoader loader) {
        // The start time is taken before the body runs. The difference computed after the body is
        // the body's elapsed time in milliseconds.
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed milliseconds and a decoded suffix are printed only when the difference
        // exceeds the fixed threshold. The returned tag is the same either way.
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns the same logTag field as every other tag getter here, so the names choose no
     * different tag and all log lines share one tag.
     */
    public static String getBiddingSuccessTag(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns the loader's listener field, which may be null. getRenderListener,
     * getExposeListener, getClickTarget, getExposeTarget and getLoadListener read the same field,
     * so a null check made through one of them holds for a call made through another.
     */
    public static AdListener2 getClickListener(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards the no-ad reason to reportState. The other reason setters follow the same pattern,
     * and each callback calls its setter before the matching notify method, so the reason is
     * recorded before the failure is signalled.
     */
    public static void setNoAdReason(BaiduExpressAdLoader loader, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.reportState(reason);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadTag(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String getVideoSuccessTag(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Every notify method in this class ends in the same onLoadFailed call, so native failure,
     * render failure, no-ad and an empty list look alike to the base class except for the reason
     * recorded just before.
     */
    public static void notifyNativeFail(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.onLoadFailed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getClickTag(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Stores the response and also returns it, so a caller could use the value inline. Only
     * onNativeLoad calls it, and it passes the first list element.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressAdLoader loader, ExpressResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.expressResponse = response;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static AdListener2 getRenderListener(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getExposeListener(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getVideoFailTag(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String getLpClosedTag(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Called from onAdRenderFail, after the SDK had already delivered a response. A load that got
     * that far can therefore still end in onLoadFailed.
     */
    public static void notifyRenderFail(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.onLoadFailed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyNoAd(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.onLoadFailed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getClickTarget(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Records the render failure reason, built as the error code, a decoded separator and the SDK
     * message.
     */
    public static void setRenderFailReason(BaiduExpressAdLoader loader, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.reportState(reason);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever response is stored now. This is null until a non-empty list has arrived,
     * which is why the exposure callback checks it before use.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        ExpressResponse response = loader.expressResponse;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static void setNativeFailReason(BaiduExpressAdLoader loader, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.reportState(reason);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the parsed price to setBiddingEcpm. The double from parsePrice is boxed into a Double
     * on the way.
     */
    public static void reportEcpm(BaiduExpressAdLoader loader, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setBiddingEcpm(ecpm);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNativeFailTag(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static String getExposeTag(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static void setEmptyLoadReason(BaiduExpressAdLoader loader, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.reportState(reason);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the positionId field that the manager was built with, not the constructor's
     * placementId argument. The exposure log prints it next to the slot id.
     */
    public static String getPlacementId(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = loader.positionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static String getNoAdTag(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static AdListener2 getLoadListener(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getRenderSuccessTag(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Used when the SDK reports a load but the list is null or empty; the loader then fails the
     * same way as for a no-ad result.
     */
    public static void notifyEmptyLoad(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.onLoadFailed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getUnionClickTag(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static AdListener2 getExposeTarget(BaiduExpressAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the base class builder and are built fresh on each call, so
        // settings changed between loads are picked up.
        RequestParameters parameters = buildRequestParameters().build();
        // The app sid is read from the application config on every load and set before the
        // request, so the request uses the current setting.
        nativeManager.setAppSid(AppManager.getConfig().getLongSetting());
        // Results arrive later through this anonymous listener. loadAd returns once the request is
        // issued, so its own timing covers only issuing the request and not the load.
        nativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                // The reason joins the numeric code, a decoded separator and the message. For code
                // 40 and message m it is "40", then the separator, then m.
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtil.error(BaiduExpressAdLoader.getNoAdTag(BaiduExpressAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // The reason is recorded with reportState first and onLoadFailed follows, the same
                // order used by every failure path in this listener.
                BaiduExpressAdLoader.setNoAdReason(BaiduExpressAdLoader.this, reason);
                BaiduExpressAdLoader.notifyNoAd(BaiduExpressAdLoader.this);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1711959455730L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long currentTimeMillis1 = System.currentTimeMillis();
                LogUtil.info(BaiduExpressAdLoader.getLoadTag(BaiduExpressAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list counts as a failed load. The method returns before anything
                // is stored, so expressResponse keeps its previous value, which is null on a first
                // load.
                if (list == null || list.size() == 0) {
                    BaiduExpressAdLoader.setEmptyLoadReason(BaiduExpressAdLoader.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduExpressAdLoader.notifyEmptyLoad(BaiduExpressAdLoader.this);
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1711959455730L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is kept and any further elements are ignored. Everything
                // below works on this stored response.
                BaiduExpressAdLoader.setExpressResponse(BaiduExpressAdLoader.this, list.get(0));

                // The price is reported only when the base class says it is in a success state.
                // parsePrice turns the response's ECPM level into a double, which goes to
                // setBiddingEcpm.
                if (isSuccessState()) {
                    double price = parsePrice(BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).getECPMLevel());
                    BaiduExpressAdLoader.reportEcpm(BaiduExpressAdLoader.this, price);
                }

                // The interaction listener is registered before render is called, so the render
                // result callbacks below can receive the outcome.
                BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    /**
                     * 广告在UI上展示时，曝光回调
                     */
                    @Override
                    public void onAdExposed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.error(BaiduExpressAdLoader.getExposeTag(BaiduExpressAdLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The exposure is forwarded only when a listener is set, which keeps a
                        // loader without a listener from failing here.
                        if (BaiduExpressAdLoader.getExposeTarget(BaiduExpressAdLoader.this) != null) {
                            BaiduExpressAdLoader.getExposeListener(BaiduExpressAdLoader.this).onAdExposure();
                        }
                        // On exposure the response is told it won the bid, at its own ECPM level.
                        // The slot id, position id and that level are logged first.
                        if (BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this) != null) {
                            LogUtil.debug(BaiduExpressAdLoader.getBiddingSuccessTag(BaiduExpressAdLoader.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSlotId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAdLoader.getPlacementId(BaiduExpressAdLoader.this)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).getECPMLevel());
                            // biddingSuccess receives the same ECPM level string that was logged
                            // just above, read again from the stored response.
                            BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).biddingSuccess(BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).getECPMLevel());
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1711959455733L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 点击回调
                     */
                    @Override
                    public void onAdClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.error(BaiduExpressAdLoader.getClickTag(BaiduExpressAdLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // 如果有点击广告目标，那么通知点击广告
                        if (BaiduExpressAdLoader.getClickTarget(BaiduExpressAdLoader.this) != null) {
                            // A click reaches the listener only when one is set. The null check
                            // and the call read the same listener field through two different
                            // accessors.
                            BaiduExpressAdLoader.getClickListener(BaiduExpressAdLoader.this).onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1711959455733L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        // Union clicks are only logged; nothing is forwarded to the listener.
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.error(BaiduExpressAdLoader.getUnionClickTag(BaiduExpressAdLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1711959455733L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.error(BaiduExpressAdLoader.getRenderSuccessTag(BaiduExpressAdLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + width
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        //模版广告调用render进行页面渲染，渲染结果回调此处
                        if (BaiduExpressAdLoader.getRenderListener(BaiduExpressAdLoader.this) != null) {
                            // The load counts as complete only here, after rendering succeeds, and
                            // not when onNativeLoad receives the list. The width and height are
                            // only logged.
                            BaiduExpressAdLoader.getLoadListener(BaiduExpressAdLoader.this).onAdLoaded();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1711959455733L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String msg, int code) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Note the parameter order: message before code here, whereas the reason
                        // string puts the code first, as in the other failure callbacks.
                        String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                        LogUtil.error(BaiduExpressAdLoader.getRenderFailTag(BaiduExpressAdLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                        BaiduExpressAdLoader.setRenderFailReason(BaiduExpressAdLoader.this, reason);
                        // A render failure after a delivered response still ends the load as
                        // failed. The stored response is not cleared.
                        BaiduExpressAdLoader.notifyRenderFail(BaiduExpressAdLoader.this);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1711959455733L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // Starts rendering the stored response. The result comes back through
                // onAdRenderSuccess or onAdRenderFail registered above.
                BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).render();
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1711959455730L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                // The reason is built the same way as in onNoAd, as code, separator and message,
                // then recorded before onLoadFailed.
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtil.error(BaiduExpressAdLoader.getNativeFailTag(BaiduExpressAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                BaiduExpressAdLoader.setNativeFailReason(BaiduExpressAdLoader.this, reason);
                BaiduExpressAdLoader.notifyNativeFail(BaiduExpressAdLoader.this);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1711959455730L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Closing the landing page is only logged. It changes no loader state.
                LogUtil.info(BaiduExpressAdLoader.getLpClosedTag(BaiduExpressAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1711959455730L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // Video download success and failure are only logged. Neither changes whether the
                // ad counts as loaded.
                LogUtil.info(BaiduExpressAdLoader.getVideoSuccessTag(BaiduExpressAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1711959455730L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(BaiduExpressAdLoader.getVideoFailTag(BaiduExpressAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1711959455730L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        // Availability is decided entirely by the base class. The stored response is not checked
        // here; showAd checks it.
        boolean available = super.isAvailable();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // This loader always reports the feed source type, whatever style the response has.
        AdSourceType type = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no stored response, or one the SDK no longer reports as available, load error -100
        // is reported and nothing is added to the page.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            reportLoadError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959455724L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The rendered view comes from the response, so showAd is meant to run after
        // onAdRenderSuccess has fired.
        View expressView = expressResponse.getExpressAdView();

        // A missing container or a missing view reports the same -100 code, so the code alone
        // cannot tell the cases apart.
        if (pageState.getContainer() == null || expressView == null) {
            reportLoadError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959455724L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ViewGroup.LayoutParams layoutParams;
        // For the matching style the width is integer screen width times 3 divided by 4. For
        // example 1080 gives 3240 / 4 = 810 and 1081 gives 3243 / 4 = 810. The height always wraps
        // content.
        if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
            layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The activity is bound to the response before the view is attached, so interactions
        // started from the view have an activity to use.
        expressResponse.bindInteractionActivity(activity);
        // ViewGroup.addView throws IllegalStateException for a view that already has a parent, so
        // the same response's view can be attached only once unless it is removed first.
        pageState.getContainer().addView(expressView, layoutParams);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the stored response by reflection, with the field name decoded at run
        // time. Any reflection failure propagates to the caller, as the method declares throws
        // Throwable.
        Object adObject = ReflectUtils.reflect(expressResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    public void onBiddingLoss(AdLoader provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handles the loss first. The SDK-specific report follows only when a
        // response is held.
        super.onBiddingLoss(provider);
        if (expressResponse != null) {
            // The loss code comes from the base class price status, and the map from
            // buildReportMap for the winning provider. Both are logged and then passed to
            // biddingFail.
            String code = getPriceStatus();
            HashMap codeMap = buildReportMap(provider);
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSlotId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeMap.toString());
            // Tells the stored response it lost the bid, using the same code and map that were
            // just logged.
            expressResponse.biddingFail(code, codeMap);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959455724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
