/*
 * Sends a JSON body to the address its subclass supplies and routes event tracking through one
 * EventReporter2 per instance. sendRequest starts from createRequestBuilder, whose error listener
 * enqueues any received JSON into that reporter, then adds the URL, body, timeout and two
 * callbacks and sends the request signed. The success and error callbacks here only write debug
 * logs. track and flush forward to the same reporter, so tracked events and enqueued responses
 * meet in one object.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class AdRequestBase extends BaseNetworkClient implements RequestListener2, EventSink {
    /**
     * Created once per instance with this as its sink, so track, flush and the enqueue from
     * createRequestBuilder's listener all reach the same reporter.
     */
    private final EventReporter2 requestHelper = new EventReporter2(this);

    public AdRequestBase(Context context) {
        super(context);
    }

    /**
     * Static accessor used by the anonymous listener in createRequestBuilder to reach the private
     * field; a null argument throws NullPointerException.
     */
    public static EventReporter2 getRequestHelper(AdRequestBase requestBase) {
        // Every method here wraps its body in this try/finally: it measures elapsed milliseconds
        // and prints them only above the fixed limit, without changing the return value or
        // swallowing exceptions.
        long time = System.currentTimeMillis(); 
try {return requestBase.requestHelper;} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959455692L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @Override
    public void flush() {
        long time = System.currentTimeMillis(); 
try {requestHelper.flush();} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959455692L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @Override
    public final String getFunName() {
        long time = System.currentTimeMillis(); 
try {return StringDecoder.decode(new byte[]{}, new byte[]{});} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959455692L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    /**
     * 发送请求
     *
     * @param json 请求参数
     */
    @Override
    public void sendRequest(JSONObject json) {
        long time = System.currentTimeMillis(); 
// The builder comes from createRequestBuilder first, so its error listener is already set; the
// result of getSlotId is passed as the URL and 1 is passed to setTimeout.
try {createRequestBuilder()
                .setUrl(getSlotId())
                .setJsonBody(json)
                .setTimeout(1)
                .setSuccessListener(new Callbacks2.SuccessCallback() {

                    // Writes a debug log only; the response argument is not read.
                    public void handleResponse(JSONObject response) {
                        long time = System.currentTimeMillis(); 
try {LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959455691L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

                    @Override
                    public void onSuccess(Object response) {
                        long time = System.currentTimeMillis(); 
try {handleResponse((JSONObject) response);} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959455691L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}
                })
                .setHandler(new Callbacks2.ErrorCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        long time = System.currentTimeMillis(); 
try {LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959455691L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}
                }).build().sendSigned();} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959455692L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    /**
     * Subclasses supply the string that sendRequest passes to setUrl.
     */
    public abstract String getSlotId();

    /**
     * Final builder factory bound to mContext; the callback given to setErrorListener hands the
     * received response to the reporter.
     */
    public final CachedJsonRequest.Builder createRequestBuilder() {
        long time = System.currentTimeMillis(); 
try {return new CachedJsonRequest.Builder(mContext).setErrorListener(new Callbacks2.SuccessCallback() {

            public void handleResponse(JSONObject json) {
                long time = System.currentTimeMillis(); 
// Goes through the static accessor because the field is private to the outer class.
try {getRequestHelper(AdRequestBase.this).enqueue(json);} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959455691L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

            @Override
            public void onSuccess(Object response) {
                long time = System.currentTimeMillis(); 
try {handleResponse((JSONObject) response);} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959455691L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}
        });} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959455692L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

    @Override
    public final void track(String eventName, JSONObject eventParam) {
        long time = System.currentTimeMillis(); 
try {requestHelper.track(eventName, eventParam);} 
finally {long timeCost = System.currentTimeMillis() - time; if (timeCost > 1711959455692L) {System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));}} 
}

}
