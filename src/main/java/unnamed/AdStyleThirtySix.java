/*
 * Binds one native ad layout by resolving its views from the inherited rootView. The title, the
 * banner image container, the close button and an info block are looked up by id. The ad tag,
 * subtitle, main image and action button slots return null, so this layout offers none of them.
 * setupImageStyle hands the banner container to a plain BannerImageLoader registered through
 * setListener. The getters that find views query rootView on each call, and the class keeps no
 * state of its own.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

// 定义一个名为 AdStyleThirtySix 的公共类，继承自 BaseAdViewHolder
public class AdStyleThirtySix extends BaseAdViewHolder {

    // 构造函数
    public AdStyleThirtySix(Context context, ViewGroup parent) {
        // Only forwards to the base holder; this class adds no fields, so all view state lives in
        // rootView.
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // The layout behind this id must contain news_title, news_single_img, close_btn and
        // news_info, the only ids the getters below look up; findViewById yields null for any that
        // are absent.
        int layoutId = R.layout.yg_sdk_native_ad_style_14; // 布局文件的资源ID
        if((System.currentTimeMillis() - startTime) > 1711959456212L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return layoutId;
    }

    @Override
    public void setupImageStyle() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // getBannerContainer is evaluated before the loader is built, so rootView must already be
        // inflated; this loader gets no further configuration, unlike the subclassed one in
        // SplashView.
        setListener(new BannerImageLoader(getBannerContainer())); // 设置图片加载器
        if((System.currentTimeMillis() - startTime) > 1711959456212L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
    }

    @Nullable
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // Null marks that this layout has no ad tag, as the @Nullable contract allows.
        ImageView adTagView = null; // 广告标签视图
        if((System.currentTimeMillis() - startTime) > 1711959456212L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return adTagView;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        TextView titleView = rootView.findViewById(R.id.news_title); // 广告标题视图
        if((System.currentTimeMillis() - startTime) > 1711959456212L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return titleView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        ViewGroup bannerContainer = rootView.findViewById(R.id.news_single_img); // 广告图片容器
        if((System.currentTimeMillis() - startTime) > 1711959456212L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return bannerContainer;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // Null here even without a @Nullable mark on the method, so callers should not assume a
        // subtitle view is present.
        TextView subtitleView = null; // 副标题视图
        if((System.currentTimeMillis() - startTime) > 1711959456212L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return subtitleView;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        ImageView placeholderImage = null; // 占位图片视图
        if((System.currentTimeMillis() - startTime) > 1711959456212L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return placeholderImage;
    }

    @Nullable
    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        TextView defaultButton = null; // 默认按钮视图
        if((System.currentTimeMillis() - startTime) > 1711959456212L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return defaultButton;
    }

    @Nullable
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        View closeButton = rootView.findViewById(R.id.close_btn); // 关闭按钮视图
        if((System.currentTimeMillis() - startTime) > 1711959456212L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return closeButton;
    }

    @NonNull

    public View getSplashLayout() {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数
        // The @NonNull promise holds only while the layout from getLayoutId contains news_info.
        View infoLayout = rootView.findViewById(R.id.news_info); // 信息布局视图
        if((System.currentTimeMillis() - startTime) > 1711959456212L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return infoLayout;
    }

}
