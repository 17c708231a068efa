/*
 * Builds a debug page listing five identity values of the running app: channel, version, user ID,
 * device ID and OAID. Each value is shown as a button; tapping it copies the value to the
 * clipboard and confirms with a toast. create reads every value once, when the page is built, from
 * ComponentManager's providers, AppUtils and DeviceInfoCollector. line turns each label and value
 * pair into a button item.
 */
package com.syvetor.main.debug;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;

import unnamed.DeviceInfoCollector;
import unnamed.ToastUtil;

/**
 * Debug page: the app's identity (channel, version, user, device ids); tapping a line copies its value.
 */
public final class InformationDisplay {

    private InformationDisplay() {
    }

    public static DebugModel create(Context context) {
        ComponentManager components = ComponentManager.getInstance();
        // The version line joins name and code, so a name of 2.3.1 with a code of 231 shows as
        // "2.3.1 (231)". Values are read only here, so a value that changes later (a user ID after
        // login) shows only once the page is rebuilt.
        return DebugModel.newDebugModel(context, "信息展示")
                .appendItem(line("渠道", components.getAppInfo().getChannel()))
                .appendItem(line("版本", AppUtils.getAppVersionName() + " (" + AppUtils.getAppVersionCode() + ")"))
                .appendItem(line("用户ID", components.getUserProvider().getUserId()))
                .appendItem(line("设备ID", DeviceInfoCollector.getDeviceId(context)))
                .appendItem(line("OAID", components.getDeviceIdProvider().getMdidInfo().getOaid()));
    }

    /**
     * Returns the same page as create; both names lead to one builder.
     */
    public static DebugModel buildDebugModel(Context context) {
        return create(context);
    }

    private static DebugModelItem line(String label, String value) {
        return new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(label + ": " + value) {
            @Override
            public void onClick(Context context) {
                // String.valueOf turns a null value into the text "null", which is also what the
                // label shows through string concatenation, so the copied text matches the button.
                ClipboardUtils.copyText(String.valueOf(value));
                ToastUtil.show(context, "已复制: " + value);
            }
        });
    }
}
