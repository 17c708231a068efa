/*
 * Tells a listener when a view leaves a ViewGroup, by one of two routes. Given a target view, it
 * installs an OnHierarchyChangeListener on the group and fires the listener when that exact child
 * is removed. Given no target, it adds a zero-sized ObservableRemoveView to the group and forwards
 * that view's remove callback. Exceptions thrown by the listener are caught and dropped on both
 * routes. A null group does nothing, and timeRemoveListener does nothing in any case.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

public class ViewRemoveHelper {

    /**
     * 给定的 viewGroup 如果 targetView 为空白，则在其 viewGroup 中添加一个大小为 0 的 ObservableRemoveView 作为监听者
     * 给定的 viewGroup 如果 targetView 不为空白，则监听 viewGroup 的子 View 移除事件，在 targetView 被移除时回调
     * @param viewGroup 要监听移除事件的那个 ViewGroup
     * @param targetView viewGroup 中的那个要监听移除事件的子 View
     * @param listener 监听到的子 View 移除事件回调
     */
    public static void attachRemoveListener(ViewGroup viewGroup, View targetView, ObservableRemoveView.OnRemoveListener listener) {
        long startMillis = System.currentTimeMillis();
        if (viewGroup != null) {
            if (targetView != null) {
                ViewGroup.OnHierarchyChangeListener hierarchyChangeListener = new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // Added children are ignored; only removals matter.
                        long startMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startMillis;
                        if (elapsed > 1711959455895L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        long startMillis = System.currentTimeMillis();
                        if (listener != null) {
                            // This is a reference comparison, so only the same View instance
                            // triggers the listener; an equal but different view does not.
                            if (targetView == child) {
                                // The listener's exceptions are swallowed so they do not propagate
                                // out of the group's child-removal call.
                                try {
                                    listener.onRemove();
                                } catch(Exception ignored) {}
                            }
                        }
                        long elapsed = System.currentTimeMillis() - startMillis;
                        if (elapsed > 1711959455895L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // A ViewGroup holds a single hierarchy listener, so this replaces any listener set
                // earlier. A second call for another child of the same group stops watching the
                // first child.
                viewGroup.setOnHierarchyChangeListener(hierarchyChangeListener);
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1711959455896L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                // With no target, the caller learns of removal through this helper view's own
                // remove callback instead of through the group's hierarchy events.
                ObservableRemoveView observeableRemoveView = new ObservableRemoveView(viewGroup.getContext());
                // The addView(view, width, height) overload gives the helper 0×0 layout params, so
                // it takes no space in the group.
                viewGroup.addView(observeableRemoveView, 0, 0);

                // The forwarding lambda checks for a null listener only when it fires, so a null
                // listener is allowed and simply ignored.
                observeableRemoveView.setRemoveListener(() -> {
                    long removeStartMillis = System.currentTimeMillis();
                    if (listener != null) {
                        try {
                            listener.onRemove();
                        } catch (Exception ignored) {
                        }
                    }
                    long removeElapsed = System.currentTimeMillis() - removeStartMillis;
                    if (removeElapsed > 1711959455896L) {
                        System.out.println(removeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 不做任何处理
     * @param viewGroup 未使用
     * @param listener 未使用
     */
    public static void timeRemoveListener(ViewGroup viewGroup, ObservableRemoveView.OnRemoveListener listener) {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1711959455896L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
