// Stand-in for wendu.dsbridge.DWebView (DSBridge-Android, not served): a WebView whose pages call the methods of
// the objects added with addJavascriptObject through the "_dsbridge" interface, as dsbridge.js does:
// call("namespace.method", "{\"data\":..., \"_dscbstub\":\"cb\"}"). A method taking (arg) answers at once, one
// taking (arg, CompletionHandler) answers later through the page's callback.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DWebView extends WebView {
    static final String BRIDGE_NAME = "_dsbridge";
    private final Map<String, Object> namespaces = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
    }

    /** Exposes the @JavascriptInterface methods of {@code object} to the page under {@code namespace} ("" if null). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            namespaces.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        namespaces.remove(namespace == null ? "" : namespace);
    }

    /** Runs {@code script} in the page on the main thread. */
    public void evaluateJavascript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> super.evaluateJavascript(script, null));
        }
    }

    /** The "_dsbridge" object of the page. */
    final class BridgeInterface {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return dispatch(methodName, argStr);
        }
    }

    String dispatch(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            String name = methodName == null ? "" : methodName.trim();
            int dot = name.lastIndexOf('.');
            String namespace = dot < 0 ? "" : name.substring(0, dot);
            String method = dot < 0 ? name : name.substring(dot + 1);
            // Only objects added with addJavascriptObject are looked up here, so calls such as
            // "_dsb.dsinit" or "_dsb.hasNativeMethod" get code -1 in this stub, unlike DSBridge,
            // which answers its built-in "_dsb" namespace itself.
            Object target = namespaces.get(namespace);
            if (target == null) {
                return ret.toString();
            }
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            Object data = args.opt("data");
            String callback = args.optString("_dscbstub", null);
            Method m = find(target.getClass(), method, callback != null);
            if (m == null) {
                return ret.toString();
            }
            Object arg = convert(data, m.getParameterTypes()[0]);
            if (m.getParameterTypes().length == 2) {
                m.invoke(target, arg, new Completion(callback));
                ret.put("code", 0);
            } else {
                Object value = m.invoke(target, arg);
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
            }
        } catch (JSONException | ReflectiveOperationException | RuntimeException e) {
            try {
                ret.put("code", -1);
            } catch (JSONException ignored) {
                // cannot happen with a constant
            }
        }
        return ret.toString();
    }

    /**
     * This stub accepts a method with one parameter of any type and converts the data to that
     * type, whereas DSBridge looks a method up only by the signatures (Object) and (Object,
     * CompletionHandler).
     */
    private static Method find(Class<?> type, String name, boolean async) {
        Method fallback = null;
        for (Method m : type.getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] p = m.getParameterTypes();
            if (p.length == 2 && p[1] == CompletionHandler.class) {
                if (async) {
                    return m;
                }
                fallback = m;
            } else if (p.length == 1 && !async) {
                return m;
            } else if (p.length == 1) {
                fallback = fallback == null ? m : fallback;
            }
        }
        return fallback;
    }

    private static Object convert(Object data, Class<?> type) throws JSONException {
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        if (type.isInstance(data)) {
            return data;
        }
        if (type == JSONObject.class && data instanceof String) {
            return new JSONObject((String) data);
        }
        if (type == String.class) {
            return String.valueOf(data);
        }
        return null;
    }

    /** Answers one asynchronous call through the page's callback {@code callback}. */
    private final class Completion implements CompletionHandler<Object> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        private void send(Object value, boolean done) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject answer = new JSONObject();
                answer.put("code", 0);
                answer.put("data", value == null ? JSONObject.NULL : value);
                String script = "try{" + callback + "(" + JSONObject.quote(answer.toString()) + ");"
                        + (done ? "delete window." + callback + ";" : "") + "}catch(e){}";
                evaluateJavascript(script);
            } catch (JSONException ignored) {
                // a value JSON can't hold is not sent
            }
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }
    }
}
