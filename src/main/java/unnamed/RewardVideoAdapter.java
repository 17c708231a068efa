/*
 * Adapts a Tencent GDT rewarded-video ad to the BaseAd2 contract. doLoad creates the SDK object
 * and starts loading, and its listener turns SDK callbacks into AdListener2 events, price and
 * extras, and tracker statistics. showAd registers a tracking rule under adKey with
 * ActivityAdTracker, which onADShow or a post-load error later removes. Bid outcomes go back to
 * the SDK through its win and loss notification calls, and getRawData reads a JSON object from the
 * SDK's private fields by reflection. The two flags adLoaded and adShown are shared by the SDK
 * callbacks and the public methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 激励视频广告适配器
 */
public class RewardVideoAdapter extends BaseAd2 {

    /**
     * Set on the first onADLoad so that later load callbacks are ignored; onError also uses it to
     * choose between the show-failure path and the load-failure path.
     */
    private boolean adLoaded = false;
    /**
     * Set just before showAD is called and never cleared, so any later showAd call on this
     * instance only logs a warning and returns.
     */
    private boolean adShown = false;
    /**
     * Stays null until doLoad runs. Every public method checks it for null except getExtraInfoJson
     * and, through it, getRawData.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Built once per instance and used as the tracker key: showAd registers it with addRule, and
     * onADShow or a post-load onError removes it with unmatchKey.
     */
    private String adKey;
    private ArrayList<String> reportKeys;

    public RewardVideoAdapter(Context context, BaseAdLoader2 loader, PositionConfigBean.PositionConfigItem ads, AdListener2 lisitener, PageState position, String extraParam) {
        super(context, loader, ads, lisitener, position, extraParam);

        // Joins a decoded prefix, the position type and this object's hashCode, which ties the key
        // to this adapter instance.
        adKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + ads.getAdPositionType() + hashCode();

        // Holds four decoded entries that showAd hands to ActivityAdTracker.addRule together with
        // adKey.
        reportKeys = new ArrayList<>();
        reportKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public Object getRawData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Delegates to getExtraInfoJson. Because that method does not check rewardVideoAd for
        // null, calling this before doLoad throws instead of returning null.
        JSONObject json = getExtraInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    public boolean hasShown() {
        long startTime = System.currentTimeMillis();
        // True if showAd already started playback here, or if an SDK object exists and reports
        // itself shown.
        boolean listener = adShown || (rewardVideoAd != null && rewardVideoAd.hasShown());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public void dispatchBidResult(String adnId, int price) {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getStatBean().getPositionLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Passes the winning price and adnId through unchanged, with a fixed 1 as the middle
            // argument. Nothing is sent when doLoad has not created the SDK object.
            rewardVideoAd.sendLossNotification(price, 1, adnId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK's internal extra-info JSON through a chain of private fields
    public JSONObject getExtraInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks four reflective steps. First it reads a named field declared on the grandparent
        // class of the SDK object, then a field on that value's own class, then another field on
        // the next value's class. Last it reads a field declared on that object's superclass and
        // casts it to JSONObject. A missing field, a null link or a different type along the chain
        // raises a Throwable, which reaches the caller.
        Object value = ReflectUtil.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        value = ReflectUtil.getFieldValue(value, value.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        value = ReflectUtil.getFieldValue(value, value.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) ReflectUtil.getFieldValue(value, value.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    public boolean supportsBidding() {
        // Reports bidding support unconditionally.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void onBidFailed() {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            // Sends the stored bidPrice from the base class, and only after doLoad has created the
            // SDK object.
            rewardVideoAd.sendWinNotification(bidPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad() {
        long startTime = System.currentTimeMillis();
        // Created fresh on each doLoad. Each callback logs and, when a listener is set, forwards
        // the matching AdListener2 event, recording tracker-derived statistics first.
        RewardVideoADListener gdtListener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                long startTime = System.currentTimeMillis();
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    // Records the tracker's isSizeStable result in the statistics before the click
                    // is reported.
                    statistics.setFlagged(ActivityAdTracker.getInstance().isSizeStable());
                    listener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456324L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long startTime = System.currentTimeMillis();
                LogUtil.debug(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    // Close always reports onVideoFinish before onAdClosed, so the listener sees a
                    // finish even if onVideoComplete never fired. When both callbacks fire, it
                    // sees the finish twice.
                    listener.onVideoFinish();
                    statistics.setFlagged(ActivityAdTracker.getInstance().isSizeStable());
                    listener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456324L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long startTime = System.currentTimeMillis();
                LogUtil.debug(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456324L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoad() {
                long startTime = System.currentTimeMillis();
                LogUtil.debug(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Repeat load callbacks return here, so price, extras and onAdLoaded are applied
                // at most once per adapter.
                if (adLoaded) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456324L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                adLoaded = true;

                // Price and extras are copied from the SDK before loaded is set and the listener
                // is told, so onAdLoaded handlers already see the price.
                applyPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyExtras(rewardVideoAd.getExtraInfo());

                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456324L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long startTime = System.currentTimeMillis();
                LogUtil.debug(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Removes the rule that showAd registered under adKey, and stores the returned
                // value as the statistics' enabled value.
                boolean isSizeStable = ActivityAdTracker.getInstance().unmatchKey(adKey);
                statistics.setEnabledValue(isSizeStable);
                // Asks the tracker whether this position label counts as a duplicate for the
                // decoded category, and stores the answer as the optional flag.
                boolean isDuplicate = ActivityAdTracker.getInstance().isDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}), statistics.getPositionLabel());
                statistics.setOptionalFlag(isDuplicate);
                if (listener != null) {
                    listener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456324L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError e) {
                long startTime = System.currentTimeMillis();
                // Fallbacks for a null error. With a null error, though, only the log line below
                // runs, because all reporting sits inside the null check.
                int code = 500;
                String msg = "";
                if (e != null) {
                    code = e.getErrorCode();
                    msg = e.getErrorMsg();
                }
                LogUtil.debug(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (e != null ? e.getErrorMsg() : ""));
                if (e != null) {
                    // After a successful load, an error is handled as a show-time failure: the
                    // adKey rule is dropped, the state is reported, and notifyFailure gets the SDK
                    // code and message. Before a load, the error instead triggers
                    // fireNotifyUrl("", 0, 3), a state report and onLoadFailed.
                    if (adLoaded) {
                        ActivityAdTracker.getInstance().unmatchKey(adKey);
                        reportState(e.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorMsg());
                        RewardVideoAdapter.this.notifyFailure(code, msg);
                    } else {
                        RewardVideoAdapter.this.fireNotifyUrl("", 0, 3);
                        reportState(e.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorMsg());
                        onLoadFailed();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456324L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long startTime = System.currentTimeMillis();
                LogUtil.debug(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The reward name is only logged. A null map from the SDK would throw here, before
                // the listener hears onRewardFinish.
                Object rewardName = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtil.debug(logTag, RewardVideoAdapter.this.toString() + rewardName);
                if (listener != null) {
                    listener.onRewardFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456324L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtil.debug(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456324L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long startTime = System.currentTimeMillis();
                LogUtil.debug(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (listener != null) {
                    // Video completion and close both report onVideoFinish.
                    listener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456324L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };

        // Results come back only through gdtListener above. Calling doLoad again replaces the SDK
        // object but keeps adLoaded, so a second onADLoad would be ignored.
        rewardVideoAd = createRewardVideoAd(context, positionId, gdtListener, sessionId);
        rewardVideoAd.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A second showAd on the same instance ends here, whether or not the first one reached the
        // SDK.
        if (adShown) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456324L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (rewardVideoAd != null) {
            // The flag and the tracker rule are set before showAD so that onADShow can find adKey.
            // If doLoad never ran, nothing happens and adShown stays false.
            if (!rewardVideoAd.hasShown()) {
                adShown = true;
                ActivityAdTracker.getInstance().addRule(adKey, reportKeys);
                rewardVideoAd.showAD();
            } else {
                LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
