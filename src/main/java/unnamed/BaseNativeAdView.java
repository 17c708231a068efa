/*
 * Adds the app-name slot to the common material binding: styles that have that view override
 * getIconNameView, and after the parent fills everything else the name is shown when present.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 信息流原生样式的基类: 在通用的素材填充之外, 把应用名填进图标旁的名称位
 */
public abstract class BaseNativeAdView extends BaseNativeAdRender {

    public BaseNativeAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /** 图标旁的应用名, 样式没有则为 null */
    public TextView getIconNameView() {
        return null;
    }

    @Override
    public void setNativeDate(NativeAdData<?> nativeAdData) {
        super.setNativeDate(nativeAdData);
        TextView iconName = getIconNameView();
        // Null data or a style without the view leaves the slot untouched; an empty name hides it.
        if (nativeAdData != null && iconName != null) {
            String appName = nativeAdData.getAppName();
            if (TextUtils.isEmpty(appName)) {
                ViewUtils.hide(iconName);
            } else {
                iconName.setText(appName);
                ViewUtils.show(iconName);
            }
        }
    }
}
