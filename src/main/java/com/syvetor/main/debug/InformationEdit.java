/*
 * Keeps one editable debug value, an ad price, as text in a private SharedPreferences file and
 * offers it as an edit item on a debug page. The edit item shows the stored text as its default
 * through getPrice and writes back whatever is entered through onChangeValue. getPrice is the read
 * side that the rest of the app can call.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.ToastUtil;

/**
 * Debug page: the ad price (ecpm) the debug ad info reports, editable.
 */
public final class InformationEdit {

    /**
     * The file name and key are shared by getPrice and onChangeValue; renaming either makes
     * earlier saved prices unreachable.
     */
    private static final String STORE = "main_debug";
    private static final String KEY_PRICE = "price";

    private InformationEdit() {
    }

    private static SharedPreferences store() {
        // Uses the application from Utils.getApp rather than a page context, so getPrice also
        // works where no page exists.
        return Utils.getApp().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /** The price set on the debug page, empty when none. */
    public static String getPrice() {
        // Returns "" when nothing has been saved. The text is kept exactly as entered, with no
        // number check, so a caller that parses it must handle empty or non-numeric input.
        return store().getString(KEY_PRICE, "");
    }

    public static DebugModel create(Context context) {
        return DebugModel.newDebugModel(context, "信息修改").appendItem(createItem(context));
    }

    public static DebugModelItem createItem(Context context) {
        return new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return "广告价格(ecpm)";
            }

            @Override
            public String defaultValue() {
                return getPrice();
            }

            @Override
            public String rightButtonShow() {
                return "修改";
            }

            @Override
            public String editDialogTitleShow() {
                return "输入广告价格";
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // apply writes to disk in the background, but the in-memory value changes at once,
                // so a getPrice call right after this already sees the new text.
                store().edit().putString(KEY_PRICE, newValue).apply();
                ToastUtil.show(context, "已保存");
                return true;
            }
        });
    }

    /**
     * Alias of createItem, for callers that place the item on a page of their own.
     */
    public static DebugModelItem newItem(Context context) {
        return createItem(context);
    }
}
