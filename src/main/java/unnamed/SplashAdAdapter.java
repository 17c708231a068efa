/*
 * Wraps the SDK's SplashAD in the BaseAd2 contract so the ad loader can fetch a splash ad, bid
 * with it, and show it later. doLoad builds the SDK listener and calls fetchAdOnly; the SDK's
 * callbacks then record price and extras, set adLoaded, and forward load, show, click, close and
 * countdown events to the shared AdListener2. showAd checks that the page's container is attached
 * and the activity is still alive before calling the SDK's showAd, and reports a failure
 * otherwise. The static helpers give the anonymous listener read and write access to the adapter's
 * fields. adLoaded and countdownDone are the state these callbacks share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Adapter for one splash placement; the inherited fields it uses (listener, logTag, pageState,
 * isShown, sessionId, positionId, bidPrice, context) are read both directly and through the static
 * helpers below.
 */
public class SplashAdAdapter extends BaseAd2 {
    /**
     * Set only in doLoad; it stays null until then, so the bidding methods check it for null
     * first.
     */
    private SplashAD splashAd;
    /**
     * Becomes true in onADLoaded, after the price is applied. onNoAD reads it to tell a failure
     * after loading from a failure before any ad arrived.
     */
    private boolean adLoaded;
    /**
     * Latch for the end-of-countdown event: once onADTick has fired onVideoFinish it is set to
     * true, and nothing in this class clears it.
     */
    private boolean countdownDone;

    /**
     * Passes every argument straight to BaseAd2; no SDK object is created until doLoad runs.
     */
    public SplashAdAdapter(Context context, BaseAdLoader2 loader2, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 listener2, PageState page2, String eventTag) {
        super(context, loader2, positionConfig, listener2, page2, eventTag);
    }

    /**
     * Static accessors like this one take the adapter as an argument so the anonymous
     * SplashADListener can reach its fields. Each one returns the field unchanged.
     */
    public static boolean isCountdownDone(SplashAdAdapter instance) {
        // Each method is wrapped in the same start/elapsed timing check. It only prints when the
        // elapsed time is above the fixed constant, and it never changes the returned value.
        long start = System.currentTimeMillis();
        boolean result = instance.countdownDone;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Several helpers (present, click, dismiss, tick, loaded and load variants) all return the
     * same listener field. A null check through one helper followed by a call through another
     * therefore reads one value.
     */
    public static AdListener2 getPresentListener(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        AdListener2 result = instance.listener;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getClickCallback(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        AdListener2 result = instance.listener;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static boolean isAdLoaded(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        boolean result = instance.adLoaded;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * The tag getters (exposure, present, click, dismiss, tick, no-ad) all return the same logTag,
     * so every callback logs under one tag.
     */
    public static String getExposureTag(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    public static String getPresentTag(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    public static AdListener2 getPresentCallback(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        AdListener2 result = instance.listener;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static String getClickTag(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    public static AdListener2 getDismissListener(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        AdListener2 result = instance.listener;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getTickListener(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        AdListener2 result = instance.listener;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Writes the inherited isShown flag and echoes the value back; onNoAD uses it to clear the
     * flag when no ad can be shown.
     */
    public static boolean setSplashShown(SplashAdAdapter instance, boolean value) {
        long start = System.currentTimeMillis();
        instance.isShown = value;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    public static AdListener2 getClickListener(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        AdListener2 result = instance.listener;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Shows the fetched ad only when it has somewhere to draw. Otherwise it reports a failure
     * through both notifyFailure and onLoadFailed.
     */
    private void showSplashAd(Activity activity) {
        long start = System.currentTimeMillis();
        PageState page = pageState;
        boolean canShow = true;
        // hasContainer is false for a null pageState or a null container. Because of
        // short-circuiting, the next check never calls getContainer on a null page.
        boolean hasContainer = page != null && page.getContainer() != null;
        // A null activity or one that is finishing blocks the show. Example: the activity is
        // finishing while the container is attached, so canShow becomes false.
        boolean activityAlive = activity != null && !activity.isFinishing();
        // A container that exists but is not attached to a window also blocks the show.
        if (!hasContainer || !pageState.getContainer().isAttachedToWindow() || !activityAlive) {
            canShow = false;
        }

        LogUtil.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + canShow);

        // The SDK draws the already-fetched splash into the page's container; the later present,
        // tick and dismiss events arrive through the listener built in doLoad.
        if (canShow) {
            splashAd.showAd(pageState.getContainer());
        } else {
            LogUtil.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // The failure goes out twice: notifyFailure gets code -500 and a message, then
            // onLoadFailed gets its own message.
            notifyFailure(-500, StringDecoder.decode(new byte[] {}, new byte[] {}));
            onLoadFailed(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Called from onADLoaded once the price and the load have been recorded; it returns the value
     * it stored.
     */
    public static boolean setAdLoaded(SplashAdAdapter instance, boolean value) {
        long start = System.currentTimeMillis();
        instance.adLoaded = value;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    /**
     * Called only from onADTick, so that onVideoFinish is delivered at most once per adapter.
     */
    public static boolean setCountdownDone(SplashAdAdapter instance, boolean value) {
        long start = System.currentTimeMillis();
        instance.countdownDone = value;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    /**
     * reportFailure and reportError both forward to onLoadFailed. onNoAD uses one for a failure
     * after loading and the other for a failure before loading.
     */
    public static void reportFailure(SplashAdAdapter instance, String errorMessage) {
        long start = System.currentTimeMillis();
        instance.onLoadFailed(errorMessage);
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Gives the listener the SDK object so it can read eCPM, eCPM level and extra info once the
     * load succeeds.
     */
    public static SplashAD getSplashAd(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        SplashAD ad = instance.splashAd;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ad;
    }

    public static String getDismissTag(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    public static AdListener2 getDismissCallback(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        AdListener2 result = instance.listener;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getTickCallback(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        AdListener2 result = instance.listener;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getLoadedCallback(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        AdListener2 result = instance.listener;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static AdListener2 getLoadCallback(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        AdListener2 result = instance.listener;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static void reportError(SplashAdAdapter instance, String details) {
        long start = System.currentTimeMillis();
        instance.onLoadFailed(details);
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static String getTickTag(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    public static String getNoAdTag(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    /**
     * Calls destroy on the adapter; onNoAD uses it only when no ad had loaded.
     */
    public static void cleanupAd(SplashAdAdapter instance) {
        long start = System.currentTimeMillis();
        instance.destroy();
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // Walks a chain of private fields inside the SDK ad object down to its JSON data.
    public JSONObject readAdDataJson() throws Throwable {
        // Must run after doLoad has created splashAd. Any missing link in the chain throws, and
        // the exception goes straight to the caller.
        long start = System.currentTimeMillis();
        SplashAD ad = splashAd;
        // The first field is looked up on the grandparent class of the SDK object, not on its own
        // class, because getField is given the class that declares the field.
        Object level1 = ReflectionUtil.getField(ad, ad.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Each later step reads a named field from the previous object's own runtime class.
        Object level2 = ReflectionUtil.getField(level1, level1.getClass(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        Object level3 = ReflectionUtil.getField(level2, level2.getClass(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        Object level4 = ReflectionUtil.getField(level3, level3.getClass(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        Object level5 = ReflectionUtil.getField(level4, level4.getClass(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The last field is declared on the superclass of the fifth object and is cast to
        // JSONObject; a value of another type throws ClassCastException.
        JSONObject json = (JSONObject) ReflectionUtil.getField(level5, level5.getClass().getSuperclass(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return json;
    }

    @Override
    public Object getRawData() throws Throwable {
        // Exposes the same JSON that readAdDataJson reaches, typed as Object for the base class,
        // and passes on any Throwable it raises.
        long start = System.currentTimeMillis();
        JSONObject json = readAdDataJson();
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return json;
    }

    @Override
    public void dispatchBidResult(String winnerAdnId, int winnerPrice) {
        // Does nothing before doLoad has created splashAd.
        long start = System.currentTimeMillis();
        if (splashAd != null) {
            // Logs source type, position id, winning network id and winning price before reporting
            // them.
            LogUtil.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSourceType()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + winnerAdnId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + winnerPrice);
            // Passes the winning price and network id to the SDK's loss notification, together
            // with the fixed argument 1.
            splashAd.sendLossNotification(winnerPrice, 1, winnerAdnId);
        }
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onBidFailed() {
        long start = System.currentTimeMillis();
        LiteAbstractAD ad = splashAd;
        if (ad != null) {
            ad.sendWinNotification(bidPrice);
        }
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void doLoad() {
        // Builds the callback object first, because the SDK object is constructed with it and
        // events can start once the fetch begins.
        long start = System.currentTimeMillis();
        SplashADListener splashAdListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                // Logs the click, then forwards it only if a listener is present.
                LogUtil.info(getClickTag(SplashAdAdapter.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (getClickListener(SplashAdAdapter.this) != null) {
                    getClickCallback(SplashAdAdapter.this).onAdClicked();
                }
                long elapsedMs = System.currentTimeMillis() - start;
                if (elapsedMs > 1711959456326L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADDismissed() {
                long start = System.currentTimeMillis();
                // A dismiss from the SDK becomes onAdClosed on the shared listener.
                LogUtil.info(getDismissTag(SplashAdAdapter.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (getDismissListener(SplashAdAdapter.this) != null) {
                    getDismissCallback(SplashAdAdapter.this).onAdClosed();
                }
                long elapsedMs = System.currentTimeMillis() - start;
                if (elapsedMs > 1711959456326L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                // Exposure is only logged; no listener method is called for it.
                LogUtil.info(getExposureTag(SplashAdAdapter.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long elapsedMs = System.currentTimeMillis() - start;
                if (elapsedMs > 1711959456326L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADLoaded(long expireTime) {
                long start = System.currentTimeMillis();
                SplashAdAdapter adapter = SplashAdAdapter.this;
                // The price is applied before adLoaded is set and before onAdLoaded is fired, so
                // anything that reacts to the load already sees the eCPM and its level.
                adapter.applyPrice(getSplashAd(adapter).getECPM(), getSplashAd(SplashAdAdapter.this).getECPMLevel());
                setAdLoaded(SplashAdAdapter.this, true);
                SplashAdAdapter adapter2 = SplashAdAdapter.this;
                // Extra info from the SDK is stored through applyExtras before the loaded callback
                // runs.
                adapter2.applyExtras(getSplashAd(adapter2).getExtraInfo());

                // onAdLoaded is fired only after adLoaded, price and extras have all been set.
                if (getLoadedCallback(SplashAdAdapter.this) != null) {
                    getLoadCallback(SplashAdAdapter.this).onAdLoaded();
                }

                long elapsedMs = System.currentTimeMillis() - start;
                if (elapsedMs > 1711959456326L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADPresent() {
                long start = System.currentTimeMillis();
                LogUtil.info(getPresentTag(SplashAdAdapter.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A present event becomes onAdShowed, sent only when a listener exists.
                if (getPresentListener(SplashAdAdapter.this) != null) {
                    getPresentCallback(SplashAdAdapter.this).onAdShowed();
                }
                long elapsedMs = System.currentTimeMillis() - start;
                if (elapsedMs > 1711959456326L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                long start = System.currentTimeMillis();
                // Fires once, when 900 ms or less remain. Example: ticks at 1900, 900 and 0
                // trigger only at 900, because countdownDone is true by the 0 tick. Without a
                // listener nothing fires and the latch stays unset.
                if (millisUntilFinished <= 900L && getTickListener(SplashAdAdapter.this) != null && !isCountdownDone(SplashAdAdapter.this)) {
                    LogUtil.info(getTickTag(SplashAdAdapter.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + millisUntilFinished);
                    getTickCallback(SplashAdAdapter.this).onVideoFinish();
                    // The latch is set after the callback, so later ticks in this countdown skip
                    // the block.
                    setCountdownDone(SplashAdAdapter.this, true);
                }
                long elapsedMs = System.currentTimeMillis() - start;
                if (elapsedMs > 1711959456326L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long start = System.currentTimeMillis();
                int errCode;
                String errMsg;
                // A null error is mapped to code 500 and an empty message so the logging and
                // reporting below always have values.
                if (error != null) {
                    errCode = error.getErrorCode();
                    errMsg = error.getErrorMsg();
                } else {
                    errCode = 500;
                    errMsg = "";
                }

                LogUtil.error(getNoAdTag(SplashAdAdapter.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + errCode
                        + StringDecoder.decode(new byte[] {}, new byte[] {}) + errMsg);
                // Clears isShown whichever branch follows.
                setSplashShown(SplashAdAdapter.this, false);

                // A load that already succeeded means this failure came later, so it is reported
                // through notifyFailure and onLoadFailed and the adapter is not destroyed.
                if (isAdLoaded(SplashAdAdapter.this)) {
                    SplashAdAdapter.this.notifyFailure(errCode, errMsg);
                    reportFailure(SplashAdAdapter.this, errCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + errMsg);
                } else {
                    // The no-load path calls fireNotifyUrl with an empty string, 0 and 3, reports
                    // the failure, then destroys the adapter. A new doLoad would be needed to try
                    // again.
                    SplashAdAdapter.this.fireNotifyUrl("", 0, 3);
                    reportError(SplashAdAdapter.this, errCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + errMsg);
                    cleanupAd(SplashAdAdapter.this);
                }

                long elapsedMs = System.currentTimeMillis() - start;
                if (elapsedMs > 1711959456326L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        };
        // Only the session id differs between the two constructors. An empty or null sessionId
        // uses the overload without it. Both pass the same listener and the value 5000.
        if (TextUtils.isEmpty(sessionId)) {
            splashAd = new SplashAD(context, getAdId(), splashAdListener, 5000);
        } else {
            splashAd = new SplashAD(context, getAdId(), splashAdListener, 5000, sessionId);
        }
        // Only fetches the ad. Nothing is drawn until showAd reaches showSplashAd, which needs the
        // container and activity checks to pass.
        splashAd.fetchAdOnly();
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns true whatever the state, so callers cannot use it to tell whether a load succeeded;
     * adLoaded holds that.
     */
    public boolean isAdAvailable() {
        long start = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    /**
     * Always reports bidding support, which brings this adapter's eCPM, applied in onADLoaded,
     * into the bid.
     */
    public boolean supportsBidding() {
        long start = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        showSplashAd(activity);
        long elapsedMs = System.currentTimeMillis() - start;
        if (elapsedMs > 1711959456326L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
