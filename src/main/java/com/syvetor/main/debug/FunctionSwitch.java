/*
 * A static factory for a debug page of three switches, one per ComponentManager switch name; each
 * switch reads its shown state from FeatureSwitches and writes changes back, followed by a toast.
 */
package com.syvetor.main.debug;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.common.FeatureSwitches;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.ToastUtil;

/**
 * Debug page: turns the app's feature switches on and off.
 */
public final class FunctionSwitch {

    /**
     * The constructor is private, so the class is used only through create.
     */
    private FunctionSwitch() {
    }

    public static DebugModel create() {
        // The application context is used, so the page needs no activity.
        Context context = Utils.getApp();
        return DebugModel.newDebugModel(context, "功能开关")
                .appendItem(item("播放页配置", ComponentManager.SWITCH_PLAYER))
                .appendItem(item("AB实验", ComponentManager.SWITCH_AB_TEST))
                .appendItem(item("组件开关", ComponentManager.SWITCH_COMPONENT));
    }

    private static DebugModelItem item(String title, String name) {
        return new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public boolean defaultValue() {
                // Reads the stored state through the application context each time it is asked.
                return FeatureSwitches.get(Utils.getApp(), name).isEnabled();
            }

            @Override
            public void onChangeValue(Context context, boolean isOpen) {
                // The new value is stored under the switch name before the toast confirms it.
                FeatureSwitches.set(context, name, isOpen);
                ToastUtil.show(context, title + (isOpen ? " 开" : " 关"));
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
    }
}
