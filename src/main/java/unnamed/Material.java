package unnamed;

/**
 * 小满场景的推广素材
 */
public class Material {
}
