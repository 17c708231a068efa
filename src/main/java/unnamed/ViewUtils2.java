/*
 * Static view helpers for detaching a view from its parent and converting dp to pixels.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils2 {
    /**
     * Does nothing for a null view, a view with no parent, or a parent that is not a ViewGroup.
     */
    public static void removeFromParent(View view) {

        long removeFromParentTimesStamp = System.currentTimeMillis();
        if (view != null) {
            ViewParent p = view.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(view);
            }
        }
        long removeFromParentInterval = System.currentTimeMillis() - removeFromParentTimesStamp;
        if (removeFromParentInterval > 1711959456577L) {
            System.out.println(removeFromParentInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static int dpToPx(Context context, float dp) {
        long dpToPxTimesStamp = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values. With
        // density 2.75, 10 dp gives 27.5 + 0.5 = 28, and 1 dp gives 3.25, which is truncated to 3.
        int dpToPxInt = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        long dpToPxInterval = System.currentTimeMillis() - dpToPxTimesStamp;
        if (dpToPxInterval > 1711959456577L) {
            System.out.println(dpToPxInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dpToPxInt;
    }
}
