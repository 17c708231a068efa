/*
 * Two methods: the object's ContentType and an onDestroy teardown hook.
 */
package unnamed;

import com.talratra.guang.content.base.ContentType;

/**
 * 带内容类型、可释放的内容对象
 */
public interface ContentTyped {
    ContentType getType();

    void onDestroy();
}
