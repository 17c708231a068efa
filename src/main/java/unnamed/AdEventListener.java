/*
 * Declares callbacks only; the interface itself fixes no call order or threading.
 */
package unnamed;

/**
 * 广告事件的计时回调：文字、事件码、消息各一条，结束时 {@link #onComplete()}。
 */
public interface AdEventListener {

    void reportTimingText(String str);

    void reportTimingCode(int code);

    void reportTimingMessage(String msg);

    void onComplete();
}
