/*
 * Loads and shows a splash ad through the TTAdNative splash SDK and reports its life cycle to an
 * AdListener2. doLoad builds an AdSlot with buildAdSlot5 and requests a splash ad with a 5000 ms
 * timeout. Only a render success stores the ad in splashAd, tells the listener it is loaded and
 * attaches the show, click and close handlers; load or render failures reset state and report
 * onLoadFailed. showAd does nothing until that success has set splashAd. With useIcon set, showAd
 * also fills the shared SplashAnimator singleton and installs a SplashClickEyeListenerImpl so the
 * splash can shrink into a small window, and the animator's running flag decides which close path
 * releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * Splash ad built on AdSlot bidding. positionId, adMarkup, pageState, listener, logTag and context
 * are inherited, and this class's own state sits in the public fields below.
 */
public class CsjSplashAd extends AbstractCsjBiddingAd {

    /**
     * The rendered SDK ad. It stays null until onSplashRenderSuccess assigns it, and showAd,
     * getAdSourceObject and getMediaExtraInfo all read it from here.
     */
    public CSJSplashAd splashAd;
    /**
     * Read once from the position config in the constructor. It chooses the custom AdSlot in
     * buildAdSlot5, the small-window setup in showAd, and whether the close handler may release
     * the animator.
     */
    public final boolean useIcon;
    /**
     * Assigned in showAd only when useIcon is set and the SDK returned a splash view; the same
     * object is registered with the SDK as its click-eye listener.
     */
    public SplashClickEyeListenerImpl clickEyeListener;
    /**
     * Points at the SplashAnimator singleton once showAd has configured it; handleSplashClose
     * reads its running flag and does nothing for useIcon ads while it is still null.
     */
    public SplashAnimator clickEyeHolder;

    /**
     * Passes everything to the base class; the only local work is reading the icon flag, so a null
     * item throws here.
     */
    public CsjSplashAd(Context activity, BaseAdLoader2 loader,
                       PositionConfigBean.PositionConfigItem item,
                       AdListener2 showAdListener, PageState pageState, String channel) {
        super(activity, loader, item, showAdListener, pageState, channel);
        useIcon = item.isUseIcon();
    }

    /**
     * Starts the asynchronous request; the listener hears nothing until one of the SDK callbacks
     * below fires, and the final argument gives the SDK a 5000 ms timeout.
     */
    @Override
    public void doLoad() {
        long elapsed;
        long currentTimeMillis = System.currentTimeMillis();
        // The same slot builder feeds getBidToken, so loading and bidding use one set of slot
        // parameters.
        AdSlot slot = buildAdSlot5();
        createAdNative2().loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            // A plain load success is not reported; the listener learns of the ad only after
            // rendering succeeds.
            @Override
            public void onSplashLoadSuccess() {
                long elapsed;
                long currentTimeMillis = System.currentTimeMillis();
                if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456598L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long elapsed;
                long currentTimeMillis = System.currentTimeMillis();
                // State is reset first, then the SDK error code and message are joined into one
                // text and passed to onLoadFailed.
                resetOnLoadFail(CsjSplashAd.this);
                handleLoadFail(CsjSplashAd.this, csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtil.info(getLoadFailTag(CsjSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456598L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                long elapsed;
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(getRenderSuccessTag(CsjSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored before the listener hears onAdLoaded, so a showAd call made from that
                // callback already finds a non-null ad.
                splashAd = ad;
                // The SDK's media extra info goes to applyExtras before the loaded callback fires.
                applyExtras(ad.getMediaExtraInfo());
                // The check and the call both read the same listener field; with a null listener
                // the notice is skipped but the ad stays stored.
                if (getLoadCallbackCheck(CsjSplashAd.this) != null) {
                    getLoadedCallback(CsjSplashAd.this).onAdLoaded();
                }
                // Only ads whose interaction type is 4 get an AppDownloadListener; every other
                // type skips it.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AppDownloadListener());
                }
                // Show, click and close handlers are attached only here, so these events are
                // delivered only for ads that rendered.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        long elapsed;
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(getShowTag(CsjSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Show notice goes to onAdShowed only when a listener is set.
                        if (getShowCheckCallback(CsjSplashAd.this) != null) {
                            getShowCallback(CsjSplashAd.this).onAdShowed();
                        }
                        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456568L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        long elapsed;
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(getClickTag(CsjSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Clicks on the full splash reach onAdClicked; clicks on the small window
                        // are handled separately in SplashClickEyeListenerImpl.
                        if (getClickCallback(CsjSplashAd.this) != null) {
                            getClickedCallback(CsjSplashAd.this).onAdClicked();
                        }
                        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456568L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        long elapsed;
                        long currentTimeMillis = System.currentTimeMillis();
                        // The close type is appended to the log text so every close path is
                        // recorded before branching.
                        LogUtil.info(getCloseTag(CsjSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        // Runs for every close type, before any of the type-specific callbacks
                        // below.
                        handleSplashClose(CsjSplashAd.this);

                        // The close type picks the branch. Type 1 sends onAdClosed; 2 and 4 send
                        // onVideoFinish and then onAdClosed; 3 sends onAdClosed; any other value
                        // also ends in onAdClosed. Only the log line differs for types 1 and 3.
                        if (closeType == 1) {
                            LogUtil.info(getFirstCloseTag(CsjSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getFirstCloseCheckCallback(CsjSplashAd.this) != null) {
                                getFirstCloseCallback(CsjSplashAd.this).onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            LogUtil.info(getSecondCloseTag(CsjSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getSecondCloseCheckCallback(CsjSplashAd.this) != null) {
                                // onVideoFinish is sent only for close types 2 and 4, and always
                                // just before onAdClosed.
                                getCloseEyeCallback(CsjSplashAd.this).onVideoFinish();
                                getSecondCloseCallback(CsjSplashAd.this).onAdClosed();
                            }
                        } else if (closeType == 3) {
                            LogUtil.info(getThirdCloseTag(CsjSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getThirdCloseCheckCallback(CsjSplashAd.this) != null) {
                                getThirdCloseCallback(CsjSplashAd.this).onAdClosed();
                            }
                        } else if (getOtherCloseCheckCallback(CsjSplashAd.this) != null) {
                            // Fallback for close types other than 1 to 4, for example 0 or 5.
                            getOtherCloseCallback(CsjSplashAd.this).onAdClosed();
                        }

                        // Read after the listener callbacks. With useIcon, the animator is
                        // released here only while no small-window animation is running. Example:
                        // running false gives release now; running true leaves release to
                        // onSplashClickEyeClose. Without useIcon nothing is released here.
                        final boolean isRunning = SplashAnimator.getInstance().running;
                        if (useIcon && !isRunning) {
                            SplashAnimator.getInstance().release();
                        }
                        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456568L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456598L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A render failure follows the same reset-then-onLoadFailed path as a load failure;
            // only the log line and the SDK message text distinguish them.
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long elapsed;
                long currentTimeMillis = System.currentTimeMillis();
                resetOnRenderFail(CsjSplashAd.this);
                handleRenderFail(CsjSplashAd.this, csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtil.info(getRenderFailTag(CsjSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456598L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a render failure through onLoadFailed, the same entry handleLoadFail uses.
     */
    public static void handleRenderFail(CsjSplashAd ad5, String string) {
        long currentTimeMillis = System.currentTimeMillis();
        ad5.onLoadFailed(string);
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared listener; the callback for close types 2 and 4 uses it for onVideoFinish.
     */
    public static AdListener2 getCloseEyeCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Forwards the joined error code and message to onLoadFailed.
     */
    public static void handleLoadFail(CsjSplashAd ad, String string) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.onLoadFailed(string);
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls resetState on a render failure, before handleRenderFail reports it.
     */
    public static void resetOnRenderFail(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        csjSplashAd.resetState();
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the close-type-3 log line.
     */
    public static String getThirdCloseTag(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String csjSplashAd1 = csjSplashAd.logTag;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns the listener that receives onAdClicked.
     */
    public static AdListener2 getClickedCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns the listener; onSplashAdShow tests it for null before calling onAdShowed.
     */
    public static AdListener2 getShowCheckCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }


    /**
     * Returns the listener; the close-type-3 branch tests it for null before the call.
     */
    public static AdListener2 getThirdCloseCheckCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns the listener that receives onAdClosed for close type 1.
     */
    public static AdListener2 getFirstCloseCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns the listener; the close-type-1 branch tests it for null before the call.
     */
    public static AdListener2 getFirstCloseCheckCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns logTag for the render-failure log line.
     */
    public static String getRenderFailTag(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String csjSplashAd1 = csjSplashAd.logTag;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * With useIcon and a configured animator, the animator's running flag is logged as a warning.
     * In test mode that text is also shown as a short toast, but only when no animation is
     * running. Without useIcon only a debug line is written. With useIcon but no animator yet,
     * nothing happens.
     */
    public static void handleSplashClose(CsjSplashAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        if (ad.useIcon && ad.clickEyeHolder != null) {
            final boolean isRunning = ad.clickEyeHolder.running;
            String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + isRunning;
            LogUtil.warn(null, string);
            if (AppManager.isTestMode() && !isRunning) {
                Toast.makeText(ad.context, string, Toast.LENGTH_SHORT).show();
            }
        } else if (!ad.useIcon) {
            LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the close-type-2-or-4 log line.
     */
    public static String getSecondCloseTag(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String csjSplashAd1 = csjSplashAd.logTag;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns the listener; the close-type-2-or-4 branch tests it before sending both
     * onVideoFinish and onAdClosed.
     */
    public static AdListener2 getSecondCloseCheckCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns the listener; the render success handler tests it before onAdLoaded.
     */
    public static AdListener2 getLoadCallbackCheck(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns the listener that receives onAdClosed for close type 3.
     */
    public static AdListener2 getThirdCloseCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns logTag for the log line written on every close.
     */
    public static String getCloseTag(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String csjSplashAd1 = csjSplashAd.logTag;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns logTag for the load-failure log line.
     */
    public static String getLoadFailTag(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String csjSplashAd1 = csjSplashAd.logTag;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns the listener that receives onAdLoaded.
     */
    public static AdListener2 getLoadedCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns the listener; the fallback close branch tests it for null.
     */
    public static AdListener2 getOtherCloseCheckCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns the listener that receives onAdClosed for unmatched close types.
     */
    public static AdListener2 getOtherCloseCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Calls resetState on a load failure, before handleLoadFail reports it.
     */
    public static void resetOnLoadFail(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        csjSplashAd.resetState();
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the close-type-1 log line.
     */
    public static String getFirstCloseTag(CsjSplashAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = ad.logTag;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns logTag for the render-success log line.
     */
    public static String getRenderSuccessTag(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String csjSplashAd1 = csjSplashAd.logTag;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns the listener that receives onAdShowed.
     */
    public static AdListener2 getShowCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 csjSplashAd1 = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd1;
    }

    /**
     * Returns logTag for the show log line.
     */
    public static String getShowTag(CsjSplashAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = ad.logTag;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns the listener; the click handler tests it for null.
     */
    public static AdListener2 getClickCallback(CsjSplashAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag for the click log line.
     */
    public static String getClickTag(CsjSplashAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener that receives onAdClosed for close types 2 and 4.
     */
    public static AdListener2 getSecondCloseCallback(CsjSplashAd csjSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = csjSplashAd.listener;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Without useIcon the base buildAdSlot result is used as is. With useIcon the accepted image
     * size starts at 1080 by 1920 and is replaced by the container size when both sides are
     * positive, or by the app screen size when the container is not laid out yet. With no
     * container it stays 1080 by 1920. Example: a 720 by 0 container falls back to the screen
     * size.
     */
    public final AdSlot buildAdSlot5() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setImageAcceptedSize(1080, 1920);
            // The container may be null or still unmeasured at load time, which is why the width
            // and height are checked below.
            final ViewGroup container = pageState.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // 设置外部竞价参数
            if (!TextUtils.isEmpty(adMarkup)) {
                // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty markup
                // string is attached to the slot.
                builder.withBid(adMarkup);
            }
            // Shared slot parameters are applied after the size and bid, just before the slot is
            // built.
            applyAdSlotParams(builder);
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The slot is rebuilt on every call, so the token reflects the container size and adMarkup
        // at the time of the call.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 3);
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Does nothing while splashAd is null or when pageState or its container is missing. Otherwise
     * it draws the splash into the container and, with useIcon, prepares the small-window
     * animation state.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (splashAd != null) {
            PageState state = pageState;
            if (state != null && state.getContainer() != null) {
                // The small-window setup below needs the view that this call produces, read back
                // through getSplashView.
                splashAd.showSplashView(pageState.getContainer());
                // create clickEyeArea
                if (useIcon) {
                    LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final CSJSplashAd csjSplashAd = splashAd;
                    final View splashView = csjSplashAd.getSplashView();
                    if (splashView != null) {
                        // pageState.isEnabled() becomes the listener's useIconFlag, which later
                        // decides whether the animation runs at all.
                        clickEyeListener = new SplashClickEyeListenerImpl(activity, csjSplashAd, pageState.getContainer(), splashView, pageState.isEnabled());
                        csjSplashAd.setSplashClickEyeListener(clickEyeListener);
                        // The animator is a process-wide singleton, so a second splash shown
                        // before release replaces all of these fields.
                        SplashAnimator animator = SplashAnimator.getInstance();
                        clickEyeHolder = animator;
                        View decorView = activity.getWindow().getDecorView();
                        // Held softly so the animator alone does not keep the ad alive; the size
                        // lookup below checks this reference for null.
                        animator.adRef = new SoftReference<>(csjSplashAd);
                        animator.splashView = splashView;
                        // The on-screen position goes into screenLocation and the decor view size
                        // into frameWidth and frameHeight; an unmeasured window gives 0 for both
                        // sizes.
                        splashView.getLocationOnScreen(animator.screenLocation);
                        animator.frameWidth = decorView.getWidth();
                        animator.frameHeight = decorView.getHeight();
                        Context appContext = AppManager.getContext();
                        // The shorter display side in pixels, used only by the fallback size
                        // below.
                        int min = Math.min(appContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                                appContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                        SoftReference<CSJSplashAd> splashAdRef = animator.adRef;
                        if (splashAdRef != null && splashAdRef.get() != null
                                && animator.adRef.get().getSplashClickEyeSizeToDp() != null) {
                            // The SDK size is in dp, with index 0 as the width and index 1 as the
                            // height; each is converted to pixels.
                            animator.defaultWidth = DensityUtil.dpToPx(animator.adRef.get().getSplashClickEyeSizeToDp()[0]);
                            animator.defaultHeight = DensityUtil.dpToPx(animator.adRef.get().getSplashClickEyeSizeToDp()[1]);
                        } else {
                            // Without an SDK size, use 30% of the short screen side at a 9:16 ratio
                            animator.defaultHeight = Math.round((animator.defaultWidth = Math.round(min * 0.3F)) * 16 / 9.0F);
                        }
                    }
                } else {
                    // Without useIcon the splash is shown with no small-window state, and only a
                    // log line is written.
                    LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the raw SDK ad, or null before render success.
     */
    @Override
    public Object getAdSourceObject() {
        long currentTimeMillis = System.currentTimeMillis();
        CSJSplashAd csjSplashAd = splashAd;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjSplashAd;
    }

    /**
     * Follows two fields and then calls a method on the SDK ad to get a JSONObject. A null
     * splashAd or any failed reflection step propagates to the caller through the throws clause.
     */
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reached through reflection on the SDK's splash ad object
        Object field = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object field1 = ReflectUtils.reflect(field).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject o = ReflectUtils.reflect(field1).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    /**
     * Always reports SPLASH, whatever the useIcon setting.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType splash = AdSourceType.SPLASH;
        long elapsed = 0;
        if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456596L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splash;
    }

    /**
     * Receives the SDK's small-window events. It holds the activity softly and the ad, container
     * and splash view strongly, and it drives the SplashAnimator singleton.
     */
    public static class SplashClickEyeListenerImpl implements CSJSplashAd.SplashClickEyeListener {
        /**
         * If the activity has been collected, onSplashClickEyeReadyToShow skips the animation.
         */
        public SoftReference<Activity> activityRef;
        public CSJSplashAd splashAd;
        public ViewGroup container;
        public View splashView;
        /**
         * The constructor always overwrites this default; showAd passes pageState.isEnabled().
         */
        public boolean useIconFlag = false;

        public SplashClickEyeListenerImpl(Activity activity, CSJSplashAd csjSplashAd, ViewGroup container, View splashView, boolean useIconFlag) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = csjSplashAd;
            this.container = container;
            this.splashView = splashView;
            this.useIconFlag = useIconFlag;
        }

        /**
         * Releases the animator whatever its running flag; this covers the case where
         * onSplashAdClose skipped release because running was true.
         */
        @Override
        public void onSplashClickEyeClose() {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            final SplashAnimator animator = SplashAnimator.getInstance();
            final boolean isRunning = animator.running;
            animator.release();
            long elapsed = 0;
            if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456605L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before the guard below, so it stays true even when the animation is skipped;
            // onSplashAdClose then leaves release to onSplashClickEyeClose.
            SplashAnimator.getInstance().running = true;
            // The animation runs only if the activity is still reachable, an ad and a container
            // were given, and useIconFlag is true.
            if (activityRef.get() != null
                    && splashAd != null
                    && container != null
                    && useIconFlag) {
                // Moves the stored splash view into the container; the callback gets this listener
                // and the ad passed in by the SDK.
                SplashAnimator.getInstance().animateInto(
                        splashView,
                        container,
                        new SplashClickEyeCallback(this, csjSplashAd)
                );
            }
            long elapsed = 0;
            if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456605L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Only logs; small-window clicks are not forwarded to the AdListener2 from here.
         */
        @Override
        public void onSplashClickEyeClick() {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = 0;
            if ((elapsed = System.currentTimeMillis() - currentTimeMillis) > 1711959456605L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
