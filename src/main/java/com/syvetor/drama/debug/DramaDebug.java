/*
 * Builds a debug-tools panel for the drama module and keeps its settings in PropertyStore. Three
 * values are saved by the set methods and read back by the getters, each under its own decoded
 * property key: a switch flag stored as text, a float-window URL and an eCPM string.
 * buildDebugModel turns these into panel items whose callbacks read their starting value from the
 * getters and save changes through the setters. A button item fetches every drama from the
 * component manager, converts the list to a JSON array and posts it, with one static loading
 * dialog shared by the click handler and both network callbacks.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callback2;
import unnamed.Callbacks2;
import unnamed.Drama;
import unnamed.PropertyStore;
import unnamed.StringDecoder;
import unnamed.SystemUtils;
import unnamed.ToastUtil;
import kotlin.Unit;

public class DramaDebug {

    private static final String decodedKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String decodedKeyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String decodedKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String decodedKeyFour = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static, so every click of the upload button reuses the same dialog. It is created lazily
     * with the context of the first click and dismissed by whichever network callback runs.
     */
    private static LoadingV2Dialog loadingDialog;

    /**
     * Stores the string unchanged. isSwitchOn later reads it with Boolean.parseBoolean, so any
     * value other than "true" (in any letter case) reads as off.
     */
    private static void saveSwitchValue(String booleanStr) {
        PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), booleanStr);
    }

    private static void saveFloatWindowUrl(String floatWindowUrl) {
        PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), floatWindowUrl);
    }

    private static void saveEcpm(String ecpm) {
        PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
    }

    /**
     * Callers pass a boolean already turned into text, as the switch item does with isOpen + "".
     */
    public static void setSwitchValue(String isOpen) {
        saveSwitchValue(isOpen);
    }

    public static void setFloatWindowUrl(String url) {
        saveFloatWindowUrl(url);
    }

    public static void setEcpm(String ecpm) {
        saveEcpm(ecpm);
    }

    /**
     * Reads the stored text, or a decoded default when nothing is stored, and parses it. A missing
     * or unparsable value gives false unless that default itself parses as true.
     */
    public static boolean isSwitchOn() {
        return Boolean.parseBoolean(PropertyStore.getInstance()
                .getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Returns an empty string when nothing has been saved. The URL edit item treats that as unset
     * and shows the router's default URL in its place.
     */
    public static String getFloatWindowUrl() {
        return PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Also falls back to an empty string. Unlike the URL item, the eCPM item shows that empty
     * value as it is, with no substitute.
     */
    public static String getEcpm() {
        return PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static LoadingV2Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Replaces the shared dialog and returns the same argument, so a caller can create, store and
     * use it in one expression.
     */
    public static LoadingV2Dialog setLoadingDialog(LoadingV2Dialog loadingDialog) {
        DramaDebug.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    /**
     * Each item comes from a factory given an anonymous callback object. The items appear in the
     * panel in the order they are appended at the end of this method.
     */
    public static DebugModel buildDebugModel() {
        //首先创建第一项
        DebugModelItem modelOne = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public boolean defaultValue() {
                                // The switch starts from the saved value, so closing and reopening
                                // the panel shows the last toggled state.
                                return isSwitchOn();
                            }

                            @Override
                            public void onChangeValue(Context context, boolean isOpen) {
                                // Saves "true" or "false" as text, which is the form isSwitchOn
                                // parses.
                                setSwitchValue(isOpen + "");
                                ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public boolean canClick() {
                                return true;
                            }

                        }
                );

        DebugModelItem modelTwo = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                            // 设置本DEMO Model 的title, 也就是显示的简短一些的内容
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            // 未保存时使用默认地址
                            @Override
                            public String defaultValue() {
                                String url = getFloatWindowUrl();
                                // TextUtils.isEmpty treats null and "" alike. If the user saved an
                                // empty string, the field shows the default URL again rather than
                                // a blank.
                                return TextUtils.isEmpty(url) ? DramaRouterPath.INSTANCE.getDefaultFloatWindowUrl() : url;
                            }

                            @Override
                            public String rightButtonShow() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String editDialogTitleShow() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public boolean onChangeValue(Context context, String newValue) {
                                // Saves the text exactly as entered, with no check that it is a
                                // URL. Returning true tells the edit item the change was accepted.
                                setFloatWindowUrl(newValue);
                                ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return true;
                            }
                        }
                );

        DebugModelItem buttonModel = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                            @Override
                            public void onClick(Context context) {
                                try {
                                    ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // The dialog is built only on the first click.
                                    // setCancelable(true) lets the user close it with back while
                                    // the request is still running.
                                    if (getLoadingDialog() == null) {
                                        setLoadingDialog(new LoadingV2Dialog(context));
                                        getLoadingDialog().setCancelable(true);
                                    }
                                    getLoadingDialog().show();
                                    // requestAllDramas hands back the list asynchronously through
                                    // invoke. The dialog stays open until one of the post
                                    // callbacks dismisses it.
                                    ComponentManager.getInstance().getDramaProvider().requestAllDramas(context, new Callback2<List<? extends Drama>, Unit>() {
                                        @Override
                                        public Unit invoke(List<? extends Drama> dramas) {
                                            JSONArray jsonArray = new JSONArray();
                                            // Counts dramas per type. For types A, A, B: the first
                                            // A finds no key and stores 1, the second A reads 1
                                            // and stores 2, and B stores 1, giving {A=2, B=1}. The
                                            // map is a raw type, so the value read back must be
                                            // cast to Integer.
                                            Map map = new HashMap<>();
                                            for (Drama drama : dramas) {
                                                // Each drama becomes one JSON object. It holds the
                                                // drama's id and title, a fixed decoded value and
                                                // the drama's type, each under its own decoded key.
                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.id);
                                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.title);
                                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.type);
                                                } catch (JSONException e) {
                                                }
                                                int count = 0;
                                                if (map.containsKey(drama.type)) {
                                                    count = (Integer) map.get(drama.type);
                                                }
                                                map.put(drama.type, count + 1);
                                                jsonArray.put(jsonObject);
                                            }
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            map.toString();
                                            // The whole array goes out in one request. Both
                                            // callbacks close the shared dialog before showing
                                            // their own toast, so the dialog never stays open
                                            // after a response.
                                            DramaNetModel.Companion.getInstance().postArray(jsonArray, new Callbacks2.SuccessCallback<JSONObject>() {
                                                        @Override
                                                        public void onSuccess(JSONObject s) {
                                                            getLoadingDialog().dismiss();
                                                            ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        }
                                                    }
                                                    , new Callbacks2.ErrorCallback() {
                                                        @Override
                                                        public void onError(VolleyError volleyError) {
                                                            getLoadingDialog().dismiss();
                                                            ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        }
                                                    }
                                            );
                                            // Returns null because Callback2 is typed to return
                                            // Unit and there is nothing to pass back.
                                            return null;
                                        }
                                    });
                                } catch (Exception ignore) {

                                }
                            }
                        }
                );

        DebugModelItem modelThree = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                            // 设置本DEMO Model 的title, 也就是显示的简短一些的内容
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String defaultValue() {
                                // Shows the saved eCPM directly, or empty if none has been saved
                                // yet.
                                return getEcpm();
                            }

                            @Override
                            public String rightButtonShow() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String editDialogTitleShow() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public boolean onChangeValue(Context context, String value) {
                                // Saves the value as text without parsing it, so non-numeric input
                                // is stored as it is.
                                setEcpm(value);
                                ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return true;
                            }
                        }
                );
        // The panel is created with the application context rather than a click context. Its items
        // are chained in the order switch, URL edit, upload button, eCPM edit.
        return DebugModel.newDebugModel(SystemUtils.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(modelOne).appendItem(modelTwo).appendItem(buttonModel).appendItem(modelThree);
    }
}
