/*
 * Helpers that detach a view from its parent and switch a view between visible and gone; each one
 * does nothing for a null view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 功能描述：View控制工具
 *
 */
public class ViewUtils {

    /**
     * Returns at once when the view is null or has no parent. Otherwise the parent is cast to
     * ViewGroup and the view is removed from it.
     */
    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        if (view == null || view.getParent() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456137L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void show(View view) {
        long startTime = System.currentTimeMillis();
        // 0 is View.VISIBLE. The setter is skipped when the view is already visible.
        if (view != null && view.getVisibility() != 0) {
            view.setVisibility(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long startTime = System.currentTimeMillis();
        // 8 is View.GONE, so the view also gives up its layout space, unlike INVISIBLE. The setter
        // is skipped when the view is already gone.
        if (view != null && view.getVisibility() != 8) {
            view.setVisibility(8);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
