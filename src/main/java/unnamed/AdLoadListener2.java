package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的请求结果（{@link Settings2#getSource()}）：{@link AdPositionConfigManager} 取到配置
 * （服务端、预置或本地缓存）时回调 {@link #onSuccess}，取不到时回调 {@link #onError}。
 */
public interface AdLoadListener2 {

    void onSuccess(PositionConfigBean config);

    void onError(int code, String message);
}
