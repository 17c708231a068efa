/*
 * Base renderer that inflates a native ad layout and fills its views from a NativeAdData object.
 * Subclasses supply the layout id and the concrete views through getter hooks, and the constructor
 * inflates the layout before calling setupImageStyle. Extras bound through bindExtras supply
 * fallback text for an empty title or description, so bindExtras has to run before setNativeDate
 * for that fallback to apply. setNativeDate fills the views, notifies the listener, may add a
 * shake overlay, tags the banner container, and then hands the container and clickable views to
 * the ad data for registration.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告模板基础类
 */
public abstract class BaseNativeAdRender implements AdResult {
    /**
     * Debug flag constants; nothing in this class reads them.
     */
    public static final boolean DEBUG_ENABLED = true;
    public static final boolean DEBUG_DISABLED = false;
    /**
     * Inflated layout, kept detached from the parent; subclasses look up their views inside it.
     */
    public ViewGroup rootView;
    public NativeAdListener listener;
    /**
     * Set through the AdResult setters; this class stores these three flags but reads none of
     * them.
     */
    public boolean hasBeenShown;
    public boolean touchable;
    public boolean autoPlay;

    /**
     * Turns on the shake layer in setNativeDate; shakeType only matters when the subclass has no
     * shake container.
     */
    private boolean shakeEnabled;
    /**
     * Fallback texts taken from the extras map; the primary one wins whenever it is non-empty.
     */
    private String primaryText;
    private String secondaryText;
    private int shakeType;
    private Context context;

    public BaseNativeAdRender(Context context, ViewGroup parent) {
        // The application context is kept, so the render does not hold on to the context passed
        // in, while inflation below still uses that passed context.
        this.context = context.getApplicationContext();
        this.rootView = (ViewGroup) LayoutInflater.from(context)
                .inflate(getLayoutId(), parent, false);

        // rootView is assigned first, so an override of this hook can already search it, even
        // though the override runs before the subclass constructor body.
        setupImageStyle();
    }

    /**
     * 获取所有需要设置点击事件的子view
     */
    public List<View> collectClickViews() {
        // Views are added in a fixed order with nulls skipped, but duplicates are kept: a subclass
        // whose getClickView returns the action button ends up listing that button twice.
        List<View> result = new ArrayList<>();
        addIfNotNull(result, getActionButton());
        addIfNotNull(result, getBannerContainer());
        addIfNotNull(result, getImageView());
        addIfNotNull(result, getTitleView());
        addIfNotNull(result, getDescriptionView());
        addIfNotNull(result, getClickView());
        return result;
    }

    /**
     * A null or empty description falls back to the extras text, which is itself null if neither
     * extra was set.
     */
    private String resolveDescription(NativeAdData<?> nativeAdData) {
        String info = nativeAdData.getDescription();
        if (TextUtils.isEmpty(info)) {
            info = getFallbackText();
        }
        return info;
    }

    private String resolveTitle(NativeAdData<?> nativeAdData) {
        String title = nativeAdData.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = getFallbackText();
        }
        return title;
    }

    private String getFallbackText() {
        // Example: primaryText "" and secondaryText "B" gives "B"; primaryText "A" gives "A"
        // whatever secondaryText is.
        return !TextUtils.isEmpty(primaryText) ? primaryText : secondaryText;
    }

    private void showShakeLayer() {
        LogUtil.debug(null, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The banner container must be non-null here, and its parent must be a ViewGroup because
        // of the cast below.
        final ViewGroup bannerContainer = getBannerContainer();
        ViewTreeObserver observer = bannerContainer.getViewTreeObserver();
        // The overlay waits for a layout pass because measured size and X/Y are still zero before
        // it; the listener removes itself first, so each call adds exactly one overlay.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup grandParent = (ViewGroup) bannerContainer.getParent();
                View shakeLayer = LayoutInflater.from(bannerContainer.getContext())
                        .inflate(R.layout.yg_sdk_layout_shake_layer, grandParent, false);
                // The overlay goes into the container's parent with the container's measured size,
                // and is then moved to the container's position so it covers it.
                grandParent.addView(shakeLayer, new ViewGroup.LayoutParams(
                        bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight()));
                shakeLayer.setX(bannerContainer.getX());
                shakeLayer.setY(bannerContainer.getY());
            }
        });


    }

    public void bindExtras(Map<String, String> extras) {
        // A null or empty map leaves both fallback texts as they were.
        if (extras != null && extras.size() > 0) {
            primaryText = extras.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            secondaryText = extras.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            LogUtil.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + primaryText + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + secondaryText);
        }
    }

    @Override
    public ImageView getImageView() {
        // No main image view by default, so setNativeDate skips its image step unless a subclass
        // overrides this.
        return null;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        this.shakeEnabled = shakeEnabled;
    }

    /**
     * 对图片广告样式统一处理
     * 有些广告模板需要设置圆角 就要重写该方法
     */
    public void setupImageStyle() {
        // The default installs an ImageAdListener only when a main image view exists, replacing
        // any listener set earlier.
        ImageView imageView = getMainImageView();
        if (null != imageView) {
            setListener(new ImageAdListener(imageView));
        }
    }

    public void addIfNotNull(List<View> list, View view) {
        if (null != view) {
            list.add(view);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setHasBeenShown(boolean hasBeenShown) {
        this.hasBeenShown = hasBeenShown;
    }

    public void setShakeType(int shakeType) {
        this.shakeType = shakeType;
    }

    @Nullable
    public ViewGroup getShakeContainer() {
        // Null makes setNativeDate fall back to the floating overlay, and only for shake type 51.
        return null;
    }

    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public <T extends ViewGroup> T getRootView() {
        // Unchecked cast: the caller picks T, and a wrong choice fails with ClassCastException at
        // the caller.
        return (T) rootView;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public TextView getSubtitleView() {
        return null;
    }

    public NativeAdListener getListener() {
        return listener;
    }

    /**
     * Fills every view the subclass provides, skipping any hook that returns null, then registers
     * the container and click views with the ad data.
     */
    @Override
    public void setNativeDate(final NativeAdData<?> nativeAdData) {
        LogUtil.info(null, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Null data returns before any view, listener or registration is touched.
        if (null == nativeAdData) {
            return;
        }

        TextView titleTextView = getTitleView();
        if (null != titleTextView) {
            titleTextView.setText(resolveTitle(nativeAdData));
        }

        TextView subTitle = getSubtitleView();
        if (null != subTitle) {
            String subtitle = nativeAdData.getSubtitle();
            // An empty subtitle hides its view entirely rather than showing blank text.
            if (TextUtils.isEmpty(subtitle)) {
                subTitle.setVisibility(View.GONE);
            } else {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(subtitle);
            }
        }

        // A non-zero resource id takes precedence over an icon URL; with neither, the icon view is
        // hidden.
        if (nativeAdData.getIconResId() != 0) {
            ImageView iconImg = getIconView();
            if (null != iconImg) {
                iconImg.setImageResource(nativeAdData.getIconResId());
            }
            ViewUtils.show(iconImg);
        } else if (!TextUtils.isEmpty(nativeAdData.getIconUrl())) {
            ImageView iconImg = getIconView();
            if (null != iconImg) {
                ImageLoader.getInstance().displayImage(nativeAdData.getIconUrl(), iconImg, ImageLoadHelper.getOptions());
            }
            ViewUtils.show(iconImg);
        } else {
            ViewUtils.hide(getIconView());
        }

        TextView buttonView = getActionButton();
        if (null != buttonView) {
            buttonView.setText(nativeAdData.getButtonText());
        }
        TextView infoView = getDescriptionView();
        if (null != infoView) {
            infoView.setText(resolveDescription(nativeAdData));
        }

        // The listener is notified before the shake layer, main image and click registration are
        // set up, and the image loads asynchronously afterwards.
        if (null != listener) {
            listener.onAdLoaded(nativeAdData);
        }

        if (shakeEnabled) {
            // A subclass container gets the shake layer inflated directly into it; otherwise a
            // floating overlay is used for shake type 51 only.
            ViewGroup shakeContainer = getShakeContainer();
            if (null != shakeContainer) {
                LayoutInflater.from(shakeContainer.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer,
                        shakeContainer, true);
            } else if (shakeType == 51/* 摇一摇 */) {
                showShakeLayer();
            }
        }

        ImageView imageView = getImageView();
        if (null != imageView) {
            String imgUrl = nativeAdData.getImageUrl();
            // Falls back to the first URL in the list; visibility depends on null rather than
            // emptiness, so an empty URL with no list still leaves the view visible.
            if (TextUtils.isEmpty(imgUrl)) {
                List<String> imgUrls = nativeAdData.getImageUrls();
                if (null != imgUrls && imgUrls.size() > 0) {
                    imgUrl = imgUrls.get(0);
                }
            }
            if (null != imgUrl) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imgUrl, imageView, ImageLoadHelper.getOptions());
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        ViewGroup container = getBannerContainer();
        if (container != null) { // icon-only styles have no banner container; the ad then registers its click views alone
            // These tags let code holding only the container find this render and its layout id.
            container.setTag(R.id.tag_layout_id, getLayoutId());
            container.setTag(R.id.tag_native_render, this);
        }

        List<View> clickableViews = collectClickViews();
        ViewGroup rootView = getRootView();
        // The render is attached before registration, and the container passed on may be null.
        nativeAdData.setRender(this);
        nativeAdData.registerContainer(container, rootView);
        nativeAdData.registerClickViews(container, clickableViews);
    }


}
