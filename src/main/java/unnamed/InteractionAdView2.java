/*
 * Supplies the views of one interstitial-style ad layout to its AbstractBannerView parent.
 * getLayoutId names the layout resource, and each getter finds a child by id inside the inherited
 * rootView, so the getters only work once rootView holds that layout. The casts set the layout's
 * contract: title, des and btn must be TextViews, the tag and little_icon ImageViews, and
 * banner_container_inner a ViewGroup, or a ClassCastException follows. Each call repeats its
 * lookup instead of caching the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView2 extends AbstractBannerView {


    /**
     * Passes context and parent straight to the superclass; this class keeps no fields of its own.
     */
    public InteractionAdView2(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every id looked up below has to exist in this layout, otherwise findViewById returns
        // null and so does the getter.
        int layoutId = R.layout.yg_sdk_interction_style_2;
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns 1 on every call, whatever the ad content is.
        int style = 1;
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cast to TextView so the caller can set the title text directly.
        TextView lTitleView = (TextView) rootView.findViewById(R.id.title);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lTitleView;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the des child; the cast fails if the layout declares it as anything other than a
        // TextView.
        TextView l2TitleView = (TextView) rootView.findViewById(R.id.des);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l2TitleView;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad tag is an ImageView, so callers set a drawable on it rather than text.
        ImageView view = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownView() {
        long currentTimeMillis = System.currentTimeMillis();
        // A TextView, so callers can rewrite the countdown text as it changes.
        TextView view = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // Looked up as a plain View with no cast, so the close control may be any view type in the
        // layout.
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style exposes no main image view, so callers must handle null here; its only image
        // slots are little_icon from getImageView and the ad tag.
        return null;
    }

    @Override
    public ImageView getImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.little_icon);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Holder for banner content; the cast needs banner_container_inner to be a ViewGroup in
        // the layout.
        ViewGroup container = (ViewGroup) rootView.findViewById(R.id.banner_container_inner);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getActionButton() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.btn);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same id as getActionButton, so the click target and the action button are one and the
        // same view.
        View view = rootView.findViewById(R.id.btn);
        long now = System.currentTimeMillis();
        if (now - currentTimeMillis > 1711959456207L) {
            System.out.println((now - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


}
