package unnamed;

/** Hands a result back to the web page's JavaScript that asked for it. */
public interface JsCallback {

    void call(String result);
}
