/*
 * Builds a debug page with one edit item; submitting a link opens it with a VIEW intent, and the
 * item's result is true only when an activity was started.
 */
package com.syvetor.main.debug;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.ToastUtil;

/**
 * Debug page: opens a link (web page or app deep link).
 */
public class DebugCreateJump {

    public DebugModel create(Context context) {
        DebugModelItem item = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return "链接跳转";
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String rightButtonShow() {
                return "打开";
            }

            @Override
            public String editDialogTitleShow() {
                return "输入链接";
            }

            @Override
            public boolean onChangeValue(Context context, String link) {
                // Empty or null input is refused without a toast.
                if (TextUtils.isEmpty(link)) {
                    return false;
                }
                // The link is trimmed before parsing, while the toast below shows it as typed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim()));
                // NEW_TASK lets the start work from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // With no app to handle the link, the user gets a toast and the value is
                    // refused.
                    ToastUtil.show(context, "无法打开: " + link);
                    return false;
                }
            }
        });
        return DebugModel.newDebugModel(context, "跳转").appendItem(item);
    }
}
