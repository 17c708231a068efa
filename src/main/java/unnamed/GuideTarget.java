/*
 * Holds a target view and its location array in final fields. The array is stored as given, not
 * copied.
 */
package unnamed;

import android.view.View;

/**
 * 引导高亮的目标：目标 view 及高亮框的圆角/内边距（左、上、右、下）
 */
public class GuideTarget {

    public final View targetView;

    public final int[] location;

    public GuideTarget(View targetView, int[] location) {
        this.targetView = targetView;
        this.location = location;
    }
}
