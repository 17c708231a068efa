package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * How an ad request wants its native ad laid out: the request carries it
 * ({@link AdRequestBuilder#getHolderFactory()}) and the native holder builder renders by it.
 */
public interface HolderConfig {

    /** Creates the style (view holder) for one native ad inside the given container. */
    AdResult createHolder(Context context, ViewGroup container);
}
