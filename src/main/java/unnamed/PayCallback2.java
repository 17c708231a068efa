package unnamed;

import android.util.Pair;

/** The outcome of a WeChat pay request: result code (0 paid, 1 cancelled, 2 failed, 3 not sent) and message. */
public interface PayCallback2 {

    void onResult(Pair<Integer, String> result);
}
