/*
 * Loads one CSJ (Pangle) template-rendered ad, optionally as a bidding request, and places its
 * rendered view in the page container. doLoad builds the request with buildAdSlot8 and asks
 * createAdNative2 for the ad. The load callback keeps the first ad, applies its extras, attaches
 * the download and interaction listeners and calls render. Only after render succeeds are adView
 * and its size stored and the listener told the ad is loaded. showAd depends on that order: it
 * re-attaches the listeners, adds a dislike callback and inserts adView into a centered wrapper,
 * but only once adView exists and has no parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲模板渲染广告加载器（支持竞价请求）
 * <p>
 * 该加载器负责请求穿山甲模板渲染广告，并在广告渲染成功后
 * 将广告视图放置到容器中进行展示。
 */
public class TTExpressAdLoader extends AbstractCsjBiddingAd {

    /**
     * The loaded SDK ad. It is set in the load callback and cleared by destroy, and
     * getMediaExtraInfo returns null while it is null.
     */
    public TTNativeExpressAd expressAd;
    /**
     * The rendered view. It is set only in onRenderSuccess, so it stays null until rendering has
     * finished and showAd has nothing to attach before then.
     */
    public View adView;
    /**
     * Kept in a field so showAd can set the same listener on expressAd again before display.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    /**
     * Rendered size taken from onRenderSuccess. Both stay 0 until then, and any value of 0 makes
     * showAd fall back to the wrapper's default layout params.
     */
    public int adWidth;
    public int adHeight;

    public TTExpressAdLoader(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem config,
                             AdListener2 adListener2, PageState PageState, String supplierTag) {
        super(context, adLoader, config, adListener2, PageState, supplierTag);
    }

    /**
     * 构建穿山甲广告请求参数
     * <p>
     * 根据容器宽度动态计算期望的广告展示宽度，容器不可用时使用默认宽度。
     *
     * @return 穿山甲广告请求参数
     */
    public final AdSlot buildAdSlot8() {
        long startTime = System.currentTimeMillis();
        // Default width, used when there is no page state or container, or when the container has
        // not been measured yet and reports width 0.
        int expectWidth = 320;
        if (pageState != null && pageState.getContainer() != null) {
            ViewGroup parent = pageState.getContainer();
            // Usable width inside the padding. For example, a width of 1080 with 20 on each side
            // gives 1040, which is passed through TimedConverter before being requested.
            int containerWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (containerWidth > 0) {
                expectWidth = TimedConverter.timedToInt(containerWidth);
            }
        }
        // One ad is requested. Only the express width is given, with a height of 0, while the
        // image size is fixed at 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expectWidth, 0)
                // 设置图片宽高
                .setImageAcceptedSize(640, 320);
        // A non-empty adMarkup means a bid response is present, so the request loads that bid's ad
        // rather than making a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Called before build so that whatever applyAdSlotParams sets on the builder becomes part
        // of the built slot.
        applyAdSlotParams(builder);
        AdSlot t = builder.build();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456600L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads two fields in a chain through reflection, then calls a method on the result and
        // casts what it returns to JSONObject. Any reflection or cast failure propagates to the
        // caller as a Throwable.
        JSONObject t = expressAd == null ? null : (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456600L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class is destroyed first, then the SDK ad. Nulling expressAd afterwards keeps a
        // second destroy from touching it again and makes getMediaExtraInfo return null.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456600L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token is built from the same slot that doLoad uses, so it reflects the current
        // container width and bid settings.
        String t = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 5);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456600L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    @Override
    public void doLoad() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot8();
        // Loading is asynchronous, and everything that follows happens in this listener's
        // callbacks.
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String message) {
                long startTime = System.currentTimeMillis();
                // Both failure overloads are called: first with the error code and message joined,
                // then the no-argument form.
                onLoadFailed(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                onLoadFailed();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1711959456548L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty result counts as a failed load, and nothing is rendered.
                if (list == null || list.isEmpty()) {
                    onLoadFailed();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1711959456548L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                //从List取出一个nativeExpressAd
                expressAd = list.get(0);
                // Uses the SDK's own getMediaExtraInfo on the ad, not the reflective override in
                // this class.
                applyExtras(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AppDownloadListener());

                // The listener reports clicks and shows to the ad listener, and it turns render
                // results into the load outcome.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1711959456614L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (listener != null) {
                            listener.onAdShowed();
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1711959456614L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure is reported as a load failure, so the ad listener never
                        // sees onAdLoaded for an ad that cannot be shown.
                        onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                        onLoadFailed();
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1711959456614L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        // 记录渲染后的广告视图及尺寸
                        adView = view;
                        adWidth = TimedConverter.timedFloor(width);
                        adHeight = TimedConverter.timedFloor(height);
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (listener != null) {
                            // onAdLoaded is delayed until rendering succeeds, so a caller may call
                            // showAd from here onward.
                            listener.onAdLoaded();
                        }

                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1711959456614L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                expressAd.setExpressInteractionListener(expressInteractionListener);
                // Starts rendering, and the result arrives in onRenderSuccess or onRenderFail
                // above.
                expressAd.render();

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1711959456548L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456600L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without an activity, the dislike callback cannot be bound, so the method logs and
        // returns without showing anything.
        if (activity == null) {
            LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1711959456600L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (expressAd != null) {
            //给广告设置dislike回调
            expressAd.setDownloadListener(new AppDownloadListener());
            expressAd.setExpressInteractionListener(expressInteractionListener);
            // The dislike callback is bound to the activity that shows the ad.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int index, String value, boolean enforce) {
                    long startTime = System.currentTimeMillis();
                    // 用户选择不喜欢原因后移除广告视图
                    if (expressAd != null) {
                        // The express ad's view is taken out of its parent before the close is
                        // reported.
                        ViewUtils.removeFromParent(expressAd.getExpressAdView());
                    }

                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1711959456585L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1711959456585L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1711959456585L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // Attaching happens only when a render has finished and the view is not already in a
        // hierarchy. A second showAd call finds adView already inside the wrapper and adds
        // nothing.
        if (adView != null && adView.getParent() == null) {
            if (pageState != null && pageState.getContainer() != null) {
                ViewGroup container = pageState.getContainer();

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A new wrapper is created on each attach. It spans the container's width, wraps
                // its content and is centered.
                FrameLayout frameLayout = new FrameLayout(activity);
                params.gravity = Gravity.CENTER;
                container.addView(frameLayout, params);
                // When the rendered size is known, the view gets exactly that size, centered, and
                // otherwise it keeps the wrapper's default params.
                if (adWidth > 0 && adHeight > 0) {
                    FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                    adParams.gravity = Gravity.CENTER;
                    frameLayout.addView(adView, adParams);
                } else {
                    frameLayout.addView(adView);
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456600L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
