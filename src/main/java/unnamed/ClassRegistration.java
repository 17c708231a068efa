package unnamed;

/**
 * 功能：<br>一个广告源的登记信息：由各广告源的 androidx.startup 初始化器填写，
 * 经 {@link AdapterManager#registerSourceInfo(ClassRegistration)} 按 {@link #sourceName} 登记。
 */
public class ClassRegistration {

    /** 广告源名（登记的键，与广告位配置里的 adPlatform 相同）。 */
    public String sourceName;

    /** 广告源的 SDK 初始化类（{@link BaseAdLoader2} 的子类）。 */
    public Class<? extends BaseAdLoader2> initClass;

    /** 广告源的加载器工厂类（{@link AdLoaderFactory3} 的实现）。 */
    public Class<? extends AdLoaderFactory3> loaderFactoryClass;

    /** 广告源编号。 */
    public int sourceCode;

    /** 广告源标签（打点用）。 */
    public String sourceTag;
}
