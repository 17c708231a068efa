package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 平台配置接口。
 */
public interface PlatformConfig {

    /**
     * 初始化。
     *
     * @param application 当前应用Application实例
     * @param options     初始化参数
     */
    void init(Application application, RequestOptions2 options);

    /**
     * 获取平台代码。
     *
     * @return 平台代码
     */
    int getCode();

    /**
     * 当前应用Context.
     *
     * @return 当前应用Context
     */
    Context getApplicationContent();

    /**
     * 获取平台代码名称。
     *
     * @return 平台代码名称
     */
    String codeName();

    /**
     * 默认平台配置。
     */
    class DefaultPlatformConfig extends AbstractContentInitializer {

        @Override
        public String codeName() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

		@Override
        public int getCode() {
            return Integer.MAX_VALUE;
        }


    }
}
