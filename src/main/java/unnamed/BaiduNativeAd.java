/*
 * Wraps a Baidu NativeResponse as a NativeAdData so the shared ad layer can read the ad's text,
 * images, icon, logo and button label, and can register views for it. View registration goes from
 * registerView, which wraps one view in a list, into registerClickViews, which picks a container
 * and hands it and the list to the SDK together with a listener. That listener turns the SDK's
 * exposure callback into recordImpression followed by notifyAdShown, and its click callback into
 * notifyAdClicked. Every getter reads the response held in the inherited ad field, and
 * getImageUrls also caches its result in the inherited imageUrls field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAdData<NativeResponse> {
    /**
     * Registers only when a response exists and the list holds at least one view; otherwise it
     * returns without calling the SDK. When container is null, the first clickable view takes its
     * place: a ViewGroup is used as it is, and any other view supplies its parent, cast to
     * ViewGroup. For example, with container null and a TextView inside a LinearLayout as the
     * first entry, the LinearLayout becomes both the registration container and the view later
     * passed to recordImpression.
     */
    @Override
    public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        Object object;
        // Starts as the given container and is updated together with container whenever a
        // substitute is taken from the first clickable view.
        View mAcceptedView2 = container;
        long startTime = System.currentTimeMillis();
        {
            if ((((ad) != null) && (clickableViews != null)
            ) && ((clickableViews.size() > 0))) {
                if (container == null) {
                    object = clickableViews.get((0));
                    if (object instanceof ViewGroup) {
                        container = ((ViewGroup) (object));
                        mAcceptedView2 = container;
                    } else {
                        if (((View) object).getParent() != null) {
                            container = ((ViewGroup) (((View) object).getParent()));
                            mAcceptedView2 = container;
                        }
                    }
                }
                // Copied into a local because the anonymous listener can capture only effectively
                // final locals, and both container and mAcceptedView2 may be reassigned above.
                View finalContainer = mAcceptedView2;
                ((NativeResponse) (ad)).registerViewForInteraction(container, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
                    // On exposure, the impression is recorded against the container chosen above,
                    // and only then is the shared layer told that the ad was shown. The response
                    // is reached through the static getNativeResponse.
                    @Override
                    public void onADExposed() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ((NativeResponse) (BaiduNativeAd.getNativeResponse(BaiduNativeAd.this))).recordImpression(finalContainer);
                        BaiduNativeAd.this.notifyAdShown();
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > (1711959455724L)) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The error code i is ignored and no listener is notified.
                    @Override
                    public void onADExposureFailed(int i) {
                        long startTime = System.currentTimeMillis();
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > (1711959455724L)) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A click is logged and reported through notifyAdClicked; no impression is
                    // recorded here.
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        BaiduNativeAd.this.notifyAdClicked();
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > (1711959455724L)) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Union clicks are received, but nothing is forwarded to the shared layer.
                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > (1711959455724L)) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Status changes are received, but nothing is forwarded to the shared layer.
                    @Override
                    public void onADStatusChanged() {
                        long startTime = System.currentTimeMillis();
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > (1711959455724L)) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > (1711959455731L)) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Static accessor for the inherited ad field, typed as Object; the exposure callback casts the
     * result back to NativeResponse.
     */
    public static Object getNativeResponse(BaiduNativeAd baiduNativeAd) {
        long startTime = System.currentTimeMillis();
        Object nativeResponse = baiduNativeAd.ad;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Uses reflection on NativeAdData itself to look up a declared method that takes a ViewGroup
     * and a List. getDeclaredMethod sees only members declared directly on that class, not
     * inherited ones. If the lookup throws, the stack trace is printed, method stays null, and the
     * single view goes to registerClickViews in a one-element list. If the lookup succeeds, this
     * call registers nothing.
     */
    @Override
    public void registerView(@NonNull ViewGroup container, @NonNull View clickableView) {
        long startTime = System.currentTimeMillis();
        Method method = (null);
        try {
            method = NativeAdData.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Register directly only when the parent class does not declare the list-based method
        if (method == null) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickableView);
            registerClickViews(container, clickableViews);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when the SDK action type equals 2; getButtonText uses this result to choose
     * between the download label and the detail label.
     */
    @Override
    public boolean isAppAd() {
        long l = System.currentTimeMillis();
        boolean downloadAd = ad.getAdActionType() == 2;
        long l2 = System.currentTimeMillis();
        long l3 = l2 - l;
        if (l3 > (1711959455731L)) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return downloadAd;
    }

    /**
     * Returns a fixed name produced by StringDecoder, independent of the response.
     */
    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceName;
    }

    /**
     * Passes the response's title through unchanged.
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = ad.getTitle();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * The description comes from the response's getDesc.
     */
    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String desc = ad.getDesc();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    /**
     * The app name is taken from the response's brand name.
     */
    @Override
    public String getAppName() {
        long startTime = System.currentTimeMillis();
        String brandName = ad.getBrandName();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    /**
     * The list is built on the first call and then reused, so later calls return the same list
     * object. A non-empty single image URL wins, and the list then holds only that URL. Otherwise
     * every multi-picture URL is copied in, and if neither kind exists the cached list stays
     * empty. For example, an empty image URL with multi-picture URLs a and b yields [a, b].
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Null means the list has not been built yet; an empty list is still a cached result and
        // is not rebuilt.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(ad.getImageUrl())) {
                // 大图
                imageUrls.add(ad.getImageUrl());
            } else if (((NativeResponse) ad).getMultiPicUrls() != null && ((NativeResponse) ad).getMultiPicUrls().size() > 0) {
                // 图片集合
                imageUrls.addAll(((NativeResponse) ad).getMultiPicUrls());
            }
        }
        List<String> imageUrlList = imageUrls;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrlList;
    }

    /**
     * The icon URL is read from the response on each call, not cached.
     */
    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = ad.getIconUrl();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }


    /**
     * Shown events reach the shared layer from the exposure callback in registerClickViews, not
     * from this method.
     */
    public void onAdShown() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the Baidu logo packaged in this module's mipmap resources, unlike getLogoUrl, which
     * reads a URL from the response.
     */
    @Override
    public int getAdTagResId() {
        long startTime = System.currentTimeMillis();
        int logoResId = R.mipmap.ygsdk_baidu_ad_logo;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoResId;
    }

    /**
     * The logo URL comes from the response's getBaiduLogoUrl and may differ per ad.
     */
    @Override
    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();
        String logoUrl = ad.getBaiduLogoUrl();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    /**
     * The label is read from the application's resources, so AppManager.getApplication() must
     * return a live application before this runs. The app-ad case gets the download string, and
     * every other action type gets the detail string.
     */
    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String actionButtonText = AppManager.getApplication().getResources().getString(this.isAppAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionButtonText;
    }

    /**
     * Always returns null; this wrapper exposes the ad only through its getters and view
     * registration.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > (1711959455731L)) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (null);
    }

    /**
     * The response given here is the one that every getter and both registration methods read
     * later.
     */
    public BaiduNativeAd(NativeResponse ad, AdListener2 adListener) {
        super(ad, adListener);
    }
}
