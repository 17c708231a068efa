package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.ModelItemFactory;

/**
 * Builds editable text rows.
 */
public class DebugModelItemEditFac extends ModelItemFactory<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return buildItem(setting);
    }

    @Override
    public DebugModelItem<DebugModelItemEdit.ISettingEdit> newItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /** A row with a value that is edited in a dialog. */
    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {

        public interface ISettingEdit extends IDebugModelItemSetting {
            String defaultValue();

            String rightButtonShow();

            String editDialogTitleShow();

            /** @return whether the new value is taken */
            boolean onChangeValue(Context context, String newValue);
        }

        private String value;

        DebugModelItemEdit(ISettingEdit setting) {
            this.value = setting.defaultValue();
        }

        public String getValue() {
            return value;
        }

        /** Hands the edited value to the setting; the row keeps it when the setting takes it. */
        public boolean submit(Context context, String newValue) {
            if (setting != null && setting.onChangeValue(context, newValue)) {
                value = newValue;
                return true;
            }
            return false;
        }
    }
}
