/*
 * Maps the views of the yg_sdk_native_ad_style_27 layout for BaseNativeAdView: a title, a banner
 * container and an ad tag image come from rootView, while description, action button, icon and
 * main image are null. setupImageStyle wraps the banner container in a BannerImageLoader and
 * installs it as the listener. Every lookup searches the inherited rootView on each call, so the
 * results depend on rootView already holding the layout returned by getLayoutId.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdStyleFortyNine extends BaseNativeAdView {


    /**
     * Both arguments go straight to the base class, which owns rootView.
     */
    public AdStyleFortyNine(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long time = System.currentTimeMillis(); 
// findViewById yields null if news_title is absent; a view there that is not a TextView throws
// ClassCastException.
try {return (TextView) rootView.findViewById(R.id.news_title);} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959456216L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @Override
    public void setupImageStyle() {
        long time = System.currentTimeMillis(); 
try {setListener(new BannerImageLoader(getBannerContainer()));} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959456216L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @Override
    public ViewGroup getBannerContainer() {
        long time = System.currentTimeMillis(); 
// Same id that setupImageStyle wraps; the cast fails if that view is not a ViewGroup.
try {return (ViewGroup) rootView.findViewById(R.id.news_single_img);} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959456216L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @Override
    public TextView getDescriptionView() {
        long time = System.currentTimeMillis(); 
try {return null;} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959456216L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @NonNull
    public View getRootLayout() {
        long time = System.currentTimeMillis(); 
try {return rootView;} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959456216L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @Override
    public ImageView getAdTagView() {
        long time = System.currentTimeMillis(); 
// Looks up ad_tag; absent gives null, a non-ImageView throws ClassCastException.
try {return (ImageView) rootView.findViewById(R.id.ad_tag);} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959456216L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @Override
    public int getLayoutId() {
        long time = System.currentTimeMillis(); 
try {return R.layout.yg_sdk_native_ad_style_27;} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959456216L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @Override
    public TextView getActionButton() {
        long time = System.currentTimeMillis(); 
try {return null;} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959456216L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @Override
    public ImageView getIconView() {
        long time = System.currentTimeMillis(); 
try {return null;} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959456216L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @Override
    public ImageView getMainImageView() {
        long time = System.currentTimeMillis(); 
try {return null;} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959456216L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

}
