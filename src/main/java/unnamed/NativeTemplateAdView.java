/*
 * Binds one native ad layout to the view hooks declared by BaseNativeAdView. Each getter either
 * looks up a child of rootView by id, or returns null where this layout has no such control: the
 * large image, close button and main image. The title view also serves as the description. The
 * whole rootView is the click target, and setupImageStyle attaches a BannerImageLoader over the
 * fl_ad_img container. Lookups run on every call rather than being cached, and they resolve ids
 * against the layout returned by getLayoutId.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeTemplateAdView extends BaseNativeAdView {

    /**
     * Both arguments are handed straight to the base class, which owns rootView.
     */
    public NativeTemplateAdView(@NonNull Context context, @NonNull ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // 标题控件可能为空
        TextView view = rootView.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        // 此模板没有广告大图控件
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getIconNameView() {
        long startTime = System.currentTimeMillis();
        // 广告图标名称可能为空
        TextView view = rootView.findViewById(R.id.tv_ad_icon_name);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // 此模板没有dislike按钮
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        // 此模板没有下载按钮
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutRes = R.layout.yg_sdk_native_ad_style_18;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupImageStyle() {
        long startTime = System.currentTimeMillis();
        setListener(new BannerImageLoader(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // 此模板以标题控件作为描述控件
        TextView view = getTitleView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = this.rootView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456213L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }
}
