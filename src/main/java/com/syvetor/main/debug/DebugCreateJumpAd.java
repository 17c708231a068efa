/*
 * Builds a debug page whose edit item takes an ad position id. It creates an AdController2 for
 * that id on the given activity and requests a load. The ad is shown when it loads, and the error
 * is shown as a toast when loading fails.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdController2;
import unnamed.AdListenerAdapter;
import unnamed.ToastUtil;

/**
 * Debug page: loads the ad of an ad position and shows it when loaded.
 */
public class DebugCreateJumpAd {

    public DebugModel create(Activity activity) {
        DebugModelItem item = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return "广告位展示";
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String rightButtonShow() {
                return "展示";
            }

            @Override
            public String editDialogTitleShow() {
                return "输入广告位ID";
            }

            @Override
            public boolean onChangeValue(Context context, String positionId) {
                if (TextUtils.isEmpty(positionId)) {
                    return false;
                }
                // The captured activity is used, not the context passed in, and true is returned
                // once loading starts, whatever its result.
                showAd(activity, positionId.trim());
                return true;
            }
        });
        return DebugModel.newDebugModel(activity, "广告").appendItem(item);
    }

    private static void showAd(Activity activity, String positionId) {
        // The one-element array lets the listener reach the controller that is still being
        // constructed, which a plain local variable could not do; each submit builds a new
        // controller.
        AdController2[] holder = new AdController2[1];
        holder[0] = new AdController2(activity, positionId, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                holder[0].showAd(activity);
            }

            @Override
            public void onAdFailed(String errorInfo) {
                super.onAdFailed(errorInfo);
                ToastUtil.show(activity, "广告加载失败: " + errorInfo);
            }
        });
        // The load is requested only after holder[0] is set, so onAdLoaded finds the controller.
        holder[0].requestLoad();
    }
}
