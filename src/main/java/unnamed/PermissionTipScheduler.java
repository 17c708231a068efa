/*
 * Shows a permission tip screen half a second after it is requested, unless it is cancelled first.
 * scheduleTip replaces any pending tip, stores the text and queues a main-looper message. When the
 * message fires, TipHandler starts PermissionTipActivity and reads the text at that moment, so the
 * last scheduled text wins. cancelTip drops the queued message and posts a sticky dismiss event
 * over EventBus.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

public class PermissionTipScheduler {
    /**
     * Bound to the main looper, so the activity is started from the main thread whichever thread
     * schedules the tip.
     */
    private Handler handler = new TipHandler(Looper.getMainLooper());
    private String pendingText;
    private final int WHAT_SHOW_TIP = 1;

    public class TipHandler extends Handler {
        public TipHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            if (msg.what == PermissionTipScheduler.this.WHAT_SHOW_TIP) {
                Context application = AppManager.getApplication();
                Intent intent = new Intent();
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the activity is
                // started from the application context rather than from an activity.
                intent.addFlags(268435456);
                intent.setClass(application, PermissionTipActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), PermissionTipScheduler.getPendingText(PermissionTipScheduler.this));
                application.startActivity(intent);
            }
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1711959456236L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void scheduleTip(String text) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Cancelling first leaves at most one tip message queued and sends the dismiss event for
        // any tip already shown.
        cancelTip();
        this.pendingText = text;
        // During the 500 ms delay, a cancelTip call keeps the activity from starting at all.
        this.handler.sendMessageDelayed(this.handler.obtainMessage(this.WHAT_SHOW_TIP), 500L);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1711959456236L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelTip() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.handler.removeMessages(this.WHAT_SHOW_TIP);
        // Sticky, so EventBus keeps the event and also delivers it to subscribers that register
        // after this post.
        EventBus.getDefault().postSticky(new PermissionTipActivity.DismissEvent());
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1711959456236L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor that TipHandler uses for the current text; it returns null if scheduleTip
     * was never called.
     */
    public static String getPendingText(PermissionTipScheduler permissionTipScheduler) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = permissionTipScheduler.pendingText;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1711959456236L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
