/*
 * Native ad view for layout style 19. It exposes only the title text, the image container and the
 * tag icon from rootView, and returns null for the label, main image, description, action button
 * and large image. Views are looked up with findViewById on each call rather than cached.
 * setupImageStyle wires a BannerImageLoader into the image container, so it relies on rootView
 * already holding the inflated layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public  class NativeAdStyle19View extends BaseNativeAdView {

    public NativeAdStyle19View(Context context, ViewGroup parent) {

        super(context, parent);

    }


    /**
     * The ids used below (tv_ad_title, fl_ad_img, iv_tag) must exist in this layout, or their
     * getters return null.
     */
    @Override
    public int getLayoutId() {
        long cos = System.currentTimeMillis();
        int result =  R.layout.yg_sdk_native_ad_style_19;
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456213L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  result;
    }


    /**
     * Not marked as an override; it returns null, so a caller gets no label view for this style.
     */
    public View getAdLabelView(){
        long cos = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456214L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
        // 不需要显示广告标识
    }

    /**
     * With no main image view, the picture is shown through getBannerContainer instead, via
     * setupImageStyle.
     */
    @Override
    public ImageView getMainImageView() {
        long cos = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456213L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
        // 不需要开发者logo
    }

    /**
     * Looks up tv_ad_title afresh on each call; it is null if the layout lacks that id.
     */
    @Override
    public TextView getTitleView() {
        long cos = System.currentTimeMillis();
        TextView result =  rootView.findViewById(R.id.tv_ad_title);
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456213L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  result;
    }

    @Override
    public TextView getDescriptionView() {
        long cos = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456214L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
        // 不需要描述信息
    }



    /**
     * Null here leaves this style without an action button view.
     */
    @Override
    public TextView getActionButton() {
        long cos = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456214L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
        // 不需要创意类型
    }

    /**
     * fl_ad_img is cast to ViewGroup, so that id must be a ViewGroup in the layout or the cast
     * throws ClassCastException.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long cos = System.currentTimeMillis();
        ViewGroup result =  (ViewGroup)rootView.findViewById(R.id.fl_ad_img);
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456214L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getImageView() {
        long cos = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456214L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
        // 不需要大图
    }

    /**
     * Hands BannerImageLoader the image container and the yg_sdk_ad_style_15_corner dimension,
     * which getDimensionPixelSize converts to whole pixels; the dimension is shared with style 15.
     */
    @Override
    public void setupImageStyle() {
        long cos = System.currentTimeMillis();
        setListener(new BannerImageLoader(getBannerContainer(),
                getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456213L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finds iv_tag and casts it to ImageView on each call.
     */
    @Override
    public ImageView getAdTagView() {
        long cos = System.currentTimeMillis();
        ImageView result =  (ImageView)rootView.findViewById(R.id.iv_tag);
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456214L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  result;
    }

    @NonNull

    public View getRootView3() {
        long cos = System.currentTimeMillis();
        ViewGroup result =  rootView;
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456214L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
