/*
 * Builds a debug page with one edit item that navigates ARouter to the entered path, starting from
 * the context the item passes in.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.ToastUtil;

/**
 * Debug page: opens any ARouter route by its path.
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Context context) {
        DebugModelItem item = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return "路由跳转";
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String rightButtonShow() {
                return "跳转";
            }

            @Override
            public String editDialogTitleShow() {
                return "输入路由路径";
            }

            @Override
            public boolean onChangeValue(Context context, String path) {
                // Paths that are empty or lack a leading slash get a toast and are refused before
                // they reach ARouter.
                if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
                    ToastUtil.show(context, "路径需以 / 开头");
                    return false;
                }
                // The path is used as typed, without trimming, and true is returned once
                // navigation is called, whatever it finds.
                ARouter.getInstance().build(path).navigation(context);
                return true;
            }
        });
        return DebugModel.newDebugModel(context, "路由").appendItem(item);
    }
}
