/*
 * Factory for debug-panel button rows. create delegates to the inherited buildItem. newItem
 * returns a fresh DebugModelItemButton and ignores the setting it is passed, so the row only acts
 * on taps once a setting is attached through setIDebugModelItemSetting.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.ModelItemFactory;

/**
 * Builds button rows.
 */
public class DebugModelItemButtonFac extends ModelItemFactory<DebugModelItemButtonFac.MISettingButton> {

    public DebugModelItem create(MISettingButton setting) {
        return buildItem(setting);
    }

    @Override
    public DebugModelItem<MISettingButton> newItem(MISettingButton setting) {
        return new DebugModelItemButton();
    }

    /** A button with its title and its action. */
    public abstract static class MISettingButton implements IDebugModelItemSetting {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        @Override
        public String showTitle() {
            return title;
        }

        /**
         * Subclasses supply the action, and the row passes the tapping context straight through.
         */
        public abstract void onClick(Context context);
    }

    /** A row that runs its setting's action when tapped. */
    public static class DebugModelItemButton extends DebugModelItem<MISettingButton> {
        public void click(Context context) {
            // A row with no setting attached ignores taps.
            if (setting != null) {
                setting.onClick(context);
            }
        }
    }
}
