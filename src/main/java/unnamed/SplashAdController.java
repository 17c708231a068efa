/*
 * Adapts a Kwad SDK splash-screen ad to the base bidding adapter's load and show lifecycle. doLoad
 * hands loadSplashAd to runWhenReady, and the SDK's load callbacks either report failure through
 * resetState and onLoadFailed or store the ad, pass its media extra info to applyExtraData and
 * notify listener.onAdLoaded. showAd needs both a stored ad and a container from pageState;
 * showSplashAd then gets the ad's view from the SDK, routes its interaction callbacks to listener
 * events and adds the view to that container. getAdInfo reads the stored ad's template by
 * reflection, so it depends on an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

public class SplashAdController extends KsBiddingAdapter {

    /**
     * Only onSplashScreenAdLoad assigns this, and only with a non-null ad, so a later failed load
     * leaves an earlier ad in place.
     */
    private KsSplashScreenAd splashScreenAd;

    /**
     * All shared state, including listener, pageState and logTag, is held by the superclass;
     * splashScreenAd stays null until a load succeeds.
     */
    public SplashAdController(
            Context context,
            BaseAdLoader2 adLoader,
            PositionConfigBean.PositionConfigItem positionConfig,
            AdListener2 adListener,
            PageState pageState,
            String tag
    ) {
        super(context, adLoader, positionConfig, adListener, pageState, tag);
    }

    /**
     * Builds the request from buildScene() and hands the SDK a listener; the outcome reaches this
     * adapter only through onError or onSplashScreenAdLoad, not as a return value.
     */
    private void loadSplashAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(
                buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        resetState();
                        onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959455758L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959455758L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + splashScreenAd);
                        // A null ad is handled like an error: state is reset and a failure is
                        // reported, but no SDK error code is passed on.
                        if (splashScreenAd == null) {
                            resetState();
                            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // The ad is stored before applyExtraData and onAdLoaded run, so
                            // listener code that goes on to call showAd or getAdInfo finds it.
                            SplashAdController.this.splashScreenAd = splashScreenAd;
                            applyExtraData(SplashAdController.this.splashScreenAd.getMediaExtraInfo());
                            // With no listener the ad is still kept and can be shown later.
                            if (listener != null) {
                                listener.onAdLoaded();
                            }
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1711959455758L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK keeps its ad template in a private field; read it reflectively to expose the first AdInfo.
        Field field = splashScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashScreenAd);
        AdInfo adInfo = null;
        // The size check keeps get(0) from throwing on an empty list; a template holding two
        // AdInfo entries yields the one at index 0.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void doLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenReady(() -> loadSplashAd());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true unconditionally, whatever the load state.
     */
    public boolean isSplashAd() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (splashScreenAd != null) {
            PageState state = pageState;
            if (state != null && state.getContainer() != null) {
                showSplashAd(activity, pageState.getContainer());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps SDK interaction events onto the listener: a click becomes onAdClicked, the show start
     * becomes onAdShowed, and both the show end and a skip become onAdClosed. A show error is only
     * logged, and the three download-tips dialog callbacks take no action.
     */
    private void showSplashAd(Activity activity, ViewGroup adContainer) {
        long currentTimeMillis = System.currentTimeMillis();
        View splashView = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959455759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959455759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int code, String extra) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959455759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959455759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959455759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959455759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959455759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959455759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // When the SDK returns no view nothing is added to the container and no listener event
        // follows.
        if (splashView != null) {
            adContainer.addView(splashView);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
