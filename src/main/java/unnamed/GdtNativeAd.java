/*
 * Loads one native ad through the SDK's NativeUnifiedAD and adapts it to the BaseAd2 lifecycle.
 * doLoad registers an anonymous listener. On success it stores the first ad, applies its eCPM and
 * extras, builds a NativeAdWrapper, marks the instance loaded and notifies the listener; on
 * failure it resets state and reports the error code and message. The static owner-taking helpers
 * are how that listener reads and writes this instance's inherited fields. Later, showAd gives the
 * wrapper a listener chain, bid callbacks forward to the stored ad, and destroy or resumeAd act on
 * it when present.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAd extends BaseAd2 {

    /**
     * The ad returned by the SDK, null until onADLoaded gets a non-empty list; the bid, destroy
     * and resume methods check for null, while extractJsonObject does not and fails on null.
     */
    private NativeUnifiedADData nativeAd;

    public GdtNativeAd(Context context, BaseAdLoader2 loader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 outerAdListener, PageState adPositionInfo, String posId) {
        super(context, loader, positionConfigItem, outerAdListener, adPositionInfo, posId);
    }

    /**
     * These static accessors take the owning instance explicitly; the anonymous listener in doLoad
     * calls them with GdtNativeAd.this to reach fields such as nativeAd, listener and positionId.
     */
    public static NativeUnifiedADData getNativeAd(GdtNativeAd owner) {
        long startTime = System.currentTimeMillis();
        NativeUnifiedADData value = owner.nativeAd;
        // Each helper times its own body and prints the elapsed milliseconds with a decoded suffix
        // only when that exceeds the fixed threshold; the returned value never depends on this
        // check.
        long alpha = System.currentTimeMillis() - startTime;
        if (alpha > 1711959456319L) System.out.println(alpha + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public static AdListener2 getAdListener(GdtNativeAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = owner.listener;
        long beta = System.currentTimeMillis() - startTime;
        if (beta > 1711959456319L) System.out.println(beta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Routes a failure message to the inherited onLoadFailed; onNoAD calls this after handleNoAd
     * has reset state.
     */
    public static void notifyError(GdtNativeAd owner, String msg) {
        long startTime = System.currentTimeMillis();
        owner.onLoadFailed(msg);
        long gamma = System.currentTimeMillis() - startTime;
        if (gamma > 1711959456319L) System.out.println(gamma + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores the wrapper that showAd later reads as adWrapper, and returns the argument unchanged.
     */
    public static NativeAdData setCallback(GdtNativeAd owner, NativeAdData val) {
        long startTime = System.currentTimeMillis();
        owner.adWrapper = val;
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1711959456319L) System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return val;
    }

    public static boolean setLoaded(GdtNativeAd owner, boolean flag) {
        long startTime = System.currentTimeMillis();
        owner.loaded = flag;
        long epsilon = System.currentTimeMillis() - startTime;
        if (epsilon > 1711959456319L) System.out.println(epsilon + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }

    /**
     * Reads the same listener field as getAdListener and getListener; onADLoaded uses this one for
     * its null test and getListener for the call.
     */
    public static AdListener2 getLoadListener(GdtNativeAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = owner.listener;
        long zeta = System.currentTimeMillis() - startTime;
        if (zeta > 1711959456319L) System.out.println(zeta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Like handleEmptyLoad, this only calls resetState; unlike onNoAD, the empty-list path in
     * onADLoaded stops there without calling onLoadFailed.
     */
    public static void handleNoAd(GdtNativeAd owner) {
        long startTime = System.currentTimeMillis();
        owner.resetState();
        long eta = System.currentTimeMillis() - startTime;
        if (eta > 1711959456319L) System.out.println(eta + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void handleEmptyLoad(GdtNativeAd owner) {
        long startTime = System.currentTimeMillis();
        owner.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456319L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AdListener2 getListener(GdtNativeAd owner) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = owner.listener;
        long theta = System.currentTimeMillis() - startTime;
        if (theta > 1711959456319L) System.out.println(theta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public static NativeUnifiedADData setNativeAd(GdtNativeAd owner, NativeUnifiedADData ad) {
        long startTime = System.currentTimeMillis();
        owner.nativeAd = ad;
        long iota = System.currentTimeMillis() - startTime;
        if (iota > 1711959456319L) System.out.println(iota + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad;
    }

    public static String getPosId(GdtNativeAd owner) {
        long startTime = System.currentTimeMillis();
        String value = owner.positionId;
        long kappa = System.currentTimeMillis() - startTime;
        if (kappa > 1711959456319L) System.out.println(kappa + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public static String getLogTag(GdtNativeAd owner) {
        long startTime = System.currentTimeMillis();
        String value = owner.logTag;
        long lambda = System.currentTimeMillis() - startTime;
        if (lambda > 1711959456319L) System.out.println(lambda + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public static String getAdSource(GdtNativeAd owner) {
        long startTime = System.currentTimeMillis();
        String value = owner.getSourceName();
        long mu = System.currentTimeMillis() - startTime;
        if (mu > 1711959456319L) System.out.println(mu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * getVideoMode and getVideoFlag both read volumeMode; doLoad tests the flag for zero versus
     * nonzero and the mode for exactly 1.
     */
    public static int getVideoMode(GdtNativeAd owner) {
        long startTime = System.currentTimeMillis();
        int value = owner.volumeMode;
        long nu = System.currentTimeMillis() - startTime;
        if (nu > 1711959456319L) System.out.println(nu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public static int getVideoFlag(GdtNativeAd owner) {
        long startTime = System.currentTimeMillis();
        int value = owner.volumeMode;
        long xi = System.currentTimeMillis() - startTime;
        if (xi > 1711959456319L) System.out.println(xi + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Returns the JSON tree from extractJsonObject, so it needs an ad to be loaded already.
     */
    @Override
    public Object getRawData() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = extractJsonObject();
        long omicron = System.currentTimeMillis() - startTime;
        if (omicron > 1711959456319L) System.out.println(omicron + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Acts only once an ad is loaded: it logs slot id, position id, message and code, then calls
     * sendLossNotification with the code, a fixed 1 and the message.
     */
    @Override
    public void dispatchBidResult(String msg, int code) {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSlotId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
            nativeAd.sendLossNotification(code, 1, msg);
        }
        long pi = System.currentTimeMillis() - startTime;
        if (pi > 1711959456319L) System.out.println(pi + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the stored bidPrice through sendWinNotification when an ad is loaded; before a load it
     * does nothing.
     */
    @Override
    public void onBidFailed() {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.sendWinNotification(bidPrice);
        }
        long rho = System.currentTimeMillis() - startTime;
        if (rho > 1711959456319L) System.out.println(rho + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void doLoad() {
        long startTime = System.currentTimeMillis();
        NativeADUnifiedListener adListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                long loadStart = System.currentTimeMillis();
                // A null or empty list resets state and returns without setting loaded or calling
                // any listener method.
                if (ads == null || ads.isEmpty()) {
                    handleEmptyLoad(GdtNativeAd.this);
                    long elapsed = System.currentTimeMillis() - loadStart;
                    if (elapsed > 1711959456319L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                setNativeAd(GdtNativeAd.this, ads.get(0));
                // Price and extras are read from the ad just stored, so setNativeAd must run
                // before these reads.
                applyPrice(getNativeAd(GdtNativeAd.this).getECPM(), getNativeAd(GdtNativeAd.this).getECPMLevel());
                applyExtras(getNativeAd(GdtNativeAd.this).getExtraInfo());
                // videoOption stays null when volumeMode is 0; for 1 both auto-play and detail
                // page are muted, and for any other nonzero value, such as 2, both are unmuted.
                VideoOption videoOption = null;
                if (getVideoFlag(GdtNativeAd.this) != 0) {
                    boolean muted = getVideoMode(GdtNativeAd.this) == 1 ? true : false;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(muted)
                            .setDetailPageMuted(muted)
                            .build();
                }
                // The wrapper is set before loaded and before onAdLoaded fires, so a listener
                // reacting to onAdLoaded already finds adWrapper in place for showAd.
                setCallback(GdtNativeAd.this, new NativeAdWrapper(getNativeAd(GdtNativeAd.this), videoOption, getAdSource(GdtNativeAd.this), getSource().getSlotId(), getPosId(GdtNativeAd.this), getAdListener(GdtNativeAd.this)));
                setLoaded(GdtNativeAd.this, true);
                if (getLoadListener(GdtNativeAd.this) != null) {
                    getListener(GdtNativeAd.this).onAdLoaded();
                }
                long loadedElapsed = System.currentTimeMillis() - loadStart;
                if (loadedElapsed > 1711959456319L) System.out.println(loadedElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError error) {
                long noAdStart = System.currentTimeMillis();
                fireNotifyUrl("", 0, 3);
                LogUtil.error(getLogTag(GdtNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // State is reset before onLoadFailed runs; the reported message joins the error
                // code and text with a decoded separator.
                handleNoAd(GdtNativeAd.this);
                notifyError(GdtNativeAd.this, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - noAdStart;
                if (elapsed > 1711959456319L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // A null or empty sessionId selects the three-argument constructor; otherwise the session
        // id is passed as a fourth argument.
        NativeUnifiedAD nativeAd = TextUtils.isEmpty(sessionId) ? new NativeUnifiedAD(context, positionId, adListener) : new NativeUnifiedAD(context, positionId, adListener, sessionId);
        // Requests a single ad, and onADLoaded keeps only the first list element.
        nativeAd.loadData(1);
        long sigma = System.currentTimeMillis() - startTime;
        if (sigma > 1711959456319L) System.out.println(sigma + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true regardless of loaded or nativeAd.
     */
    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        long tau = System.currentTimeMillis() - startTime;
        if (tau > 1711959456319L) System.out.println(tau + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        long upsilon = System.currentTimeMillis() - startTime;
        if (upsilon > 1711959456319L) System.out.println(upsilon + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * If a wrapper exists, it gets an AdListenerChain around the current listener, whose show only
     * adds timing around super.show(); markUsed runs whether or not a wrapper exists, and act2 is
     * not used.
     */
    @Override
    public void showAd(Activity act2) {
        long startTime = System.currentTimeMillis();
        NativeAdData cb = adWrapper;
        if (cb != null) {
            AdListener2 outer = listener;
            cb.setListener(new AdListenerChain(outer, null) {
                @Override
                public void show() {
                    long inner = System.currentTimeMillis();
                    super.show();
                    long phi = System.currentTimeMillis() - inner;
                    if (phi > 1711959456319L) System.out.println(phi + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        markUsed();
        long chi = System.currentTimeMillis() - startTime;
        if (chi > 1711959456319L) System.out.println(chi + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Base cleanup runs first; the SDK ad is then released only if one was loaded.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long psi = System.currentTimeMillis() - startTime;
        if (psi > 1711959456319L) System.out.println(psi + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject extractJsonObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reflect into GDT internal model to get JSON tree
        NativeUnifiedADData parent = nativeAd;
        // Walks three private fields named by decoded strings: one on the ad's runtime class, one
        // on the class of the object found there, and the last on the holder's superclass rather
        // than its own class. A null nativeAd fails at parent.getClass(), so call this only after
        // a successful load; the final cast throws if the field holds a non-JSONObject value.
        Object modelProvider = ReflectUtil.getFieldValue(parent, parent.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object holder = ReflectUtil.getFieldValue(modelProvider, modelProvider.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) ReflectUtil.getFieldValue(holder, holder.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long omega = System.currentTimeMillis() - startTime;
        if (omega > 1711959456319L) System.out.println(omega + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Forwards resume to the loaded ad; before a load it does nothing.
     */
    public void resumeAd() {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long ai = System.currentTimeMillis() - startTime;
        if (ai > 1711959456319L) System.out.println(ai + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
