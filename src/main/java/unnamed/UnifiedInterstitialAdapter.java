/*
 * Wraps a full-screen interstitial ad from the com.qq.e SDK in the BaseAd2 contract. doLoad checks
 * for a host activity, builds a UnifiedInterstitialAD for the position id with an anonymous
 * listener, and starts an asynchronous load. The SDK callbacks then apply price and extras, set
 * the loaded flag and forward click, exposure, close and video-finish events to the inherited
 * AdListener2. showAd, the two bid-reporting methods and destroy act on the same SDK object, and
 * each checks it for null first. extractAdInfo reads the ad's response JSON by reflection and
 * assumes doLoad has already created that object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class UnifiedInterstitialAdapter extends BaseAd2 {

    /**
     * The SDK ad object stays null until doLoad gets past its activity check, and each later
     * doLoad call replaces it. Most methods here check it for null, but extractAdInfo and the
     * onADReceive path use it directly.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Passes everything to BaseAd2 and sets no state of its own, so no SDK ad exists until doLoad
     * runs.
     */
    public UnifiedInterstitialAdapter(Context context, BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem config, AdListener2 adLoadListener, PageState pageState, String str) {
        super(context, baseAdLoader, config, adLoadListener, pageState, str);
    }

    /**
     * Writes the inherited loaded flag and returns the same value, so a caller can use the
     * assignment as an expression. In this class only onADReceive calls it, always with true.
     */
    public static boolean setAdLoaded(UnifiedInterstitialAdapter adapter, boolean adLoaded) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.loaded = adLoaded;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adLoaded;
    }

    /**
     * Returns the inherited listener field, which may be null. The other get*Callback,
     * get*Listener and get*Target accessors below read that same field too. The anonymous
     * listeners null-check through one accessor and call through another, and both calls see the
     * same object as long as the field is not reassigned between them.
     */
    public static AdListener2 getClickCallback(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getCloseCallback(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getVideoCallback(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getClickListener(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getDismissCallback(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Hands the message to the inherited onLoadFailed. onNoAD calls it right after resetState.
     */
    public static void reportError(UnifiedInterstitialAdapter adapter, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns the current SDK ad object, or null before doLoad has built one. onReceive calls it
     * without a null check, which is sound only because doLoad assigns the field before it starts
     * the load.
     */
    public static UnifiedInterstitialAD getInterstitialAD(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD ad = adapter.interstitialAD;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return ad;
    }

    public static AdListener2 getDismissListener(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getReceiveCallback(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getExposureCallback(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Calls the instance resetState from inside the anonymous listener. onNoAD calls it before it
     * reports the failure, which matches the order in doLoad's no-activity branch.
     */
    public static void resetState(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static AdListener2 getExposureTarget(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getVideoTarget(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdListener2 getLoadCallback(UnifiedInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Reports availability as true whatever the loaded flag holds, so availability here does not
     * mean an ad has arrived.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean available = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return available;
    }

    @Override
    public Object getRawData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extractAdInfo = extractAdInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return extractAdInfo;
    }

    @Override
    public void dispatchBidResult(String str, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.interstitialAD != null) {
            LogUtil.debug(this.logTag, StringDecoder.decode(new byte[0], new byte[0]) + getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + this.positionId + StringDecoder.decode(new byte[0], new byte[0]) + str + StringDecoder.decode(new byte[0], new byte[0]) + i);
            this.interstitialAD.sendLossNotification(i, 1, str);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down before the SDK object is destroyed. The field keeps its
        // reference afterwards, so any later showAd or bid call still reaches the destroyed SDK
        // object.
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAD;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onBidFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        LiteAbstractAD unifiedInterstitialAD = this.interstitialAD;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.sendWinNotification(this.bidPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void doLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK constructor needs an Activity. With none available, the load fails at once and
        // no SDK object is created, so interstitialAD keeps whatever value it had before.
        if (getActivity() == null) {
            String str = StringDecoder.decode(new byte[0], new byte[0]);
            LogUtil.info(this.logTag, str);
            // The state is reset before the failure is reported, so anything reacting to
            // onLoadFailed sees the adapter already cleared. When the config's permission check
            // passes, a short toast also shows the position id with the same message.
            resetState();
            onLoadFailed(str);
            if (AppManager.getConfig().checkPermissions()) {
                Toast.makeText(this.context, StringDecoder.decode(new byte[0], new byte[0]) + this.positionId + " " + str, 0).show();
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456320L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        // The listener is built before the ad object because both UnifiedInterstitialAD
        // constructors below take it as an argument. The methods of this anonymous class run when
        // the SDK calls them.
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));


                // A click is forwarded only when a listener is set. Without one, the event is just
                // logged.
                if (UnifiedInterstitialAdapter.getClickCallback(UnifiedInterstitialAdapter.this) != null) {

                    UnifiedInterstitialAdapter.getClickListener(UnifiedInterstitialAdapter.this).onAdClicked();

                }


                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456320L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));


                if (UnifiedInterstitialAdapter.getDismissCallback(UnifiedInterstitialAdapter.this) != null) {

                    // On close, the listener first gets onVideoFinish and then onAdClosed. If the
                    // media listener's onVideoComplete has already fired, onVideoFinish reaches
                    // the listener twice for one ad.
                    UnifiedInterstitialAdapter.getDismissListener(UnifiedInterstitialAdapter.this).onVideoFinish();

                    UnifiedInterstitialAdapter.getCloseCallback(UnifiedInterstitialAdapter.this).onAdClosed();
                }


                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456320L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));


                // An exposure is forwarded as onAdExposure only when a listener is set.
                if (UnifiedInterstitialAdapter.getExposureTarget(UnifiedInterstitialAdapter.this) != null) {

                    UnifiedInterstitialAdapter.getExposureCallback(UnifiedInterstitialAdapter.this).onAdExposure();

                }


                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456320L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456320L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADOpened() {
                // Opening the ad is only logged. Nothing is forwarded to the listener.
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456320L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADReceive() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));

                // The eCPM and its level are read from the SDK ad and applied first. Extras and
                // the loaded flag follow, all before onAdLoaded, so the listener sees an ad that
                // is already priced and marked loaded.
                UnifiedInterstitialAdapter.this.applyPrice(UnifiedInterstitialAdapter.getInterstitialAD(UnifiedInterstitialAdapter.this).getECPM(), UnifiedInterstitialAdapter.getInterstitialAD(UnifiedInterstitialAdapter.this).getECPMLevel());

                UnifiedInterstitialAdapter.this.applyExtras(UnifiedInterstitialAdapter.getInterstitialAD(UnifiedInterstitialAdapter.this).getExtraInfo());

                // The loaded flag is set even when no listener is registered to hear about the
                // load.
                UnifiedInterstitialAdapter.setAdLoaded(UnifiedInterstitialAdapter.this, true);

                // The null check reads the listener through getReceiveCallback and the call goes
                // through getLoadCallback. Both return the same field.
                if (UnifiedInterstitialAdapter.getReceiveCallback(UnifiedInterstitialAdapter.this) != null) {
                    UnifiedInterstitialAdapter.getLoadCallback(UnifiedInterstitialAdapter.this).onAdLoaded();
                }
                // The media listener is attached only after a successful receive, so video events
                // only start being handled once the load has succeeded. Of its callbacks, only
                // onVideoComplete forwards anything.
                UnifiedInterstitialAdapter.getInterstitialAD(UnifiedInterstitialAdapter.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        // A completed video is forwarded as onVideoFinish only when a listener is
                        // set.
                        if (UnifiedInterstitialAdapter.getVideoTarget(UnifiedInterstitialAdapter.this) != null) {

                            UnifiedInterstitialAdapter.getVideoCallback(UnifiedInterstitialAdapter.this).onVideoFinish();

                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456320L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(new byte[0], new byte[0]));
                        // When adError is null, an empty string is appended, so the log line holds
                        // only the leading text. Otherwise it adds the error message and code,
                        // each behind a decoded separator.
                        sb.append(adError != null ? StringDecoder.decode(new byte[0], new byte[0]) + adError.getErrorMsg() + StringDecoder.decode(new byte[0], new byte[0]) + adError.getErrorCode() : "");
                        LogUtil.info(null, sb.toString());
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456320L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456320L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        // Video loading is only logged.
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456320L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        // Closing the video page is only logged. The outer onADClosed does the
                        // forwarding.
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456320L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        // Opening the video page is only logged.
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456320L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        // Pausing is only logged and does not change the loaded state.
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456320L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoReady(long j) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The long argument from the SDK is added to the log text as is and is not
                        // stored anywhere.
                        LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]) + j);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456320L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A video start is only logged. The exposure is reported separately
                        // through onADExposure.
                        LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959456320L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456320L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // A notify URL is fired with an empty string, 0 and 3 before the state is reset.
                // After that, resetState runs and then reportError, with a message made of the
                // error code, a decoded separator and the error text.
                UnifiedInterstitialAdapter.this.fireNotifyUrl("", 0, 3);
                LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]) + adError.getErrorMsg());
                UnifiedInterstitialAdapter.resetState(UnifiedInterstitialAdapter.this);
                UnifiedInterstitialAdapter.reportError(UnifiedInterstitialAdapter.this, adError.getErrorCode() + StringDecoder.decode(new byte[0], new byte[0]) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456320L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onRenderFail() {
                // A render failure is neither logged nor forwarded, and it does not change the
                // loaded flag.
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456320L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onRenderSuccess() {
                // A render success does nothing either. Only onADReceive marks the ad loaded.
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456320L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                // A cached video is only logged.
                LogUtil.info(null, StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456320L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and "". Either way, the three-argument
        // constructor is used. A non-empty sessionId selects the five-argument form, with null as
        // the fourth argument.
        if (TextUtils.isEmpty(this.sessionId)) {
            this.interstitialAD = new UnifiedInterstitialAD(activity, this.positionId, unifiedInterstitialADListener);
        } else {
            this.interstitialAD = new UnifiedInterstitialAD(activity, this.positionId, unifiedInterstitialADListener, null, this.sessionId);
        }
        // Loading is asynchronous. doLoad returns right away, and the outcome arrives later
        // through onADReceive or onNoAD on the listener built above.
        this.interstitialAD.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * This is not an override of the base class, and it returns true whether or not an ad has
     * loaded.
     */
    public boolean canShowAd() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean canShow = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return canShow;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAD;
        // showAd does nothing without an SDK ad. It does not check the loaded flag, so calling it
        // before onADReceive passes an unloaded ad to showFullScreenAD.
        if (unifiedInterstitialAD != null) {


            unifiedInterstitialAD.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    // Walks a chain of internal SDK fields by reflection to reach the ad's response JSON.
    public JSONObject extractAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAD;
        // The first field is read from the grandparent class of the ad object, so its class must
        // be passed to getFieldValue explicitly. Each field name comes from StringDecoder. Every
        // later hop calls getClass on the previous value, so a null anywhere in the chain throws a
        // NullPointerException.
        Object delegate = ReflectUtil.getFieldValue(unifiedInterstitialAD, unifiedInterstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[0], new byte[0]));
        Object adapter = ReflectUtil.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[0], new byte[0]));
        Object adData = ReflectUtil.getFieldValue(adapter, adapter.getClass(), StringDecoder.decode(new byte[0], new byte[0]));
        Object adInfo = ReflectUtil.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[0], new byte[0]));
        // The last field is read from the superclass of the info object's runtime class. The cast
        // throws ClassCastException if that field holds something other than a JSONObject.
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[0], new byte[0]));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return jsonObject;
    }
}
