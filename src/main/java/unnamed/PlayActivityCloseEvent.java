package unnamed;

/**
 * 网页要求关闭播放页（播放页刷新观影券后关闭）。
 */
public class PlayActivityCloseEvent {
}
