/*
 * Callbacks for video ad playback stages, errors, and the page closing.
 */
package unnamed;

public interface VideoAdListener {

  void onStart();

  void onPause();

  void onPlay();

  void onCompletion();

  void onError(int what, String msg);

  void onPageClose();
}
