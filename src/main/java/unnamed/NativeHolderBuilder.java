package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Builds the view holder (style) of a self-rendered native ad from the style that the ad request carries
 * ({@link AdRequestBuilder#getHolderFactory()}), inside the request's container.
 */
public class NativeHolderBuilder {

    private final Context context;
    private final ViewGroup container;
    private final HolderConfig config;

    public NativeHolderBuilder(Context context, ViewGroup container, HolderConfig config) {
        this.context = context;
        this.container = container;
        this.config = config;
    }

    /** The style's holder, or null when the request brings no style (the loader's default style is used then). */
    public AdResult build() {
        if (config == null) {
            return null;
        }
        return config.createHolder(context, container);
    }
}
