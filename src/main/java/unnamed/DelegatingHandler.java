/*
 * Forwards each message that reaches handleMessage to the wrapped Handler. Any Exception it throws
 * is caught and its stack trace printed, so the error does not propagate out of message dispatch.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class DelegatingHandler extends Handler {

    private Handler handler;

    public DelegatingHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        long start = System.currentTimeMillis();
        try {
            handler.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1711959456686L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
