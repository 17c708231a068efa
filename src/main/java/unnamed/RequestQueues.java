package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * The app's default Volley queue, which QueueProvider keeps.
 */
public final class RequestQueues {

    private RequestQueues() {
    }

    public static RequestQueue getDefaultQueue(Context context) {
        return QueueProvider.getDefaultQueue(context);
    }
}
