/*
 * Wraps one broadcast receiver that listens for a single action, reads a string extra from each
 * matching intent, and maps two expected values of that extra to onDeactivate and onActivate calls
 * on a listener. The caller builds the manager with a context, sets a listener, then calls
 * register and later unregister. The listener can be swapped at any time because the receiver
 * reads the field on every broadcast. Deactivation is debounced by the receiver's own timestamp;
 * activation is not.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.alibaba.android.arouter.utils.TextUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ActionReceiverManager {

    public interface ReceiverListener {
        void onActivate();

        void onDeactivate();
    }

    private static final String TEXT_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TEXT_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TEXT_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private IntentFilter intentFilter = null;
    private ReceiverListener listener;
    private Context context;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Elapsed-realtime of the last deactivation that was delivered; -1 means none has been
        // delivered yet, so the first one always passes.
        private long lastTriggerTime = -1L;

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                String value = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(value)) {
                    return;
                }

                // Debounce: after a delivery at 1000 ms, a repeat at 1300 ms is dropped (300 <
                // 500) and one at 1500 ms goes through; dropped repeats do not move the timestamp.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    // Ignore repeats within 500 ms
                    if (lastTriggerTime == -1L || (SystemClock.elapsedRealtime() - lastTriggerTime >= 500)) {
                        if (listener != null) {
                            listener.onDeactivate();
                        }
                        lastTriggerTime = SystemClock.elapsedRealtime();
                    }
                } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (listener != null) {
                        listener.onActivate();
                    }
                }
            }
        }
    };

    public ActionReceiverManager(Context context) {
        this.context = context;
        intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setListener(ReceiverListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        if (context == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Android throws IllegalArgumentException if the receiver is not currently registered, so
        // call this only after register.
        context.unregisterReceiver(receiver);
    }

    public void register() {
        if (context == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Without a handler argument, onReceive runs on the main thread, so the listener callbacks
        // do too.
        context.registerReceiver(receiver, intentFilter);
    }
}
