/*
 * Wraps a Baidu native ad response in the NativeAdData interface: the getters forward to the
 * response, and getAdView lazily builds and caches one XNativeView for it. registerView and
 * registerClickViews hand the given views to the response for interaction tracking, and its
 * exposure and click callbacks are turned into notifyAdShown and notifyAdClicked. A context must
 * be set, through the constructor or setContext, before getAdView can build the view. Every method
 * also times its own body and prints only when that elapsed time passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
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
 * The type argument fixes the wrapped ad as a NativeResponse, so every getter can call the SDK's
 * accessors on the inherited ad field directly.
 */
public class BaiduNativeAd2 extends NativeAdData<NativeResponse> {
    /**
     * Created on the first getAdView call that has a context, then returned unchanged on later
     * calls, so the view is configured and rendered once per ad.
     */
    private XNativeView nativeView;
    /**
     * Needed only to construct the XNativeView; while it is null, getAdView logs a warning and
     * returns null instead of a view.
     */
    private Context context;

    public BaiduNativeAd2(Context context, NativeResponse ad, AdListener2 adListener) {
        super(ad, adListener);
        setContext(context);
    }

    @Override
    public String getTitle() {
        long current = System.currentTimeMillis();
        String title = ad.getTitle();
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long current = System.currentTimeMillis();
        String description = ad.getDesc();
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getAdSource() {
        long current = System.currentTimeMillis();
        // The source label is a fixed decoded string and does not come from the response.
        String source = StringDecoder.decode(new byte[]{}, new byte[]{});
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public void prepareAd() {
        long current = System.currentTimeMillis();
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTagResId() {
        long current = System.currentTimeMillis();
        // The ad tag is a local mipmap resource id, not a URL from the response.
        int ygsdk_baidu_ad_logo = R.mipmap.ygsdk_baidu_ad_logo;
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ygsdk_baidu_ad_logo;
    }

    @Override
    public String getIconUrl() {
        long current = System.currentTimeMillis();
        String iconUrl = ad.getIconUrl();
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long current = System.currentTimeMillis();
        // The list is built once into the inherited imageUrls field and reused on later calls. A
        // single image URL wins over the multi-picture list: with an image "a" and pictures [b, c]
        // the result is [a]. With neither, an empty list is cached and the response is not queried
        // again.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(ad.getImageUrl())) {
                imageUrls.add(ad.getImageUrl());
            } else if (ad.getMultiPicUrls() != null && ad.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(ad.getMultiPicUrls());
            }
        }
        List<String> last = imageUrls;
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return last;
    }

    @Override
    public String getAppName() {
        long current = System.currentTimeMillis();
        String brandName = ad.getBrandName();
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getLogoUrl() {
        long current = System.currentTimeMillis();
        String logoUrl = ad.getBaiduLogoUrl();
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    public void setContext(Context context) {
        long current = System.currentTimeMillis();
        this.context = context;
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getAdView() {
        long current = System.currentTimeMillis();
        // Without a context no view can be built, so this branch is the only one that returns a
        // view.
        if (context != null) {
            if (nativeView == null) {
                nativeView = new XNativeView(context);
                // 配置视频播放属性
                //显示进度条
                nativeView.setShowProgress(true);
                // 设置进度条颜色
                nativeView.setProgressBarColor(0xFF888888);
                // 设置进度条背景色
                nativeView.setProgressBackgroundColor(0xFF000000);
                // 设置进度条高度
                nativeView.setProgressHeightInDp(1);
                // The response is attached before render so the view draws this ad's content;
                // later calls skip this whole block and reuse the rendered view.
                nativeView.setNativeItem(ad);
                nativeView.render();
            }
            XNativeView last = nativeView;
            long time = System.currentTimeMillis() - current;
            if (time > 1711959455726L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return last;
        }
        // Reached only when no context was ever set; callers receive null and must handle it.
        LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void registerView(@NonNull final ViewGroup container, @NonNull View mediaView) {
        long current = System.currentTimeMillis();
        boolean methodExit = true;
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // getDeclaredMethod looks only at methods declared by NativeAdData itself, with
            // parameters (ViewGroup, List), and ignores its superclasses. When the lookup
            // succeeds, this method registers nothing.
            NativeAdData.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            methodExit = false;
            e.printStackTrace();
        }
        // 父类缺少该注册方法时，直接以传入的视图注册交互
        if (!methodExit) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // In that case mediaView becomes the only clickable view and goes through
            // registerClickViews, so it gets the same exposure and click callbacks.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(mediaView);
            registerClickViews(container, clickViews);
        }
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAppAd() {
        long current = System.currentTimeMillis();
        // Returns true only when the SDK action type equals 2; getButtonText uses this to choose
        // between its two labels.
        boolean download = ad.getAdActionType() == 2;
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return download;
    }

    @Override
    public String getButtonText() {
        long current = System.currentTimeMillis();
        int id;
        if (isAppAd()) {
            id = R.string.baidu_ad_btn_ad_download;
        } else {
            id = R.string.baidu_ad_btn_ad_detail;
        }
        // The label is read from the application's resources through AppManager, so it works
        // without the field context being set.
        Resources resources = AppManager.getApplication().getResources();
        String text = resources.getString(id);
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> views) {
        long current = System.currentTimeMillis();
        // With no ad or an empty view list nothing is registered, and no shown or clicked
        // notification can follow.
        if (ad != null && views != null && views.size() > 0) {
            // Although annotated non-null, a null container is handled: the first view is used if
            // it is a ViewGroup, otherwise its parent. Registration goes ahead even if both are
            // missing and the container stays null.
            if (container == null) {
                View view = views.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    // The parent is cast to ViewGroup without a check.
                    container = (ViewGroup) view.getParent();
                } else {
                    container = null;
                }
            }
            // The final container is captured so the exposure callback can record the impression
            // on it.
            final View clickView = container;
            ((NativeResponse) ad).registerViewForInteraction(container,
                    views, views, new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onADExposed() {
                            long current = System.currentTimeMillis();
                            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            ((NativeResponse) ad).recordImpression(clickView);
                            notifyAdShown();
                            long time = System.currentTimeMillis() - current;
                            if (time > 1711959455731L) {
                                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClick() {
                            long current = System.currentTimeMillis();
                            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            notifyAdClicked();
                            long time = System.currentTimeMillis() - current;
                            if (time > 1711959455731L) {
                                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADExposureFailed(int i) {
                            long current = System.currentTimeMillis();
                            long time = System.currentTimeMillis() - current;
                            if (time > 1711959455731L) {
                                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                            long current = System.currentTimeMillis();
                            long time = System.currentTimeMillis() - current;
                            if (time > 1711959455731L) {
                                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long current = System.currentTimeMillis();
                            long time = System.currentTimeMillis() - current;
                            if (time > 1711959455731L) {
                                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        }
        long time = System.currentTimeMillis() - current;
        if (time > 1711959455726L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
