package unnamed;

/**
 * The result of loading an animation or its fallback image ({@link AnimationImageLoader#loadAnimationWithCallback}).
 */
public interface LoadListener {

    void success();

    void error();
}
