package unnamed;

/**
 * 悬浮窗显示状态或余额有变化，订阅方刷新余额与悬浮窗。
 */
public class FloatWindowVisibilityEvent {
}
