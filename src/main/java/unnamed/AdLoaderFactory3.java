package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 功能：<br>一个广告源（CSJ / GDT / 快手 / 百度 ...）的广告加载器工厂，由 {@link ClassRegistration#loaderFactoryClass}
 * 登记，{@link AdLoaderFactory#createLoader} 按广告源找到后调用。
 */
public interface AdLoaderFactory3 {

    /**
     * 为一个广告位配置项创建本广告源的加载器。
     *
     * @param context     上下文
     * @param platform    本广告源的 SDK 初始化对象
     * @param posConfig   广告位配置项（广告类型、代码位 id ...）
     * @param listener    广告事件监听
     * @param pageState   展示参数
     * @param posType     广告位 id
     * @return 加载器；不支持的广告类型返回 null
     */
    AdLoader createLoader(Context context, BaseAdLoader2 platform, PositionConfigBean.PositionConfigItem posConfig,
                          AdListener2 listener, PageState pageState, String posType);
}
