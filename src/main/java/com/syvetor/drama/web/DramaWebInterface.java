/*
 * Exposes native methods that pages in a DWebView call through dsbridge. onCreate stores the web
 * view and its inject container for later calls. Each bridge method reads options from the page's
 * JSON object using decoded key strings. Data requests go to the DataCenter singleton, and their
 * results are trimmed and returned as JSON strings through the CompletionHandler. State changes
 * are handled by posting EventBus events, changing the navigation bar color, or passing the change
 * to DramaCommonWebView.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.Callback2;
import unnamed.DramaHistoryCallback;
import unnamed.DramaItem;
import unnamed.EmptyPlaceholder;
import unnamed.FloatWindowVisibilityEvent;
import unnamed.HeatTypeDramaCallback;
import unnamed.HeatTypeDramaListCallback;
import unnamed.JsBridgeLifecycle;
import unnamed.JsInjectContainer;
import unnamed.MainFragmentEventSubscriber;
import unnamed.PlayActivityCloseEvent;
import unnamed.StringDecoder;
import kotlin.Unit;
import unnamed.VideoTouchAreaListener;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@Keep
public class DramaWebInterface implements JsBridgeLifecycle {

    /**
     * Null until onCreate runs. controlMainTabMask checks for null and does nothing in that case.
     */
    private DWebView dWebView;
    /**
     * Used by videoDisableTouchArea, which reaches it only when it implements
     * VideoTouchAreaListener.
     */
    private JsInjectContainer injectJSContainer;

    @Override
    public void onCreate(DWebView dWebView, JsInjectContainer injectJSContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    /**
     * Does nothing, so the web view and container references stay held after destroy.
     */
    @Override
    public void onDestroy(DWebView dWebView) {
    }

    /**
     * 短剧父页面和子页面一级页面相关主tab是否隐藏
     */
    @JavascriptInterface
    public void controlMainTabMask(JSONObject json) {
        if (json == null) {
            return;
        }
        if (dWebView == null) {
            return;
        }
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        final String PREFIX = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String inputStringBuffer = PREFIX + JsonUtils.formatJson(json.toString());
        // The work runs on the UI thread because WebView methods such as getOriginalUrl must be
        // called there.
        ThreadUtils.runOnUiThread(() -> {
            String dramaUrl = dWebView.getOriginalUrl();
            String status = json.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            String navigationColor = json.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            // The delay before acting defaults to 0 when the key is missing.
            long timeDelay = json.optLong(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), 0);

            // The animation duration defaults to 250 when the key is missing and is passed on only
            // in the EventBus path.
            long animationDuration = json.optLong(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), 250);

            // When the player config is enabled, a MainFragmentEventSubscriber is posted, with
            // true for one status value and false for the other. A status matching neither value
            // posts nothing.
            if (ComponentManager.holder.get().getPlayerConfig().isEnabled()) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    if (StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}).equals(status)) {
                        EventBus.getDefault().post(new MainFragmentEventSubscriber(true, navigationColor, animationDuration, dramaUrl));
                    } else if (StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}).equals(status)) {
                        EventBus.getDefault().post(new MainFragmentEventSubscriber(false, navigationColor, animationDuration, dramaUrl));
                    }
                }, timeDelay);
            } else {
                // Otherwise the top activity's navigation bar is set to black or to white,
                // depending on which decoded status value matches.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    Activity topAct = ActivityUtils.getTopActivity();
                    if (StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}).equals(status)) {
                        BarUtils.setNavBarColor(topAct, ContextCompat.getColor(topAct, com.syvetor.drama.R.color.color_000000));
                    } else if (StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}).equals(status)) {
                        BarUtils.setNavBarColor(topAct, ContextCompat.getColor(topAct, com.syvetor.drama.R.color.color_ffffff));
                    }
                }, timeDelay);

            }
        });
    }

    @JavascriptInterface
    public void requestAllDramaListByHeatType(JSONObject json, final CompletionHandler completionHandler) {
        // The count defaults to 10 and is handed to the callback as the limit used when its
        // results are trimmed.
        int popularityType = json.optInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), 10);
        boolean populationType = json.optBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);
        // A missing or true flag passes Long.MAX_VALUE, and false passes 30000.
        long startTime = populationType ? Long.MAX_VALUE : 30000L;
        DataCenter.companion.getInstance().requestAllDramaListByHeatType(startTime, new HeatTypeDramaCallback(popularityType, completionHandler));
    }

    @JavascriptInterface
    public void requestAllDramaListByFirstHeatType(JSONObject json, final CompletionHandler completionHandler) {
        int popularityType = json.optInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), 10);
        boolean populationType = json.optBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);
        long startTime = populationType ? Long.MAX_VALUE : 30000L;
        DataCenter.companion.getInstance().requestAllDramaListByFirstHeatType(startTime, new HeatTypeDramaListCallback(popularityType, completionHandler));
    }

    /**
     * Returns null only to satisfy the Kotlin Unit return type.
     */
    public static Unit firstHeatTypeListResult(int popularityType, CompletionHandler completionHandler, List<DramaItem> dramaItemList) {
        for (DramaItem item : dramaItemList) {
            // Trims each item's own dramaList in place to its first popularityType entries. For
            // example, with 15 entries and a limit of 10, the list keeps indexes 0 to 9. subList
            // returns a view backed by the original list.
            if (item.dramaList.size() > popularityType)
                item.dramaList = item.dramaList.subList(0, popularityType);
        }
        completionHandler.complete(JSON.toJSONString(dramaItemList));
        return null;
    }

    public static Unit heatTypeListResult(int popularityType, CompletionHandler completionHandler, List<DramaItem> dramaItemList) {
        for (DramaItem item : dramaItemList) {
            if (item.dramaList.size() > popularityType)
                item.dramaList = item.dramaList.subList(0, popularityType);
        }
        completionHandler.complete(JSON.toJSONString(dramaItemList));
        return null;
    }

    /**
     * Unlike the two methods above, this trims the outer list itself. For example, with a limit of
     * 10, a history of 12 entries sends the first 10, and a history of 3 sends all 3.
     */
    public static Unit dramaHistoryResult(int popularityType, CompletionHandler completionHandler, List dramaItemList) {
        if (dramaItemList.size() > popularityType) {
            completionHandler.complete(JSON.toJSONString(dramaItemList.subList(0, popularityType)));
        } else {
            completionHandler.complete(JSON.toJSONString(dramaItemList));
        }
        return null;
    }


    /**
     * 请求历史观看记录
     */
    @JavascriptInterface
    public void dramaHistory(JSONObject json, final CompletionHandler completionHandler) {

        int popularityType = json.optInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), 10);
        boolean populationType = json.optBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);
        long startTime = populationType ? Long.MAX_VALUE : 30000L;
        DataCenter.companion.getInstance().requestDramaListHistory(startTime, new DramaHistoryCallback(popularityType, completionHandler));
    }

    /**
     * 小窗播放状态
     */
    @JavascriptInterface
    public void floatWindowStateChange(JSONObject json) {
        if (json == null) {
            return;
        }
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        final String PREFIX = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String inputStringBuffer = PREFIX + JsonUtils.formatJson(json.toString());
        String state = json.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // An empty or missing state is ignored. Any other state is first passed to
        // DramaCommonWebView before the checks below.
        if (!TextUtils.isEmpty(state)) {
            DramaCommonWebView.holder.get().onFloatWindowState(state);

            // The three checks are separate ifs, not else-ifs, so a single state can trigger more
            // than one of the actions.
            if (StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}).equals(state)
                    || StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new FloatWindowVisibilityEvent());
            }
            if (StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new EmptyPlaceholder());
            }
            // For this state the close event is posted before the DramaPlayActivity instance is
            // finished by its simple class name.
            if (StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new PlayActivityCloseEvent());
                DramaCommonWebView.holder.get().finishActivity(DramaPlayActivity.class.getSimpleName());

            }
        }

    }

    @JavascriptInterface
    public void isMemberUser(JSONObject json, final CompletionHandler completionHandler) {

        // The JSON argument is not read. The handler receives the Boolean encoded by fastjson,
        // "true" or "false", or "null" if the callback passes null.
        DataCenter.companion.getInstance().isMemberUser(new Callback2<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean param) {
                completionHandler.complete(JSON.toJSONString(param));
                return null;
            }
        });
    }

    //检测会员权益是否有效
    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject json, final CompletionHandler completionHandler) {

        DataCenter.companion.getInstance().checkMemberWorks(new Callback2<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean param) {
                completionHandler.complete(JSON.toJSONString(param));
                return null;
            }
        });
    }

    /**
     * 禁用视频触摸区域
     */
    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject json) {
        if (json == null) {
            return;
        }
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        final String PREFIX = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String inputString = PREFIX + JsonUtils.formatJson(json.toString());
        String touchAreaJson = json.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // The field holds a JSON array in string form, parsed into a list of DisableTouchAreaBean.
        List<DisableTouchAreaBean> dataBeans = JSON.parseArray(touchAreaJson, DisableTouchAreaBean.class);
        ThreadUtils.runOnUiThread(() -> {
            // The areas are delivered only when the container implements VideoTouchAreaListener,
            // and are silently dropped otherwise.
            if (injectJSContainer instanceof VideoTouchAreaListener) {
                ((VideoTouchAreaListener) injectJSContainer).onDisableTouchAreas(dataBeans);
            }
        });
    }
}
