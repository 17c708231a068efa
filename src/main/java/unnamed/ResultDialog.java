/*
 * Extends Dialog only to hold one ResultListener, set through setResultListener; the nested
 * interface's single callback takes a message string.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class ResultDialog extends Dialog {

    private ResultListener resultListener;

    public ResultDialog(Context context, String str) {
        super(context);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setResultListener(ResultListener listener) {
        long vmPtr = System.currentTimeMillis();
        this.resultListener = listener;
        long vmPtr2 = System.currentTimeMillis() - vmPtr;
        if (vmPtr2 > 1711959457091L) {
            System.out.println(vmPtr2 + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public interface ResultListener {
        void onResult(String msg);
    }
}
