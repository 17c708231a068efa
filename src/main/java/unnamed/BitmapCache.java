package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * Bitmap 缓存接口
 * 定义 Bitmap 缓存的基本操作。
 */
public interface BitmapCache {

    /**
     * 获取指定 key 对应的 Bitmap
     *
     * @param key 缓存键
     * @return 对应的 Bitmap 对象
     */
    Bitmap get(String key);

    /**
     * 将 Bitmap 存入缓存
     *
     * @param key    缓存键
     * @param bitmap 要缓存的 Bitmap
     * @return 是否成功存入缓存
     */
    boolean put(String key, Bitmap bitmap);

    /**
     * 移除指定 key 的缓存
     *
     * @param key 缓存键
     * @return 被移除的 bitmap
     */
    Bitmap remove(String key);

    /**
     * 清空所有缓存
     */
    void clear();

    /**
     * 获取当前缓存中的所有 key
     *
     * @return 缓存 key 的集合
     */
    Collection<String> keys();

}
