/*
 * Factory for debug-panel switch rows. newItem builds a DebugModelItemSwitch whose starting state
 * comes from the setting's defaultValue. toggle then flips that state and reports the new value
 * back to the setting.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.ModelItemFactory;

/**
 * Builds switch rows.
 */
public class DebugModelItemSwitchFac extends ModelItemFactory<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return buildItem(setting);
    }

    @Override
    public DebugModelItem<DebugModelItemSwitch.ISettingSwitch> newItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    /** A row with an on/off switch. */
    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {

        public interface ISettingSwitch extends IDebugModelItemSetting {
            boolean defaultValue();

            void onChangeValue(Context context, boolean isOpen);

            /**
             * When canClick returns false, toggle does nothing and the state is left unchanged.
             */
            boolean canClick();
        }

        private boolean value;

        DebugModelItemSwitch(ISettingSwitch setting) {
            // Only the starting value is read here. The setting field stays null until
            // setIDebugModelItemSetting is called, and until then toggle does nothing. A null
            // setting throws NullPointerException on this line.
            this.value = setting.defaultValue();
        }

        public boolean isOn() {
            return value;
        }

        /** Flips the switch when the setting allows it and tells the setting. */
        public void toggle(Context context) {
            if (setting == null || !setting.canClick()) {
                return;
            }
            // The state changes before the callback, so onChangeValue receives the new value. For
            // example, off becomes on and true is passed.
            value = !value;
            setting.onChangeValue(context, value);
        }
    }
}
