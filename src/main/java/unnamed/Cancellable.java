package unnamed;

/**
 * 可取消
 */
public interface Cancellable {

  /**
   * 取消
   */
  void cancel();

  /**
   * 监听onFinish
   */
  void onFinished();
}
