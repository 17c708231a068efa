/*
 * Adapts one NativeUnifiedADData from the ad SDK to the app's NativeAdData contract, reading its
 * title, description, image and icon URLs and app name, and binding it to the caller's views. Call
 * getAdView before registerView or registerClickViews if video should play: getAdView creates the
 * MediaView only for pattern type 2, and registration binds a media view only if one already
 * exists. Registration finds or creates a NativeAdContainer, binds the click views and attaches an
 * event listener. That listener passes clicks and exposures to notifyAdClicked and notifyAdShown
 * and sends errors to EventTracker2 with the placement, position and source tag held here; destroy
 * releases the SDK object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument makes the inherited ad field a NativeUnifiedADData; every getter below
 * dereferences it without a null check, and only destroy tests it for null.
 */
public class NativeAdWrapper extends NativeAdData<NativeUnifiedADData> {

    /**
     * Computed once per class from 15f by TimedConverter.timedFloor, and used as both width and
     * height of the small click view that registerClickViews creates when no NativeAdContainer
     * ancestor exists.
     */
    private static final int IMAGE_SIZE_DP = TimedConverter.timedFloor(15f);
    /**
     * Not final because registerClickViews replaces a null value with a default VideoOption the
     * first time it binds a media view, and later calls reuse that instance.
     */
    private VideoOption videoOption;
    private final String placementId;
    private final String adPosId;
    /**
     * Only the static getAdSource(NativeAdWrapper) returns this value; the instance getAdSource()
     * ignores it.
     */
    private final String sourceTag;
    /**
     * Stays null until getAdView sees pattern type 2; registerClickViews binds video only when
     * this is non-null.
     */
    private MediaView mediaView;

    /**
     * Passing a null VideoOption leaves the choice to registerClickViews, which builds a default
     * one when a media view is bound.
     */
    public NativeAdWrapper(NativeUnifiedADData mData, String placementId, String adPosId, String sourceTag, AdListener2 adListener) {
        this(mData, null, placementId, adPosId, sourceTag, adListener);
    }

    public NativeAdWrapper(NativeUnifiedADData mData, VideoOption videoOption, String placementId, String adPosId, String sourceTag, AdListener2 adListener) {
        super(mData, adListener);
        this.placementId = placementId;
        this.adPosId = adPosId;
        this.sourceTag = sourceTag;
        this.videoOption = videoOption;
    }

    // Looks up to six levels of ancestors for an existing NativeAdContainer
    private NativeAdContainer findAdContainer(ViewGroup container) {
        // The search starts at the container's parent and never tests the container itself; the
        // loop tests the parent through the sixth ancestor, and the final instanceof check also
        // tests the seventh ancestor reached by the last step, stopping early at the first null
        // parent.
        long l = System.currentTimeMillis();
        ViewParent viewParent = container.getParent();
        for (int i = 0; i <= 5; i++) {
            if (viewParent instanceof NativeAdContainer) {
                break;
            }

            if (viewParent == null) {
                break;
            }

            viewParent = viewParent.getParent();
        }
        if (viewParent instanceof NativeAdContainer) {
            long cost = System.currentTimeMillis() - l;

            if (cost > 1711959456311l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return (NativeAdContainer) viewParent;
        } else {
            long cost = System.currentTimeMillis() - l;

            if (cost > 1711959456311l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A null result makes registerClickViews create and attach a new NativeAdContainer
            // inside the container.
            return null;
        }

    }

    @Override
    public String getDescription() {
        long l = System.currentTimeMillis();
        String str = ad.getDesc();
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    
    public String getSourceLabel() {
        long l = System.currentTimeMillis();
        // The result depends on neither the wrapped ad nor any field of this object.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public void destroy() {
        long l = System.currentTimeMillis();
        // Exceptions from the SDK's destroy are swallowed, so this method does not throw even if
        // the ad is in a bad state; a null ad is skipped.
        if (ad != null) {
            try {
                ad.destroy();
            } catch (Exception ignored) {

            }

        }
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getRenderType() {

        long l = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns 0 regardless of the ad's pattern type.
        return 0;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long l = System.currentTimeMillis();
        // Nothing is bound, and no listener is attached, when the container is null or the click
        // list is null or empty.
        if (container == null || (clickViews == null || clickViews.size() <= 0)) {
            long cost = System.currentTimeMillis() - l;

            if (cost > 1711959456311l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
//构建可以点击的广告的容器根布局
        Context context = container.getContext();
        // An existing NativeAdContainer ancestor lets the caller's own click views be bound
        // directly, without changing the view tree.
        NativeAdContainer adContainer = findAdContainer(container);

        // By default the caller's list is what the SDK binds; the branch below replaces it with a
        // single created view.
        List<View> mClickViews = clickViews;

        // Without an ancestor container, one is created and added to the container with -1 for
        // both sizes, which is MATCH_PARENT in ViewGroup.LayoutParams. Every call that reaches
        // this branch adds one more container.
        if (adContainer == null) {
            adContainer = new NativeAdContainer(context);
            container.addView(adContainer, -1, -1);
            View clickView = new View(context);
            mClickViews = new ArrayList<>();
            mClickViews.add(clickView);
            // The SDK sees only this small created view as clickable; the caller's views are not
            // bound in this branch.
            adContainer.addView(clickView, IMAGE_SIZE_DP, IMAGE_SIZE_DP);
            final View finalClickView = clickView;
            // Only the first caller view gets a listener; with three views passed, clicks on the
            // second and third are not forwarded. The listener replaces any listener already set
            // on that view.
            clickViews.get(0).setOnClickListener(v -> {
                long l2 = System.currentTimeMillis();
                finalClickView.performClick();
                // The click is also reported to the Sensors Data auto-track helper, because
                // setting a listener by lambda may bypass its automatic click capture.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long cost2 = System.currentTimeMillis() - l2;

                if (cost2 > 1711959456311l) {
                    System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

        }

        // The logged count is the caller's list size, even when only the one created view is
        // actually bound.
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickViews.size());
        // The third argument, layout parameters, is passed as null.
        ad.bindAdToView(context, adContainer, null, mClickViews);

        // Each registration sets a new listener on the same SDK object, so calling
        // registerClickViews again replaces the previous one.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                long l = System.currentTimeMillis();
                notifyAdClicked();
                long cost = System.currentTimeMillis() - l;

                if (cost > 1711959456311l) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long l = System.currentTimeMillis();
                // For error code 5004 with message "x", the report text is 5004, then the decoded
                // separator, then "x".
                String message = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // The static accessors are used because this anonymous class reads the outer
                // fields through NativeAdWrapper.this; status 1 is passed as given, with the
                // source tag rather than getAdSource().
                EventTracker2.getInstance(AppManager.getApplication()).reportAdStatus(1, getPlacementId(NativeAdWrapper.this), getAdPosId(NativeAdWrapper.this), getAdSource(NativeAdWrapper.this), message);
                long cost = System.currentTimeMillis() - l;

                if (cost > 1711959456311l) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long l = System.currentTimeMillis();
                // Exposure reports come only from this SDK callback, not from view attachment.
                notifyAdShown();
                long cost = System.currentTimeMillis() - l;

                if (cost > 1711959456311l) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Status changes are received but not passed on.
            @Override
            public void onADStatusChanged() {
                long l = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - l;

                if (cost > 1711959456311l) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

//绑定媒体容器
        if (mediaView != null) {

            // The default built here is stored in the field, so a later registration reuses it
            // instead of building a new one.
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // Every media callback only measures its own elapsed time; no video event reaches the
            // ad listener.
            ad.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoClicked() {
                    long l = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - l;

                    if (cost > 1711959456311l) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long l = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - l;

                    if (cost > 1711959456311l) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long l = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - l;

                    if (cost > 1711959456311l) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoInit() {
                    long l = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - l;

                    if (cost > 1711959456311l) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int i) {
                    long l = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - l;

                    if (cost > 1711959456311l) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long l = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - l;

                    if (cost > 1711959456311l) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long l = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - l;

                    if (cost > 1711959456311l) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long l = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - l;

                    if (cost > 1711959456311l) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long l = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - l;

                    if (cost > 1711959456311l) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long l = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - l;

                    if (cost > 1711959456311l) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long l = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - l;

                    if (cost > 1711959456311l) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long l = System.currentTimeMillis();
        // The list is built once and cached in the inherited imageUrls field, so later changes in
        // the SDK object are not seen.
        if (imageUrls == null) {
            List<String> urls = new ArrayList<>();
            List<String> imgList = ad.getImgList();
//获取多图
            if (imgList == null || imgList.isEmpty()) {
                // With no multi-image list, the single image URL is used even if it is null,
                // giving a one-element list such as [null].
                urls.add(ad.getImgUrl());
            } else {
                urls.addAll(imgList);
            }
            // An already-set imageUrls, including one set elsewhere, is returned as is.
            imageUrls = urls;
        }
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getIconUrl() {
        long l = System.currentTimeMillis();
        String url = ad.getIconUrl();
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    public String getAdSource() {

        long l = System.currentTimeMillis();
        // Returns a value fixed by this method, independent of the ad and of sourceTag.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getTitle() {
        long l = System.currentTimeMillis();
        String title = ad.getTitle();
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public View getAdView() {

        long l = System.currentTimeMillis();
        // Pattern type 2 is the only type that gets a view here; repeated calls return the same
        // MediaView.
        if (ad.getAdPatternType() == 2) {
            if (mediaView == null) {
                // Uses the application context rather than an activity context, so the view holds
                // no reference to an activity.
                mediaView = new MediaView(AppManager.getApplication());
            }
            long cost = System.currentTimeMillis() - l;

            if (cost > 1711959456311l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mediaView;

        } else {
            long cost = System.currentTimeMillis() - l;

            if (cost > 1711959456311l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Callers get null for every other pattern type, and registerClickViews then skips
            // media binding.
            return null;
        }
    }

    @Override
    public void registerView(@NonNull ViewGroup container, @NonNull View clickView) {
        long l = System.currentTimeMillis();
        boolean hasMethod = false;

        try {
//判断父类中有没有下面的方法
            NativeAdData.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // When the method is found, this call binds nothing; when it is not, the single view is
        // wrapped in a list and sent through registerClickViews.
        if (!hasMethod) {
//           没有找到方法的时候，兼容处理
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickList = new ArrayList<>();
            clickList.add(clickView);
            registerClickViews(container, clickList);
        }
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAppName() {
        long l = System.currentTimeMillis();
        // getAppMiitInfo is called up to three times; the name is used only if the info exists and
        // its name is non-empty.
        if (ad.getAppMiitInfo() != null && !TextUtils.isEmpty(ad.getAppMiitInfo().getAppName())) {
            String appName = ad.getAppMiitInfo().getAppName();
            long cost = System.currentTimeMillis() - l;

            if (cost > 1711959456311l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        }
        // Falls back to the ad title, so a missing or empty app name yields the same text as
        // getTitle.
        String title = ad.getTitle();
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isAppAd() {
        long l = System.currentTimeMillis();
        boolean appAd = ad.isAppAd();
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appAd;
    }

    /**
     * These static accessors let the anonymous event listener read private fields of the outer
     * instance; a null wrapper throws NullPointerException.
     */
    public static String getAdPosId(NativeAdWrapper wrapper) {
        long l = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper.adPosId;
    }

    public static String getPlacementId(NativeAdWrapper wrapper) {
        long l = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper.placementId;
    }

    /**
     * Returns the constructor's sourceTag, which can differ from the instance method
     * getAdSource().
     */
    public static String getAdSource(NativeAdWrapper wrapper) {
        long l = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - l;

        if (cost > 1711959456311l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper.sourceTag;
    }
}
