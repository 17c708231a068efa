/*
 * Hands out a CpuAdView and lets callers ask for its data again.
 */
package unnamed;

import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * 提供百度内容联盟视图并可重新请求数据
 */
public interface ContentViewProvider {
    CpuAdView getContentView();

    void requestData();
}
