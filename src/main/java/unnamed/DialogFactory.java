/*
 * Creates a ProgressDialog for the given context with cancelling turned off.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.pack.view.ProgressDialog;

public class DialogFactory {
    public static AlertDialog createProgressDialog(Context context) {
        long start = System.currentTimeMillis();
        AlertDialog result = new ProgressDialog(context);
        // With cancelable set to false, the back key does not dismiss the dialog, so the caller
        // must dismiss it.
        result.setCancelable(false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456632L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
