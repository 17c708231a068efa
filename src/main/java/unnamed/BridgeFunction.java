/*
 * Sends named events with JSON parameters to AnalyticsManager and fires a simple one-way request.
 * sendEvent tracks on the caller's thread, while callAsync hands the same work to TaskExecutor2
 * through handleCall. Every method measures its own elapsed time and prints it only past a fixed
 * constant.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class BridgeFunction extends BaseNetworkClient {
    public BridgeFunction(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String messagestr = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455686L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return messagestr;
    }

    /**
     * Returns before the event is tracked. The task holds the same JSONObject reference, so
     * changes the caller makes after this call can show up in what is sent.
     */
    public void callAsync(final String eventName, final JSONObject params) {
        long startTime = System.currentTimeMillis();
        TaskExecutor2.submit(() -> handleCall(eventName, params));
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455686L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCall(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        sendEvent(eventName, params);
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455686L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs synchronously and looks up the AnalyticsManager on every call, using the context held
     * by the base class.
     */
    public void sendEvent(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        AnalyticsManager.getInstance(mContext).track(eventName, params);
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455686L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestData(String url) {
        long startTime = System.currentTimeMillis();
        // Sends with method code 0 and no body. Only a success listener is set, and it ignores the
        // response and just logs a line, so failures get no callback here.
        requestBuilder().setUrl(url).setMethod(0).setJsonBody(null).setSuccessListener(response -> {
            long callbackStartTime = System.currentTimeMillis();
            LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long durationtime = endTime - callbackStartTime;
            if (durationtime > 1711959455686L){
                System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).build().sendUnsigned();
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455686L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
