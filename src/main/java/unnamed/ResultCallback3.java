/*
 * Single-method callback that receives an AdResult, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * @note 结果回调接口
 */
public interface ResultCallback3 {

    void onResult(@Nullable AdResult result);
}
