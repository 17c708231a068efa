package unnamed;

import android.app.Application;

/**
 * The app's start-up steps; subclasses add theirs after the app layer's launch.
 */
public abstract class BaseStartup {

    protected final Application application;

    public BaseStartup(Application application) {
        this.application = application;
    }

    public void initComponents() {
        AppBootstrap.getInstance().initAppLaunch();
    }
}
