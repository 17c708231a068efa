/*
 * Wraps a Baidu NativeResponse as a NativeAdData so shared feed-ad code can read its title,
 * description, icon, images and button text and show it. Text and URL getters read straight from
 * the response, while the image list and the video view are built on the first call and then
 * reused. registerClickViews hands the views to the SDK and turns its exposure and click callbacks
 * into notifyAdShown and notifyAdClicked. registerView wraps a single view and takes the same path
 * when a reflective lookup on NativeAdData fails. The Context given at construction is used only
 * to build the video view.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流广告
 */
public class BaiduFeedAd2 extends NativeAdData<NativeResponse> {

    /**
     * Read only by getAdView; when it is null, a video ad gets no view.
     */
    private Context context;

    /**
     * Video view created on the first getAdView call for a video ad and returned again on later
     * calls; it stays null for ads without video.
     */
    public XNativeView nativeView;

    /**
     * The response and listener go to NativeAdData, and the context is stored through setContext.
     */
    public BaiduFeedAd2(Context context, NativeResponse ad, AdListener2 listener) {
        super(ad, listener);
        setContext(context);
    }

    @Override
    public String getDescription() {
        long start = System.currentTimeMillis();
        String description = ad.getDesc();
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Returns the wrapped response as a plain Object; the exposure callback in registerClickViews
     * reads the ad through it and casts it back to NativeResponse.
     */
    public static Object getNativeResponse(BaiduFeedAd2 baiduFeedAd2) {
        long start = System.currentTimeMillis();
        Object nativeResponse = baiduFeedAd2.ad;
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public void setContext(Context context) {
        long start = System.currentTimeMillis();
        this.context = context;
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTagResId() {
        long start = System.currentTimeMillis();
        // The ad mark is a fixed drawable from this module's resources, the same for every ad.
        int logo_l = R.mipmap.ygsdk_baidu_ad_logo;
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logo_l;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> views) {
        long start = System.currentTimeMillis();
        // Nothing is registered when there is no ad or the list is empty, which also keeps
        // views.get(0) below from failing.
        if (null != ad && null != views && views.size() > 0) {
            ViewGroup group = container;

            // The container is marked @NonNull but may still be null here. The first view is then
            // used if it is a ViewGroup, else its parent, else both stay null; root is the view
            // recordImpression gets on exposure.
            View root = container;
            if (group == null) {
                View first = views.get(0);
                if (first instanceof ViewGroup) {
                    group = (ViewGroup) first;
                    root = group;
                } else if (first.getParent() != null) {
                    group = (ViewGroup) first.getParent();
                    root = group;
                } else {
                    root = group = null;
                }
            }
            final View anchor = root;
            ((NativeResponse) ad).registerViewForInteraction(group, views, views, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long start = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this)).recordImpression(anchor);
                    notifyAdShown();
                    long end = System.currentTimeMillis();
                    if (end - start > 1711959455723L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Status changes, union clicks and exposure failures are only logged or ignored;
                // none of them reaches a listener.
                @Override
                public void onADStatusChanged() {
                    long start = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    if (end - start > 1711959455723L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long start = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only this direct click is forwarded to listeners.
                    notifyAdClicked();
                    long end = System.currentTimeMillis();
                    if (end - start > 1711959455723L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long start = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    if (end - start > 1711959455723L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long start = System.currentTimeMillis();
                    long end = System.currentTimeMillis();
                    if (end - start > 1711959455723L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getLogoUrl() {
        long start = System.currentTimeMillis();
        // The logo URL is read twice, once for the log line and once for the return value.
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getBaiduLogoUrl());
        String baiduLogoUrl = ad.getBaiduLogoUrl();
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // Built once: a single main image wins over the multi-picture list. If both are missing,
        // the empty list is still cached, so the response is not asked again. Callers get this
        // same list instance, so changes they make show up on later calls.
        if (null == imageUrls) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(ad.getImageUrl())) {
                imageUrls.add(ad.getImageUrl());
            } else if (((NativeResponse) (ad)).getMultiPicUrls() != null && ((NativeResponse) (ad)).getMultiPicUrls().size() > 0) {
                imageUrls.addAll(((NativeResponse) (ad)).getMultiPicUrls());
            }
        }
        List<String> urls = imageUrls;
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    @Override
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        String iconUrl = ad.getIconUrl();
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        // App ads get the download label and others the detail label, both resolved through the
        // application's resources rather than the stored context.
        int res = isAppAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        final String string = AppManager.getApplication().getResources().getString(res);
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public String getAppName() {
        long start = System.currentTimeMillis();
        String brandName = ad.getBrandName();
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // Only ads with a video URL and a positive duration get a view. Image-only ads return null
        // and leave nativeView untouched.
        if (TextUtils.isEmpty(ad.getVideoUrl()) || ad.getDuration() <= 0) {
            LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (context == null) {
                LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1711959455725L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // Created and rendered only once, so repeated calls return the same view rather than a
            // second player.
            if (nativeView == null) {
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);
                // Colours are ARGB ints: -7829368 is 0xFF888888, opaque grey, and -16777216 is
                // 0xFF000000, opaque black.
                nativeView.setProgressBarColor(-7829368);
                nativeView.setProgressBackgroundColor(-16777216);
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem(ad);
                nativeView.render();
            }
            XNativeView videoView = nativeView;
            long end = System.currentTimeMillis();
            if (end - start > 1711959455725L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return videoView;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void registerView(@NonNull ViewGroup container, @NonNull View view) {
        long start = System.currentTimeMillis();
        boolean found = false;
        // Looks on NativeAdData for a method whose name comes from StringDecoder and which takes a
        // ViewGroup and a List.
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            NativeAdData.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            found = true;

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // If that method exists, nothing more happens here. Only when the lookup throws
        // NoSuchMethodException is the single view wrapped in a list and sent through
        // registerClickViews.
        if (!found) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
            registerClickViews(container, clickViews);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String title = ad.getTitle();
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isAppAd() {
        long start = System.currentTimeMillis();
        // Action type 2 counts as an app ad and every other value does not; getButtonText picks
        // its label from this.
        boolean download = ad.getAdActionType() == 2;
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return download;
    }

    @Override
    public String getAdSource() {
        long start = System.currentTimeMillis();
        // The source name is a fixed string from StringDecoder, the same for every instance.
        String source = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public void prepareAd() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1711959455725L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
