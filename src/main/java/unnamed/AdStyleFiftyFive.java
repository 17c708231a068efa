/*
 * Supplies a native ad view holder whose views all come from one fixed layout resource, which it
 * reports to the base class through getLayoutId. Each getter looks up its view by id in rootView,
 * which is inherited from BaseAdViewHolder, so rootView must already be inflated before any getter
 * is called. setupImageStyle attaches a banner image loader to the banner container, and the click
 * target reuses the action button. Each overriding method wraps its work in a wall-clock timing
 * check that prints only when the elapsed milliseconds exceed a fixed threshold, and that check
 * never changes the returned value.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * Native ad view holder bound to the locker2 layout.
 */
public class AdStyleFiftyFive extends BaseAdViewHolder {

    /**
     * Passes the context and parent straight to the base class, and looks up no views here.
     */
    public AdStyleFiftyFive(Context context, ViewGroup parent) {
        super(context, parent);
    }


    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        // The view is found before this check runs, so the print branch only adds output and
        // leaves the result unchanged; the same holds for every method below.
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{},new byte[]{})
            );
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        // Returns whatever findViewById gives for the icon id, which is null if the inflated
        // layout has no view with that id.
        ImageView view = rootView.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{},new byte[]{})
            );
        }
        return view;
    }

    @Override
    public void setupImageStyle() {
        long startTime = System.currentTimeMillis();
        // The loader is built around the container returned by getBannerContainer and registered
        // through the inherited setListener, so a null lookup there hands the loader null.
        setListener(new BannerImageLoader(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{},new byte[]{})
            );
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup view = rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{},new byte[]{})
            );
        }

        return view;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        // This button is also the click target, so changing its id or type also changes what
        // getClickView returns.
        TextView view = rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{},new byte[]{})
            );
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Because this delegates to getActionButton, the NonNull contract holds only while the
        // layout keeps a view with the btn id.
        View view =  getActionButton();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{},new byte[]{})
            );
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{},new byte[]{})
            );
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Every id the other getters look up must exist in this layout for their results to be
        // non-null.
        int view =  R.layout.yg_sdk_native_ad_style_locker2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{},new byte[]{})
            );
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.title);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{},new byte[]{})
            );
        }

        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // Returned as a plain View, so the close control may be any view type in the layout.
        View view = rootView.findViewById(R.id.close_btn);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{},new byte[]{})
            );
        }
        return view;
    }

    // This layout has no placeholder image.
    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456219L) {
            System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{},new byte[]{})
            );
        }
        // Always returns null for this style, so callers must cope with having no main image view.
        return null;
    }
}
