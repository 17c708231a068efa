package unnamed;

import android.app.Application;

/**
 * 广告层的一个模块（由 {@link ModuleRegistry2} 按类名创建、启动时交给它 Application）。
 */
public interface AdModule {

    void attachApplication(Application application);

    Application getApplication();
}
