/*
 * Loads and shows one express banner ad through the ad SDK for one placement, reporting progress
 * to the AdListener2 held by AbstractCsjBiddingAd. createAdSlot builds the request sized to the
 * page container, and both getBidToken (for a bidding token) and doLoad (to fetch the ad) use it.
 * doLoad keeps the first returned ad in expressAd, attaches an interaction listener and renders
 * it; a successful render counts as loaded, while a request error or render failure goes to
 * onLoadFailed. showAd only acts after a load has delivered an ad: it attaches the ad view to the
 * container once and wires a dislike callback that removes the view and reports closing. destroy
 * releases the SDK ad and clears expressAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TtExpressBannerAd extends AbstractCsjBiddingAd {
    /**
     * Height requested for the express view; the constructor sets it to 0 and nothing in this
     * class changes it, so every slot here is requested with height 0.
     */
    public int expressHeight;
    /**
     * Set only in onNativeExpressAdLoad from the first returned ad and cleared by destroy; showAd,
     * getMediaExtraInfo and the dislike callback read it, so they have nothing to work with until
     * a load delivers an ad.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Created once per delivered ad in doLoad and attached again in showAd, so the same click,
     * show and render handlers stay in effect after the ad is shown; null until the first ad
     * arrives.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public TtExpressBannerAd(
            Context context,
            BaseAdLoader2 loader,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 listener,
            PageState pageState,
            String adMarkup) {
        super( context, loader, positionConfigItem, listener, pageState, adMarkup);
        this.expressHeight = 0;
    }

    public final AdSlot createAdSlot() {
        long j=System.currentTimeMillis();
        // Fallback width, kept when there is no page state, no container, or the container's
        // content width is 0 or less (for example before layout has measured it).
        int expressWidth = 320;

        if (pageState != null && pageState.getContainer() != null) {
            ViewGroup vg = pageState.getContainer();
            // Content width excludes start and end padding: a 1080-pixel container with 24 padding
            // on each side gives 1032, which is then passed through TimedConverter.timedToInt
            // before use.
            int width = vg.getWidth() - vg.getPaddingStart() - vg.getPaddingEnd();
            if (width > 0) {
                expressWidth = TimedConverter.timedToInt(width);
            }
        }

        // Asks for exactly one ad; the express view size comes from the computed width and
        // expressHeight, while the image size is fixed at 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, this.expressHeight)
                .setImageAcceptedSize(640, 320);
        // When markup from a won bid is present the slot is tied to that bid; null or empty markup
        // counts as empty for TextUtils.isEmpty and leaves a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The base class adds its own settings before build, so they apply to both the bid token
        // request and the load request.
        applyAdSlotParams(builder);
        AdSlot slot = builder.build();
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long j=System.currentTimeMillis();
        // Reads a field of the loaded ad, then a field of that object, then calls a method on the
        // result and casts it to JSONObject; the names come from StringDecoder, and reflection or
        // cast failures are not caught here.
        JSONObject mediaExtra = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtra;
    }

    @Override
    public String getBidToken() {
        long j=System.currentTimeMillis();
        // 获取竞价token
        AdSlot adSlot = createAdSlot();
        // The token is computed from a fresh slot, so it reflects the container width at this
        // moment; a token taken before the container is measured carries the 320 fallback width.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 1);
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void doLoad() {
        long j=System.currentTimeMillis();
        // A new slot is built for the load as well, so if the container width changed since
        // getBidToken the accepted size differs from the one the token was made with.
        AdSlot adSlot = createAdSlot();
        // The callbacks below may run after doLoad has returned; outcomes reach the caller only
        // through the AdListener2 callbacks and onLoadFailed, never through a return value.
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                long j=System.currentTimeMillis();
                // The SDK error code and message are joined into one string for reportState, and
                // only then is the load marked failed.
                reportLoadError(TtExpressBannerAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                handleLoadFailureOnError(TtExpressBannerAd.this);
                long i=System.currentTimeMillis()-j;
                if(i>1711959456560L){
                    System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long j=System.currentTimeMillis();
                // A null or empty list returns without calling onLoadFailed or any listener and
                // leaves expressAd as it was, so the caller gets no outcome for this load.
                if (ads == null || ads.size() == 0) {
                    long i=System.currentTimeMillis()-j;
                    if(i>1711959456560L){
                        System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, matching the setAdCount(1) request.
                expressAd = ads.get(0);
                // Extras from the ad's media extra info are applied as soon as the ad arrives,
                // before rendering starts.
                applyExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener());
                // 设置渲染回调
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long j=System.currentTimeMillis();
                        // The listener is null-checked on each callback since the base class may
                        // hold none; the check and the call read the same listener field through
                        // two accessors.
                        if (getClickListenerForCheck(TtExpressBannerAd.this) != null)
                            getClickListener(TtExpressBannerAd.this).onAdClicked();
                        LogUtil.info(getPosIdForClick(TtExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long i=System.currentTimeMillis()-j;
                        if(i>1711959456556L){
                            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long j=System.currentTimeMillis();
                        // Clears the started flag and isShown before onAdShowed reaches the
                        // listener.
                        setLoading(TtExpressBannerAd.this, false);
                        setShown( TtExpressBannerAd.this, false);
                        if (getShowListenerForCheck(TtExpressBannerAd.this) != null)
                            getShowListener(TtExpressBannerAd.this).onAdShowed();
                        LogUtil.info(getPosIdForTiming(TtExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long i=System.currentTimeMillis()-j;
                        if(i>1711959456556L){
                            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long j=System.currentTimeMillis();
                        // A render failure takes the same onLoadFailed path as a request error, so
                        // callers see one failure route for both.
                        handleLoadFailureOnRenderFail(TtExpressBannerAd.this);
                        LogUtil.error(getPosIdForRenderFail(TtExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long i=System.currentTimeMillis()-j;
                        if(i>1711959456556L){
                            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long j=System.currentTimeMillis();
                        // Loading counts as finished only here, after rendering succeeds, not when
                        // the ad data arrived; the rendered width and height are not used.
                        if (getLoadListenerForCheck(TtExpressBannerAd.this) != null)
                            getLoadListener(TtExpressBannerAd.this).onAdLoaded();
                        LogUtil.info(getPosIdForRender(TtExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long i=System.currentTimeMillis()-j;
                        if(i>1711959456556L){
                            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before render() so the render success or failure
                // reaches the callbacks defined above.
                expressAd.setExpressInteractionListener(expressInteractionListener);
                expressAd.render(); // 调用render开始渲染广告
                long i=System.currentTimeMillis()-j;
                if(i>1711959456560L){
                    System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * These static accessors each read or write a single field of the given ad so the anonymous
     * callbacks can reach it through TtExpressBannerAd.this; getShowListener and
     * getShowListenerForCheck both return the same listener field.
     */
    public static AdListener2 getShowListener(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        AdListener2 AdListener2 = ttExpressBannerAd.listener;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static AdListener2 getShowListenerForCheck(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        AdListener2 AdListener2 = ttExpressBannerAd.listener;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    /**
     * getPosIdForTiming, getPosIdForRenderFail, getPosIdForRender and getPosIdForClick all return
     * the same positionId, used as the log tag in the matching callback.
     */
    public static String getPosIdForTiming(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        String str = ttExpressBannerAd.positionId;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Writes the started field and returns the value written; the show callback passes false.
     */
    public static boolean setLoading(TtExpressBannerAd ttExpressBannerAd, boolean loading) {
        long j=System.currentTimeMillis();
        ttExpressBannerAd.started = loading;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    /**
     * Writes isShown and returns the written value; the show callback passes false.
     */
    public static boolean setShown(TtExpressBannerAd ttExpressBannerAd, boolean shown) {
        long j=System.currentTimeMillis();
        ttExpressBannerAd.isShown = shown;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shown;
    }

    public static String getPosIdForRenderFail(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        String str = ttExpressBannerAd.positionId;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Both this and handleLoadFailureOnRenderFail call onLoadFailed; the two names only separate
     * the request error caller from the render failure caller.
     */
    public static void handleLoadFailureOnError(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        ttExpressBannerAd.onLoadFailed();
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void handleLoadFailureOnRenderFail(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        ttExpressBannerAd.onLoadFailed();
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPosIdForRender(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        String str = ttExpressBannerAd.positionId;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * getLoadListenerForCheck and getLoadListener return the same listener, one for the null check
     * and one for the onAdLoaded call.
     */
    public static AdListener2 getLoadListenerForCheck(TtExpressBannerAd loadListenerForCheck) {
        long j=System.currentTimeMillis();
        AdListener2 AdListener2 = loadListenerForCheck.listener;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static AdListener2 getLoadListener(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        AdListener2 AdListener2 = ttExpressBannerAd.listener;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static String getPosIdForClick(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        String str = ttExpressBannerAd.positionId;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Forwards the joined code and message to the base class's reportState, the single report made
     * for a request error here.
     */
    public static void reportLoadError(TtExpressBannerAd ttExpressBannerAd, String msg) {
       long j=System.currentTimeMillis();
        ttExpressBannerAd.reportState(msg);
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getClickListenerForCheck guards and getClickListener performs the onAdClicked call; both
     * return the listener field.
     */
    public static AdListener2 getClickListener(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        AdListener2 AdListener2 = ttExpressBannerAd.listener;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static AdListener2 getClickListenerForCheck(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        AdListener2 listener = ttExpressBannerAd.listener;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used for the onAdClosed call in the dislike callback, after getCloseListener has done the
     * null check; both return the same listener field.
     */
    public static AdListener2 getCloseListenerForCall(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        AdListener2 listener = ttExpressBannerAd.listener;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseListener(TtExpressBannerAd ttExpressBannerAd) {
        long j=System.currentTimeMillis();
        AdListener2 AdListener2 = ttExpressBannerAd.listener;
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    @Override
    public void showAd(Activity activity) {
        long j=System.currentTimeMillis();
        // Acts only for an ad that has loaded and whose view has no parent yet, so calling showAd
        // again while the view sits in a container does nothing; without page state or a container
        // it also does nothing.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (pageState != null && pageState.getContainer() != null) {
                // Download and interaction listeners are set again here, reusing the stored
                // expressInteractionListener, so show, click and render events still reach this
                // object.
                expressAd.setDownloadListener(new AppDownloadListener());
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // 设置关闭回调
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String def, boolean enforce) {
                        long j=System.currentTimeMillis();
                        // Checked because destroy can set expressAd to null before the user picks
                        // an option.
                        if (expressAd != null) {
                            ViewUtils.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (getCloseListener(TtExpressBannerAd.this) != null)
                            getCloseListenerForCall(TtExpressBannerAd.this).onAdClosed();
                        long i2=System.currentTimeMillis()-j;
                        if(i2>1711959456592L){
                            System.out.println(i2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onCancel() {
                        long j=System.currentTimeMillis();
                        long i=System.currentTimeMillis()-j;
                        if(i>1711959456592L){
                            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onShow() {
                        long j=System.currentTimeMillis();
                        long i=System.currentTimeMillis()-j;
                        if(i>1711959456592L){
                            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The view is added only after all callbacks are set, so they are in place before
                // the ad appears in the container.
                pageState.getContainer().addView(expressAd.getExpressAdView());
            }
        }
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long j=System.currentTimeMillis();
        // The base class is destroyed first, then the SDK ad is destroyed and the field cleared,
        // so later showAd calls skip it and a repeated destroy does not call expressAd.destroy
        // twice.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long i=System.currentTimeMillis()-j;
        if(i>1711959456539L){
            System.out.println(i+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
