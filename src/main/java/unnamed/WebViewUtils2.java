/*
 * Static helpers for Android WebViews. They apply a shared set of settings, keep a weakly held
 * registry of configured views, post JSON bodies, run scripts, insert values after a marker in a
 * string, route urls either to the WebView or to an external Activity, and publish web events on
 * the default EventBus. configureWebView is the usual entry point; it calls registerWebView, which
 * adds the view to the shared webViewRefs list, so a later setAllBlockNetworkImage reaches it
 * along with every other live registered view. registerWebView and setAllBlockNetworkImage both
 * lock on the class object while touching that list, and both drop entries whose WebView has been
 * garbage collected. openExternalUrl consults isSpecialScheme before trying to start an Activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/* 常用的Web操作封装类 */
public class WebViewUtils2 {

    /**
     * 已注册WebView的弱引用列表,用于统一修改各WebView的WebSettings
     */
    private static ArrayList<WeakReference<WebView>> webViewRefs;
    /**
     * 全部WebView对象都阻止或不阻止加载图片
     *
     * @param bBlock true代表屏蔽掉图片，false代表不屏蔽图片
     */
    public static void setAllBlockNetworkImage(boolean bBlock) {
        long l = System.currentTimeMillis();
        try {
            // This is the same class lock registerWebView takes, so registration cannot change the
            // list while it is being walked here.
            synchronized (WebViewUtils2.class) {
                // webViewRefs stays null until the first registerWebView, so calling this earlier
                // changes nothing.
                if (webViewRefs != null) {
                    // Stale entries are gathered in a separate list and removed after the loop,
                    // because removing from webViewRefs inside the for-each would throw
                    // ConcurrentModificationException.
                    ArrayList<WeakReference<WebView>> removeRefs = new ArrayList<>();
                    for (WeakReference<WebView> webRef : webViewRefs) {
                        if (webRef == null) {
                            removeRefs.add(webRef);
                            continue;
                        }
                        WebView webView = webRef.get();
                        // A cleared reference means the WebView was garbage collected; it is
                        // queued for removal and no settings are touched.
                        if (webView == null) {
                            removeRefs.add(webRef);
                            continue;
                        }
                        WebSettings settings = webView.getSettings();
                        if (settings != null) {
                            settings.setBlockNetworkImage(bBlock);
                        }
                    }
                    // removeAll matches the WeakReference objects by identity, since WeakReference
                    // does not override equals, so only the exact stale entries and any null
                    // entries are dropped.
                    webViewRefs.removeAll(removeRefs);
                }
            }
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 以Json包装数据后用POST方式加载url
     *
     * @param pWebView
     * @param sUrl
     * @param pJson
     */
    public static void postJsonUrl(WebView pWebView, String sUrl, JSONObject pJson) {
        long l = System.currentTimeMillis();
        // The body wraps pJson as the value of a third key, next to two keys fixed to 0; all key
        // names come from StringDecoder.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android; these bytes
        // become the POST body sent to sUrl, and pWebView must not be null.
        byte[] bytes = object.toString().getBytes();
        pWebView.postUrl(sUrl, bytes);
        // The same url and bytes are passed to SensorsDataAutoTrackHelper.postUrl2 right after the
        // post itself.
        SensorsDataAutoTrackHelper.postUrl2(pWebView, sUrl, bytes);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1711959456143L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * webView removeJavascriptInterface 兼容性处理
     * @param webView
     */
    public static void removeJsInterfaces(WebView webView) {
        long l = System.currentTimeMillis();
        try {
            // Only devices below API 17 have these three interfaces removed; on newer versions, or
            // with a null view, the method does nothing.
            if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 关闭webView 兼容性处理
     * @param webView
     */
    public static void destroyWebView(WebView webView) {
        long l = System.currentTimeMillis();
        try {
            if (webView != null) {
                // On API 15 and later the view is first detached from its parent, if it has one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    ViewGroup pWebViewParent = (ViewGroup) webView.getParent();
                    if (pWebViewParent != null) {
                        //从父布局中移除
                        pWebViewParent.removeView(webView);
                    }
                }
                // Child views are cleared before destroy. The view is not taken out of webViewRefs
                // here; its weak entry stays until the view is collected.
                webView.removeAllViews();
                //当调用destroy()完后，webView不可以再被使用。
                webView.destroy();
            }
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 填充占位符字符串
     *
     * @param str
     * @return
     */
    public static String fillPlaceholders(String str, Object... objects) {
        // resultStr starts as str, so a null or blank str, a null objects array or a str without
        // the marker all come back unchanged.
        String resultStr = str;
        long l = System.currentTimeMillis();
        try {
            if (str != null && !TextUtils.isEmpty(str.trim()) && objects != null) {
                // Only the first occurrence of the marker is used, and the cut is made at index +
                // 1. For a 10-character str whose marker starts at index 3, the result is
                // characters 0..3, then the joined values, then characters 4..9.
                int index = str.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (index != -1) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(str.substring(0, index + 1));
                    int length = objects.length;
                    int valueNum = 0;
                    for (int i = 0; i < length; i++) {
                        Object value = objects[i];
                        // Null arguments are skipped entirely, with no separator, so (a, null, b)
                        // gives the same text as (a, b).
                        if (value != null) {
                            // Only String values are wrapped in the decoded prefix and suffix;
                            // other objects are appended through StringBuffer.append(Object),
                            // which uses their string form.
                            if (value instanceof String) {
                                value = StringDecoder.decode(new byte[]{}, new byte[]{}) + value
                                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            // valueNum counts values already written, so the separator goes only
                            // between values. With three non-null values the buffer gets v1, sep,
                            // v2, sep, v3.
                            if (valueNum == 0) {
                                buffer.append(value);
                            } else {
                                buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                buffer.append(value);
                            }
                            valueNum++;
                        }
                    }
                    // With an empty objects array nothing is inserted, and the rebuilt string
                    // equals str.
                    buffer.append(str.substring(index + 1, str.length()));
                    resultStr = buffer.toString();
                }
            }
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return resultStr;
    }

    /**
     * 执行WebView JavaScript
     *
     * @param webView
     * @param javascript
     */
    public static void executeJavascript(DWebView webView, String javascript) {
        long l = System.currentTimeMillis();
        try {
            // A null view or script does nothing, and a script that is only whitespace is skipped
            // after trim.
            if (webView != null && javascript != null) {
                try {
                    if (!TextUtils.isEmpty(javascript.trim())) {
                        // DWebView's single-argument evaluateJavascript is used; any exception it
                        // throws is printed and swallowed.
                        webView.evaluateJavascript(javascript);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 配置WebView的通用设置; 调试开关仅在API19及以上生效
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(19)
    public static void configureWebView(Context context, WebView webView, boolean bEnableDebug) {
        long l = System.currentTimeMillis();
        try {
            // Nothing is configured unless both webView and context are non-null.
            if (webView != null && context != null) {
                Context context1 = context.getApplicationContext();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // setWebContentsDebuggingEnabled is a static WebView call, so it switches
                    // debugging for every WebView in the process, not just this one; below API 19
                    // the flag is not applied.
                    WebView.setWebContentsDebuggingEnabled(bEnableDebug);
                }
                webView.setWebChromeClient(new WebChromeClient());
                WebSettings settings = webView.getSettings();
                // If getSettings returns null the method returns here, so the view is neither
                // registered nor passed to removeJsInterfaces.
                if (settings == null) {
                    return;
                }
                //运行JavaScript
                settings.setJavaScriptEnabled(true);
                //允许javascript自动打开窗口
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                //允许Html5 API
                settings.setAppCacheEnabled(true);
                settings.setDomStorageEnabled(true);
                //使页面支持缩放
                settings.setUseWideViewPort(true);//支持viewport
                settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
                settings.setSupportZoom(true);//告诉WebView支持缩放
                settings.setBuiltInZoomControls(true);//内置缩放控件
                settings.setDisplayZoomControls(false);//不显示缩放控件
                //开启WebView的本地文件请求权限
                settings.setAllowFileAccess(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setSupportMultipleWindows(false);
                //设置数据库路径
                settings.setDatabaseEnabled(true);
                // getDir on the application context returns a private app directory with the
                // decoded name, creating it if needed, and its path becomes the WebView database
                // location.
                String dbPath = context1.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
                settings.setDatabasePath(dbPath);
                //启用定位
                settings.setGeolocationEnabled(true);
                //设置字体缩放为标准比例
                settings.setTextZoom(100);
                // Scripts in pages loaded from file urls keep local file access but may not reach
                // content from any other origin.
                settings.setAllowUniversalAccessFromFileURLs(false);
                // Registering here lets setAllBlockNetworkImage later reach this view;
                // registerWebView ignores a view that is already in the list.
                registerWebView(webView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and later mixed content runs in compatibility mode; earlier
                    // versions keep the platform default.
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                // This runs last and only removes interfaces on devices below API 17.
                removeJsInterfaces(webView);
            }
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 用webView执行检测脚本,通过回调返回检测结果
     * @param webView webView对象
     * @param before 要检测的内容
     * @param returnResult 结果回调
     */
    public static void evaluateJsCheck(WebView webView, String before, ValueCallback<Boolean> returnResult) {
        long l = System.currentTimeMillis();
        try {
            // An empty or null before reports false only when a callback exists. With no callback
            // the method goes on to the script step, where any exception is caught.
            if (TextUtils.isEmpty(before)) {
                if (returnResult != null) {
                    returnResult.onReceiveValue(false);
                    return;
                }
            }
            // evaluateJavascript with a result callback is used from API 19; older versions report
            // true without running anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String js = null;
                try {
                    // Two patterns are stripped from before with replaceAll, so they act as
                    // regular expressions; the cleaned text is then placed twice into a decoded
                    // format string.
                    js = before.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                            .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    // The result arrives later, asynchronously, as the script value in
                    // JSON-encoded form; the callback reports true only when it equals one decoded
                    // constant exactly.
                    webView.evaluateJavascript(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), js, js), result -> {
                        long l1 = System.currentTimeMillis();
                        try {
                            if (returnResult != null) {
                                returnResult.onReceiveValue(TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), result));
                            }
                        } finally {
                            long l2 = System.currentTimeMillis() - l1;
                            if (l2 > 1711959456143L) {
                                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } catch (Exception e) {
                    if (returnResult != null) {
                        returnResult.onReceiveValue(true);
                    }
                }
            } else {
                if (returnResult != null) {
                    returnResult.onReceiveValue(true);
                }
            }
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 发布webView信息事件
     * @param type 信息类型
     * @param data 信息数据
     */
    public static void postWebEvent(int type, String data) {
        long l = System.currentTimeMillis();
        try {
            // Null data is dropped without posting; an empty string is still posted.
            if (data == null) {
                return;
            }
            WebEvent bankCardEvent = new WebEvent(type, data);
            // The event goes to EventBus's default instance, so every subscriber registered there
            // for WebEvent receives the type and data.
            EventBus.getDefault().post(bankCardEvent);
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /** 加入到webview对象ArrayList里面，方便统一进行操作(设置是否阻止图片加载等) */
    public static void registerWebView(WebView webView) {
        long l = System.currentTimeMillis();
        try {
            if (webView == null) {
                return;
            }
            // Lazy creation, pruning and the add all run under the class lock shared with
            // setAllBlockNetworkImage.
            synchronized (WebViewUtils2.class) {
                if (webViewRefs == null) {
                    webViewRefs = new ArrayList<WeakReference<WebView>>();
                }
                //清除已被回收的WebView引用,已注册过则直接返回
                ArrayList<WeakReference<WebView>> removeRefs = new ArrayList<>();
                for (WeakReference<WebView> webRef : webViewRefs) {
                    if (webRef == null) {
                        removeRefs.add(webRef);
                        continue;
                    }
                    WebView refView = webRef.get();
                    if (refView == null) {
                        removeRefs.add(webRef);
                        continue;
                    }
                    // Views are compared by identity. An already registered view returns at once,
                    // so stale entries found so far are not removed on this call.
                    if (refView == webView) {
                        return;
                    }
                }
                // Only a new view causes cleared entries to be dropped and a fresh weak reference
                // to be appended; the list holds no strong reference, so registering never keeps a
                // WebView alive.
                webViewRefs.removeAll(removeRefs);
                WeakReference<WebView> weakReference = new WeakReference<WebView>(webView);
                webViewRefs.add(weakReference);
            }
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * web协议的链接是否要在当前WebView中打开
     * @param context 用于启动Activity的Context
     * @param url 要请求的url
     * @return true代表打开其它Activity,false代表不打开其它Activity,url仍然在WebView中进行加载
     */
    public static boolean openExternalUrl(Context context, String url) {
        long l = System.currentTimeMillis();
        try {
            // url must not be null, because startsWith is called on it first. Urls with either of
            // these two prefixes stay in the WebView and return false.
            if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            }
            //检查一下是否要特殊处理的scheme
            if (isSpecialScheme(url)) {
                return true;
            }
            // Any other url is sent as an Intent with a decoded action and the parsed Uri. A
            // failure to start it is silently dropped, and true is still returned.
            try {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 在占位符后面插入字符串
     * @param str
     * @param content
     * @return
     */
    public static String insertAfterMarker(String str, Object content) {
        long l = System.currentTimeMillis();
        try {
            // The same rule as fillPlaceholders applies for a single value: str comes back
            // unchanged when it is null or blank, lacks the marker, or content is null.
            if (str != null && !TextUtils.isEmpty(str.trim()) && content != null) {
                int index = str.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (index != -1) {
                    // Only String content gets the decoded prefix and suffix; other objects are
                    // concatenated through their string form.
                    if (content instanceof String) {
                        content = StringDecoder.decode(new byte[]{}, new byte[]{}) + content
                                + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    // The cut is again at index + 1. For a marker at index 3, the result is
                    // characters 0..3, then content, then the rest from index 4.
                    str = str.substring(0, index + 1) + content + str.substring(index + 1, str.length());
                }
            }
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return str;
    }

    /**
     * 是否是特殊协议，如果是，则不在当前WebView处理URL请求
     * @param url 要请求的url
     * @return
     */
    private static boolean isSpecialScheme(String url) {
        long l = System.currentTimeMillis();
        try {
            // A null url counts as special, so it is treated as handled outside the WebView.
            if (url == null) {
                return true;
            }
            // The url is special when it starts with any of four decoded prefixes; they are tested
            // in order, and the first match returns true.
            if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            }
            if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            }
            if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            }
            return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1711959456143L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
