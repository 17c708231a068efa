/*
 * Declares one method that builds an AdResult for an ad slot from native ad data.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 *  View 工厂接口。
 */
public interface ViewFactory {
    AdResult createView(int slotId, Context context, ViewGroup container, NativeAdData<?> adData);
}
