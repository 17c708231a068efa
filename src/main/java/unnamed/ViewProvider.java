/*
 * A single callback that receives the countdown as whole seconds.
 */
package unnamed;

/**
 * 样式里倒计时文字的显示
 */
public interface ViewProvider {

    void updateCountdown(int seconds);
}
