/*
 * Binds one interaction ad style to its layout. getLayoutId names the layout resource, and each
 * getter finds a child of rootView by id, so code typed against AbstractBannerView receives this
 * layout's title, subtitle, icon, ad tag, action text, container, close and click views.
 * getLogoView and getEmptyTextView return null instead of a view. setupImageStyle runs the
 * inherited setup first and then sizes the status bar placeholder. rootView must already hold the
 * inflated layout before that method or any getter is called.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionStyle13View extends AbstractBannerView {

    /**
     * rootView is passed to the superclass, and every lookup below searches it, so each getter's
     * result depends on what was inflated into it.
     */
    public InteractionStyle13View(Context context, ViewGroup rootView) {

        super(context, rootView);
    }


    @Override
    public int getLayoutId() {
        long callStart = System.currentTimeMillis();
        // The ids the getters look up are expected in this layout; findViewById returns null for
        // any id the inflated layout does not contain.
        int layoutResId = R.layout.yg_sdk_interction_style_13;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public int getImageStyle() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed value of 1, with no lookup or state behind it, so every instance reports the
        // same image style.
        return 1;
    }

    @Override
    public void setupImageStyle() {
        long callStart = System.currentTimeMillis();
        // The inherited setup runs before the status bar sizing, so the height set below is the
        // last value this method writes.
        super.setupImageStyle();
        // The height is computed from the context's Resources, so it does not depend on any view
        // in the layout.
        int statusBarHeight = StatusBarUtils2.resolveStatusBarHeight(getContext().getResources());
        // Changes the placeholder's existing LayoutParams in place; if tv_status_bar is absent
        // from the layout, calling getLayoutParams on null throws NullPointerException.
        rootView.findViewById(R.id.tv_status_bar).getLayoutParams().height = statusBarHeight;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long callStart = System.currentTimeMillis();
        // The explicit cast throws ClassCastException if the view carrying this id is not a
        // TextView.
        TextView view = (TextView) rootView.findViewById(R.id.naive_interction_title_tv);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    
    /**
     * Returns null without any lookup, so callers get no logo view from this style and must handle
     * null.
     */
    public ImageView getLogoView() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        long callStart = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    /**
     * Like getLogoView, this performs no lookup and always returns null.
     */
    public TextView getEmptyTextView() {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        long callStart = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    @Override
    public ImageView getAdTagView() {
        long callStart = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getActionButton() {
        long callStart = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.tv_action_text);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long callStart = System.currentTimeMillis();
        // Callers that add children to this container place them inside this layout, because the
        // container is found within rootView.
        ViewGroup container = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public View getCloseButton() {
        long callStart = System.currentTimeMillis();
        // The close and click targets have separate ids, so a tap on one does not reach the view
        // returned for the other.
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long callStart = System.currentTimeMillis();
        // The @NonNull annotation lets callers skip a null check; that holds only while the layout
        // contains this id.
        View view = rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1711959456206L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
