/*
 * Loads and shows a splash ad through the Baidu mobads SDK's SplashAd, turning its callbacks into
 * calls on the shared AdListener2 and into the bidding methods of BaseAdLoader. loadAd builds
 * screen-sized request parameters, creates the SplashAd with an anonymous
 * SplashInteractionListener, sets the app sid and starts the load. showAd then renders into
 * pageState's container, so it expects splashAd to exist from an earlier loadAd. The static
 * accessors give that listener access to positionId, listener, splashAd and the failure and price
 * methods of the outer instance. Cache success records the parsed eCPM; presenting reports a
 * bidding win; a lost auction reports a bidding failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduSplashAd2 extends BaseAdLoader {

    /**
     * SDK ad created by loadAd; stays null until then, which is why destroy and onBiddingLoss
     * check it before use.
     */
    private SplashAd splashAd;

    /**
     * Passes every argument unchanged to BaseAdLoader; no SDK object is created until loadAd runs.
     */
    public BaiduSplashAd2(Context context, BaseAdLoader2 loader, PositionConfigBean.PositionConfigItem item, AdListener2 listener, PageState state, String str) {
        super(context, loader, item, listener, state, str);
    }

    /**
     * Returns the outer instance's positionId; onAdClick uses it as the log tag for the click
     * message.
     */
    public static String getClickSlotId(BaiduSplashAd2 instance) {
        long scopeStartTime = System.currentTimeMillis();

        String slotId = instance.positionId;

        // Elapsed time across the read is compared with a fixed threshold, and the duration is
        // printed with a decoded suffix only when it is larger; the same pattern wraps every
        // method below.
        long scopeDuration = System.currentTimeMillis() - scopeStartTime;
        if (scopeDuration > 1711959455712L) {
            System.out.println(scopeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns positionId; onAdPresent puts it in its debug line between the source slot id and the
     * eCPM level.
     */
    public static String getAdId(BaiduSplashAd2 instance) {
        long scopeEndTime = System.currentTimeMillis();
        String adId = instance.positionId;
        long scopeDuration = System.currentTimeMillis() - scopeEndTime;
        if (scopeDuration > 1711959455712L) {
            System.out.println(scopeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    /**
     * Returns the shared listener field; onAdDismissed calls onAdClosed on it after
     * getDismissCheckListener has found it non-null.
     */
    public static AdListener2 getDismissListener(BaiduSplashAd2 instance) {
        long scopeEndTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long scopeDuration = System.currentTimeMillis() - scopeEndTime;
        if (scopeDuration > 1711959455712L) {
            System.out.println(scopeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    /**
     * Forwards the price to setBiddingEcpm; onAdCacheSuccess calls it only while isSuccessState()
     * is true, boxing the parsed double into a Double.
     */
    public static void reportEcpm(BaiduSplashAd2 instance, Double price) {
        long scopeEndTime = System.currentTimeMillis();
        instance.setBiddingEcpm(price);
        long scopeDuration = System.currentTimeMillis() - scopeEndTime;
        if (scopeDuration > 1711959455712L) {
            System.out.println(scopeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns positionId as the log tag for onLpClosed.
     */
    public static String getLpCloseSlotId(BaiduSplashAd2 instance) {
        long scopeExitTime = System.currentTimeMillis();
        String slotId = instance.positionId;
        long scopeExitDuration = System.currentTimeMillis() - scopeExitTime;
        if (scopeExitDuration > 1711959455712L) {
            System.out.println(scopeExitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns positionId as the tag for the error log written in onAdFailed.
     */
    public static String getFailSlotId(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();

        String slotId = instance.positionId;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Calls the no-argument onLoadFailed; onAdFailed calls it right after notifyFailure, so one
     * SDK failure runs both overloads, the one taking a reason first.
     */
    public static void callLoadFailed(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();
        instance.onLoadFailed();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener field; onAdPresent calls onAdShowed on it only after
     * getPresentCheckListener returned non-null, and both read the same field.
     */
    public static AdListener2 getPresentListener(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    /**
     * Returns the listener field; onAdClick uses it only for the null check before calling
     * onAdClicked through getClickedListener.
     */
    public static AdListener2 getClickListener(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns positionId as the tag for the eCPM debug line in onAdPresent.
     */
    public static String getPresentLogSlotId(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();

        String slotId = instance.positionId;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns positionId as the log tag for onAdDismissed.
     */
    public static String getDismissSlotId(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();

        String slotId = instance.positionId;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Passes the SDK's failure reason to onLoadFailed(String); used only by onAdFailed.
     */
    public static void notifyFailure(BaiduSplashAd2 instance, String reason) {
        long startTime = System.currentTimeMillis();

        instance.onLoadFailed(reason);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener field that onAdCacheSuccess notifies with onAdLoaded after
     * getLoadedListener has checked it.
     */
    public static AdListener2 getLoadedListenerForCall(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();

        AdListener2 listener = instance.listener;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener field for the null check in onAdPresent; the call itself goes through
     * getPresentListener.
     */
    public static AdListener2 getPresentCheckListener(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();

        AdListener2 listener = instance.listener;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener field for the null check in onAdDismissed before onAdClosed is sent.
     */
    public static AdListener2 getDismissCheckListener(BaiduSplashAd2 instance) {
        long start = System.currentTimeMillis();

        AdListener2 listener = instance.listener;

        long duration = System.currentTimeMillis() - start;
        if (duration > 1711959455712L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns positionId as the tag for the info log at the start of onAdPresent.
     */
    public static String getPresentSlotId(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();
        String slotId = instance.positionId;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns positionId as the log tag for onAdCacheSuccess.
     */
    public static String getCacheSlotId(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();
        String slotId = instance.positionId;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the listener field on which onAdClick calls onAdClicked.
     */
    public static AdListener2 getClickedListener(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959455712L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener field for the null check in onAdCacheSuccess.
     */
    public static AdListener2 getLoadedListener(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959455712L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the SDK ad so the anonymous listener can read its eCPM level and report bidding
     * success; it is null before loadAd.
     */
    public static SplashAd getSplashAd(BaiduSplashAd2 instance) {
        long startTime = System.currentTimeMillis();
        SplashAd splashAd = instance.splashAd;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAd;
    }


    /**
     * Runs the base class cleanup first, then destroys the SDK ad; the null check covers a destroy
     * before loadAd ever ran.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis(); // Start tracking time for the entire method

        super.destroy();  // Call the superclass destroy method

        SplashAd splashAd = this.splashAd;
        if (splashAd != null) {
            splashAd.destroy();
        }

        // Print the elapsed time only if it passes the threshold
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no check of its own and returns the base class answer.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();

        boolean available = super.isAvailable();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959455712L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Reports every instance as a splash source regardless of position config.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        AdSourceType adSourceType = AdSourceType.SPLASH;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959455712L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Builds request parameters from buildRequestParameters(), with height and width set to the
     * current configuration's screen size in dp and three decoded extras, creates the SplashAd on
     * the application context with positionId and the callback listener, then sets the app sid and
     * starts the load. Each call replaces splashAd with a new SDK object.
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();

        // Build request parameters with screen details and extras
        RequestParameters.Builder builder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                )
                .addExtra(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                )
                .addExtra(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );

        // Create the SplashAd instance
        this.splashAd = new SplashAd(context.getApplicationContext(), this.positionId, builder.build(), new SplashInteractionListener() {

            // Only timing is done here; listeners learn of a finished load from onAdCacheSuccess
            // instead.
            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1711959455730L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the showing, tells the listener via onAdShowed when one is set, and, when the
            // SDK ad exists, logs slot, ad id and eCPM level before reporting a bidding win.
            @Override
            public void onAdPresent() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(getPresentSlotId(BaiduSplashAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (getPresentCheckListener(BaiduSplashAd2.this) != null) {
                    getPresentListener(BaiduSplashAd2.this).onAdShowed();
                }

                if (getSplashAd(BaiduSplashAd2.this) != null) {
                    LogUtil.debug(getPresentLogSlotId(BaiduSplashAd2.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSlotId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdId(BaiduSplashAd2.this) +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSplashAd(BaiduSplashAd2.this).getECPMLevel());
                    // Reports the win at the ad's own eCPM level, the same level string that
                    // onAdCacheSuccess parsed into the bidding price.
                    getSplashAd(BaiduSplashAd2.this).biddingSuccess(getSplashAd(BaiduSplashAd2.this).getECPMLevel());
                }

                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1711959455730L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the reason, then runs both failure paths in a fixed order: onLoadFailed with
            // the reason, then the no-argument onLoadFailed.
            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                LogUtil.error(getFailSlotId(BaiduSplashAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                notifyFailure(BaiduSplashAd2.this, reason);
                callLoadFailed(BaiduSplashAd2.this);

                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1711959455730L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the dismissal and maps it to onAdClosed when a listener is set.
            @Override
            public void onAdDismissed() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(
                        getDismissSlotId(BaiduSplashAd2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );

                if (getDismissCheckListener(BaiduSplashAd2.this) != null) {
                    getDismissListener(BaiduSplashAd2.this).onAdClosed();
                }

                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1711959455730L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the click and forwards it as onAdClicked when a listener is set.
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();

                LogUtil.info(
                        getClickSlotId(BaiduSplashAd2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );

// Invoke the clicked listener if available
                if (getClickListener(BaiduSplashAd2.this) != null) {
                    getClickedListener(BaiduSplashAd2.this).onAdClicked();
                }

                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1711959455730L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // When isSuccessState() holds, the eCPM level string is turned into a double by
            // parsePrice and stored through reportEcpm before the listener gets onAdLoaded, so the
            // price is set by the time onAdLoaded runs.
            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(getCacheSlotId(BaiduSplashAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The getSplashAd result is not null-checked here because this callback comes from
                // the ad object that loadAd just stored.
                if (isSuccessState()) {
                    double biddingPrice = parsePrice(getSplashAd(BaiduSplashAd2.this).getECPMLevel());
                    reportEcpm(BaiduSplashAd2.this, biddingPrice);
                }
                if (getLoadedListener(BaiduSplashAd2.this) != null) {
                    getLoadedListenerForCall(BaiduSplashAd2.this).onAdLoaded();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1711959455730L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only timing is done here; the listener hears of failures through onAdFailed.
            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();

                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1711959455730L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs that the landing page closed; no listener callback is sent.
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtil.info(
                        getLpCloseSlotId(BaiduSplashAd2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1711959455730L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Set the app SID and load the ad
        this.splashAd.setAppSid(AppManager.getConfig().getLongSetting());
        // The app sid from AppManager's config is set on the ad before load() is called on it.
        this.splashAd.load();  // Start loading the ad

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Renders the loaded ad into the container held by pageState; splashAd must already come from
     * loadAd.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Check if there is a current activity to show on
        if (pageState.getContainer() == null) {
            // With no container the ad cannot be shown, so this logs an error, reports a load
            // failure with a decoded reason and returns before show is reached.
            LogUtil.error(this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsedTime2 = System.currentTimeMillis() - startTime;
            if (elapsedTime2 > 1711959455712L) {
                System.out.println(elapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Show the ad
        this.splashAd.show(pageState.getContainer());

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reaches into the SDK ad with ReflectUtils, reading one decoded field name on splashAd and
     * then another on the object found there, and returns that inner value; any reflection failure
     * leaves through the throws clause.
     */
    @Override
    public Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Read a field of the splash ad, then a field of that object
        Object innerObject = ReflectUtils.reflect(this.splashAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();

        // Second hop: the field is read from the object found by the first read, not from
        // splashAd.
        Object result = ReflectUtils.reflect(innerObject)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }


    /**
     * Lets the base class handle the loss first, then, when an SDK ad exists, builds the price
     * status and a report map from the winning adLoader, logs them with the slot ids and sends
     * both to the SDK's biddingFail.
     */
    @Override
    public void onBiddingLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        super.onBiddingLoss(adLoader);

        if (this.splashAd != null) {
            String priceStatus = getPriceStatus();
            HashMap reportInfo = buildReportMap(adLoader);
            LogUtil.debug(this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSlotId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportInfo.toString());
            // Status and map go to the SDK unchanged; with no splashAd, that is, before loadAd,
            // nothing is reported to the SDK.
            this.splashAd.biddingFail(priceStatus, reportInfo);
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1711959455712L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




}
