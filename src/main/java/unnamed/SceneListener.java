package unnamed;

/**
 * 积分墙场景的回调
 */
public interface SceneListener {
}
