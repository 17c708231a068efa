/*
 * Adapts a Kuaishou SDK KsNativeAd to the NativeAdData contract, so the rest of the ad layer can
 * read the ad's text, images, icon and video and bind views for clicks. Most getters read straight
 * from the wrapped ad in the inherited ad field, while getImageUrls builds its list once and keeps
 * it in imageUrls. Click and impression events reach the base class only after registerClickViews
 * hands the views to the SDK, either directly or through the fallback in registerView. The SDK
 * listener then calls notifyAdClicked and notifyAdShown.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAd extends NativeAdData<KsNativeAd> {

    /**
     * Passes the SDK ad and listener up to the base class. Most methods below dereference the
     * inherited ad without a null check, and registerClickViews is the only one that guards
     * against a null ad.
     */
    public KuaishouNativeAd(KsNativeAd ad, AdListener2 userListener) {
        super(ad, userListener);
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = this.ad.getAdDescription();
        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getFallbackText() {
        long startTime = System.currentTimeMillis();
        // Returns a fixed decoded string that does not depend on the wrapped ad.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public void prepareAd() {
        long startTime = System.currentTimeMillis();
        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTagResId() {
        long startTime = System.currentTimeMillis();
        // The tag drawable comes from this module's own resources, not from the SDK ad.
        int tagResId = R.drawable.ygsdk_kuaishou_ad_tag;
        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagResId;
    }

    /**
     * Hands back the same SDK instance that this wrapper holds, for callers that need calls
     * specific to Kuaishou.
     */
    public KsNativeAd getNativeAd(){
        long startTime = System.currentTimeMillis();
        KsNativeAd nativeAd = this.ad;
        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> views) {
        long startTime = System.currentTimeMillis();
        // A null ad or an empty view list leaves nothing to bind, so the method returns without
        // registering any SDK listener.
        if (this.ad == null || views == null || views.size() <= 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Without a container, fall back to the first view or its parent
        if (container == null) {
            // Example: if the list starts with a TextView inside a FrameLayout, the FrameLayout
            // becomes the container. If it starts with a LinearLayout, that LinearLayout itself is
            // used.
            View firstView = views.get(0);
            if (firstView instanceof ViewGroup) {
                container = (ViewGroup) firstView;
            } else if (firstView.getParent() != null) {
                container = (ViewGroup) firstView.getParent();
            } else {
                // A first view that is not a ViewGroup and has no parent leaves the container
                // null, and null is what the SDK then receives.
                container = null;
            }
        }

        // The SDK receives the chosen container and the caller's view list unchanged. This
        // listener is the only path by which clicks and impressions reach the base class.
        this.ad.registerViewForInteraction(container, views, new KsNativeAd.AdInteractionListener() {
            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener dialogInterface) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Returns false and ignores the dialog listener it is given, so this wrapper adds
                // no download-dialog handling of its own.
                return false;
            }

            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                long startTime = System.currentTimeMillis();
                // Forwards each SDK click to the base class. The clicked view and ad arguments are
                // not passed on.
                notifyAdClicked();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                long startTime = System.currentTimeMillis();
                // Forwards the SDK impression to the base class.
                notifyAdShown();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The list is built on the first call only, and later calls return the same list object,
        // even if it stayed empty because the SDK gave no image list. Example: an ad with two
        // images yields a two-element list, in the SDK's order, on every call.
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
            List<KsImage> ksImages = ((KsNativeAd) this.ad).getImageList();
            if (ksImages != null) {
                for (KsImage image : ksImages) {
                    this.imageUrls.add(image.getImageUrl());
                }
            }
        }
        List<String> list = this.imageUrls;
        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String appIconUrl = this.ad.getAppIconUrl();
        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String actionText = this.ad.getActionDescription();

        // TextUtils.isEmpty is true for both null and a zero-length string, so either case falls
        // back to a fixed decoded label.
        if (TextUtils.isEmpty(actionText)) {
            actionText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionText;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String adSource = this.ad.getAdSource();
        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Builds a new config with sound disabled on every call, so the video starts muted. The
        // view is created with the application context from AppManager rather than an activity
        // context.
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        videoPlayConfig.setVideoSoundEnable(false);
        View videoView = this.ad.getVideoView(AppManager.getApplication(), videoPlayConfig);
        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    @Override
    public void registerView(@NonNull ViewGroup adViewBox, @NonNull View triggerView) {
        long startTime = System.currentTimeMillis();
        // Records whether NativeAdData itself declares a method, named by a decoded string, that
        // takes a ViewGroup and a List.
        boolean callDefaultBindAdViewMethod = false;
        try {
            // getDeclaredMethod looks only at methods declared directly on NativeAdData, not
            // inherited ones. A match sets the flag, and a miss throws NoSuchMethodException,
            // whose stack trace is printed.
            NativeAdData.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            callDefaultBindAdViewMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // This method binds views only when that method is missing: it logs a warning and
        // registers triggerView as the single click view inside adViewBox. When the method exists,
        // no registration happens here.
        if (!callDefaultBindAdViewMethod) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(triggerView);
            registerClickViews(adViewBox, clickViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAppName() {
        long startTime = System.currentTimeMillis();
        String appName = this.ad.getAppName();
        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public boolean isAppAd() {
        long startTime = System.currentTimeMillis();
        // True only when the SDK interaction type equals 1, and any other value counts as not an
        // app ad.
        boolean isApp = this.ad.getInteractionType() == 1;
        long l = System.currentTimeMillis() - startTime;
        if (l > 1711959455747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isApp;
    }
}
