/*
 * Adapts a TTNativeAd to the NativeAdData contract the rest of the program reads. Text, icon,
 * image and view getters read straight from the wrapped ad, with small fallbacks for missing or
 * empty values. registerClickViews hands the caller's views to the SDK and turns its click and
 * show callbacks into notifyAdClicked and notifyAdShown, while registerView routes a single view
 * through that method depending on a reflective check of the base class. Each method also times
 * itself and prints the elapsed milliseconds only past a fixed constant.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NativeAdWrapper3 extends NativeAdData<TTNativeAd> {
    /**
     * Loader this ad came from, stored as passed to the constructor and public for other code to
     * read.
     */
    public AdLoader adLoader;


    public NativeAdWrapper3(TTNativeAd ttNativeAd, AdListener2 adListener2, AdLoader adLoader) {
        super(ttNativeAd, adListener2);
        this.adLoader = adLoader;
    }


    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = ad.getDescription();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        try {
            // Any exception from the SDK's destroy is swallowed, so this method always returns
            // normally and still runs its timing check.
            ad.destroy();
        } catch (Exception e) {
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTagResId() {
        long startTime = System.currentTimeMillis();
        // Returns a fixed drawable resource id from the module's R class rather than anything read
        // from the ad.
        int ygsdk_csj_ad_tag = R.drawable.ygsdk_csj_ad_tag;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ygsdk_csj_ad_tag;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup2;
        // Nothing is registered when the ad is missing or the view list is null or empty; only the
        // timing check then runs.
        if (ad != null && list != null && list.size() > 0) {
            if (viewGroup == null) {
                // No container given: use the first view itself or its parent
                View view = list.get(0);
                // A non-null parent is cast to ViewGroup; when the first view is neither a group
                // nor attached to a parent, null is passed on as the container.
                viewGroup2 = view instanceof ViewGroup ? (ViewGroup) view : view.getParent() != null ? (ViewGroup) view.getParent() : null;
            } else {
                viewGroup2 = viewGroup;
            }
            // Two independent copies of the caller's list, holding the same views in the same
            // order, serve as the SDK's click views and creative views, so the caller's own list
            // is never handed over.
            ArrayList arrayList = new ArrayList<>(list);
            ArrayList arrayList2 = new ArrayList<>(list);
            // A new AppDownloadListener is attached on every registration, before the views are
            // registered.
            ad.setDownloadListener(new AppDownloadListener());
            ((TTNativeAd) ad).registerViewForInteraction(viewGroup2, arrayList, arrayList2, new TTNativeAd.AdInteractionListener() {
                // Ordinary clicks and creative clicks both end in notifyAdClicked, so listeners of
                // this wrapper cannot tell them apart.
                @Override
                public void onAdClicked(View view, TTNativeAd tTNativeAd) {
                    long startTime = System.currentTimeMillis();
                    NativeAdWrapper3.this.notifyAdClicked();
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1711959456562L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
                    long startTime = System.currentTimeMillis();
                    NativeAdWrapper3.this.notifyAdClicked();
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1711959456562L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The SDK's show callback is the only path in this class that reports an
                // impression.
                @Override
                public void onAdShow(TTNativeAd tTNativeAd) {
                    long startTime = System.currentTimeMillis();
                    NativeAdWrapper3.this.notifyAdShown();
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1711959456562L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456548L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Built once and cached in the inherited imageUrls field, so later calls return the same
        // list object; an ad with two images yields their two URLs in SDK order, and a null image
        // list leaves an empty list cached.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<TTImage> imageList = ((TTNativeAd) ad).getImageList();
            if (imageList != null) {
                for (TTImage tTImage : imageList) {
                    imageUrls.add(tTImage.getImageUrl());
                }
            }
        }
        List<String> imageUrls2 = imageUrls;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls2;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        TTImage icon = ad.getIcon();
        String imageUrl;
        // A missing icon yields null rather than an empty string; each branch runs its own timing
        // check before returning.
        if (icon != null) {
            imageUrl = icon.getImageUrl();
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1711959456549L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imageUrl;
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String buttonText = ad.getButtonText();
        // A null or empty label, as judged by TextUtils.isEmpty, is swapped for a fixed decoded
        // default.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public String getAppName() {
        long startTime = System.currentTimeMillis();
        // The app name is taken from the ad's source field.
        String source = ad.getSource();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        Map<String, Object> mediaExtraInfo = ((TTNativeAd) ad).getMediaExtraInfo();
        String str = "";
        // The value sits in a JSONObject stored under a decoded key of the extra info map. A null
        // map gives an empty string; a missing entry or one of another type throws inside the try
        // and also gives an empty string, and an object without the field yields optString's empty
        // default.
        if (mediaExtraInfo != null) {
            try {
                str = ((JSONObject) mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                str = "";
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View adView = ad.getAdView();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public void registerView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long startTime = System.currentTimeMillis();
        // Reflection looks for a method with a decoded name and a ViewGroup and List signature
        // declared on NativeAdData itself; when found, this method registers nothing and only
        // times itself.
        boolean methodFound = false;
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only falls back to registerViews when the base class lacks the looked-up method
        try {
            NativeAdData.class.getDeclaredMethod(decode, new Class[]{ViewGroup.class, List.class});
            methodFound = true;
        } catch (NoSuchMethodException e2) {
            // The miss is printed as a stack trace before the warning and the single-view
            // fallback.
            e2.printStackTrace();
        }
        if (!methodFound) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wrapping the one view in a list sends it through registerClickViews with the same
            // null and empty checks as a batch.
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(view);
            registerClickViews(viewGroup, arrayList);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456548L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = ad.getTitle();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isAppAd() {
        long startTime = System.currentTimeMillis();
        // Only an interaction type of exactly 4 counts as an app ad; every other value returns
        // false.
        boolean z = ad.getInteractionType() == 4;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public String getAdType() {
        long startTime = System.currentTimeMillis();
        // A fixed decoded label, identical for every instance and independent of the wrapped ad.
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456549L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }


}
