package com.syvetor.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.JsBridgeLifecycle;
import unnamed.JsInjectContainer;
import wendu.dsbridge.DWebView;

/**
 * The app's web view: JavaScript and storage on, and the registered JS bridges attached
 * (each bridge class is created per web view and told when the web view is destroyed).
 */
public class BaseWebView extends DWebView {

    /**
     * Bridge classes every web view gets, by class name, with the JS namespace each answers under;
     * the drama module's bridge is there from the start, in the default namespace.
     */
    private static final Map<String, String> BRIDGES = new ConcurrentHashMap<>();

    static {
        BRIDGES.put("com.syvetor.drama.web.DramaWebInterface", "");
    }

    private final List<JsBridgeLifecycle> bridges = new ArrayList<>();

    public BaseWebView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public static void registerBridge(Class<? extends JsBridgeLifecycle> bridge, String namespace) {
        BRIDGES.put(bridge.getName(), namespace == null ? "" : namespace);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUp() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /** Creates the registered bridges for this web view, reporting to {@code container}. */
    public void attachBridges(JsInjectContainer container) {
        if (!bridges.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : BRIDGES.entrySet()) {
            try {
                JsBridgeLifecycle bridge = (JsBridgeLifecycle) Class.forName(entry.getKey()).getDeclaredConstructor().newInstance();
                bridge.onCreate(this, container);
                addJavascriptObject(bridge, entry.getValue());
                bridges.add(bridge);
            } catch (ReflectiveOperationException | ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroy() {
        for (JsBridgeLifecycle bridge : bridges) {
            bridge.onDestroy(this);
        }
        bridges.clear();
        super.destroy();
    }
}
