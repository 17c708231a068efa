/*
 * Adapts a banner ad view from the com.qq.e SDK to the BaseAd2 lifecycle: doLoad builds a
 * UnifiedBannerView with an anonymous listener, showAd attaches it to the page container, and
 * destroy releases it. SDK callbacks reach the adapter's fields through the static accessors at
 * the end of the class. Load, exposure, click and close all go to the one listener field inherited
 * from BaseAd2. The adFailed flag limits the no-ad failure handling to the first report. doLoad
 * must run before showAd, dispatchBidResult, onBidFailed or readBannerJson, because only doLoad
 * assigns bannerView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class BannerAdAdapter extends BaseAd2 {
    /**
     * Stays null until doLoad creates it. showAd, destroy and the two bid methods check for null
     * before touching it; readBannerJson does not.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set on the first no-ad callback. Nothing shown here clears it, so later onNoAD calls skip
     * the failure handling for the life of this adapter.
     */
    private boolean adFailed;

    public BannerAdAdapter(Context context, BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem item, AdListener2 adListener2, PageState pageState, String placementId) {
        super(context, baseAdLoader, item, adListener2, pageState, placementId);
    }

    @Override
    public void doLoad() {
        long start = System.currentTimeMillis();
        // The SDK view is built from an Activity, so without one the load fails at once. State is
        // reset and the failure is reported before returning. In test mode a toast also shows the
        // position's ad name next to the error.
        if (getActivity() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.info(positionId, error);
            resetState();
            onLoadFailed(error);
            if (AppManager.isTestMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionConfig().getAdName() + " " + error, Toast.LENGTH_SHORT).show();
            }
            long time = System.currentTimeMillis() - start;
            if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        // Each callback forwards to the inherited listener only when that listener is non-null.
        // Events therefore have no effect when no listener was supplied.
        UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                long start = System.currentTimeMillis();
                // Price, price level and extra info are copied from the view before onAdLoaded
                // fires. The listener therefore sees them already applied to this adapter.
                applyPrice(getBannerView(BannerAdAdapter.this).getECPM(), getBannerView(BannerAdAdapter.this).getECPMLevel());
                applyExtras(getBannerView(BannerAdAdapter.this).getExtraInfo());
                if (getLoadListenerCheck(BannerAdAdapter.this) != null) {
                    getLoadListener(BannerAdAdapter.this).onAdLoaded();
                }
                long time = System.currentTimeMillis() - start;
                if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                LogUtil.info(getPlacementId(BannerAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // Only the first no-ad callback fires the notify URL, resets state and reports the
                // failure. The flag is set last, so a second callback finds it true and does only
                // the logging above.
                if (!isAdFailed(BannerAdAdapter.this)) {
                    fireNotifyUrl("", 0, 3);
                    finishLoad(BannerAdAdapter.this);
                    // The failure message joins the SDK's error code and error message around a
                    // separator.
                    reportError(BannerAdAdapter.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    setAdFailed(BannerAdAdapter.this, true);
                }
                long time = System.currentTimeMillis() - start;
                if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                if (getExposureListenerCheck(BannerAdAdapter.this) != null) {
                    getExposureListener(BannerAdAdapter.this).onAdExposure();
                }
                long time = System.currentTimeMillis() - start;
                if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onADClosed() {
                long start = System.currentTimeMillis();
                if (getCloseListenerCheck(BannerAdAdapter.this) != null) {
                    getCloseListener(BannerAdAdapter.this).onAdClosed();
                }
                long time = System.currentTimeMillis() - start;
                if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            // Leaving the application is not forwarded to any listener.
            @Override
            public void onADLeftApplication() {
                long start = System.currentTimeMillis();
                long time = System.currentTimeMillis() - start;
                if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                if (getClickListenerCheck(BannerAdAdapter.this) != null) {
                    getClickListener(BannerAdAdapter.this).onAdClicked();
                }
                long time = System.currentTimeMillis() - start;
                if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        };

        Activity activity = getActivity();
        // A null or empty sessionId selects the three-argument constructor. Otherwise the session
        // id is passed as well, with null as the fourth argument.
        if (TextUtils.isEmpty(sessionId)) {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener, null, sessionId);
        }
        // The refresh value is set before loadAD, so it is in place for this load.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Reports the ad as showable whatever the load state, even before doLoad has run.
     */
    public boolean canShow() {
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (bannerView != null) {
            // The view is added only when a container exists and the view has no parent, so
            // calling showAd again does not add it twice. The remove listener then runs destroy
            // when the view is removed from that container.
            if (pageState != null && pageState.getContainer() != null && bannerView.getParent() == null) {
                pageState.getContainer().addView(bannerView);
                ViewRemoveHelper.attachRemoveListener(pageState.getContainer(), bannerView, this::destroy);
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // Base cleanup runs first, then the SDK view is destroyed if doLoad created one.
        super.destroy();
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void dispatchBidResult(String token, int price) {
        long start = System.currentTimeMillis();
        if (bannerView != null) {
            LogUtil.debug(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getStatBean().getPositionLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Passes the given price and token to the SDK's sendLossNotification, together with
            // the integer 1.
            bannerView.sendLossNotification(price, 1, token);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onBidFailed() {
        long start = System.currentTimeMillis();
        if (bannerView != null) {
            // Passes the inherited bidPrice to the SDK's sendWinNotification.
            bannerView.sendWinNotification(bidPrice);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public Object getRawData() throws Throwable {
        // Returns whatever readBannerJson finds; any failure in the reflective walk propagates to
        // the caller as a Throwable.
        long start = System.currentTimeMillis();
        JSONObject res = readBannerJson();
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    // Walks the SDK's private fields by reflection down to the ad's JSON data.
    public JSONObject readBannerJson() throws Throwable {
        // Each step reads one field by name, sometimes from a superclass of the object's runtime
        // class. A change in the SDK's class layout makes a lookup fail. Every value along the
        // chain must be non-null, starting with bannerView, or the next getClass call throws. The
        // last value read is cast to JSONObject.
        long start = System.currentTimeMillis();
        Object baseLogic = ReflectUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object baseNode = ReflectUtil.getFieldValue(baseLogic, baseLogic.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object baseContainer = ReflectUtil.getFieldValue(baseNode, baseNode.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adLoader = ReflectUtil.getFieldValue(baseContainer, baseContainer.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adLoaderNode = ReflectUtil.getFieldValue(adLoader, adLoader.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object unifiedADData = ReflectUtil.getFieldValue(adLoaderNode, adLoaderNode.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realUnifiedADData = ReflectUtil.getFieldValue(unifiedADData, unifiedADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realUnifiedADDataContent = ReflectUtil.getFieldValue(realUnifiedADData, realUnifiedADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realUnifiedADDataNode = ReflectUtil.getFieldValue(realUnifiedADDataContent, realUnifiedADDataContent.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject res = (JSONObject) ReflectUtil.getFieldValue(realUnifiedADDataNode, realUnifiedADDataNode.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    /**
     * The anonymous listener calls these static accessors with BannerAdAdapter.this. Every
     * listener getter below, with or without Check in its name, returns the same listener field.
     */
    public static UnifiedBannerView getBannerView(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        UnifiedBannerView res = bannerAdAdapter.bannerView;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    public static AdListener2 getCloseListener(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        AdListener2 res = bannerAdAdapter.listener;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    /**
     * Resets the inherited load state, the same call doLoad makes on its early failure path.
     */
    public static void finishLoad(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        bannerAdAdapter.resetState();
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static AdListener2 getExposureListener(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        AdListener2 res = bannerAdAdapter.listener;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setAdFailed(BannerAdAdapter bannerAdAdapter, boolean adFailed) {
        long start = System.currentTimeMillis();
        bannerAdAdapter.adFailed = adFailed;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return adFailed;
    }

    public static AdListener2 getClickListenerCheck(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        AdListener2 res = bannerAdAdapter.listener;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    /**
     * The true value returned here is what makes onNoAD skip its failure handling.
     */
    public static boolean isAdFailed(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        boolean res = bannerAdAdapter.adFailed;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    /**
     * Reports the failure through the inherited onLoadFailed, which doLoad also calls when there
     * is no Activity.
     */
    public static void reportError(BannerAdAdapter bannerAdAdapter, String errorMessage) {
        long start = System.currentTimeMillis();
        bannerAdAdapter.onLoadFailed(errorMessage);
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static AdListener2 getClickListener(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        AdListener2 res = bannerAdAdapter.listener;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    public static AdListener2 getLoadListenerCheck(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        AdListener2 res = bannerAdAdapter.listener;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    /**
     * Returns positionId, the same id that doLoad passes to the UnifiedBannerView constructor.
     */
    public static String getPlacementId(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        String res = bannerAdAdapter.positionId;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    public static AdListener2 getCloseListenerCheck(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        AdListener2 res = bannerAdAdapter.listener;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    public static AdListener2 getExposureListenerCheck(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        AdListener2 res = bannerAdAdapter.listener;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }

    public static AdListener2 getLoadListener(BannerAdAdapter bannerAdAdapter) {
        long start = System.currentTimeMillis();
        AdListener2 res = bannerAdAdapter.listener;
        long time = System.currentTimeMillis() - start;
        if (time > 1711959456318L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return res;
    }
}
