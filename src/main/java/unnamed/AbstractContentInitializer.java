/*
 * Stores the Application and RequestOptions2 given to init and runs a one-time native
 * initialization step on them through checkInit. init must run first, because checkInit passes the
 * stored fields to nativeInit. Once nativeInit returns true, checkInit caches that in mInit and
 * stops calling it. The base nativeInit returns false, so unless a subclass overrides it,
 * checkInit calls it again on each call and keeps returning false.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class AbstractContentInitializer implements PlatformConfig {

    public Application mApplication;
    public RequestOptions2 mContentParams;
    /**
     * Set only from nativeInit's result inside checkInit; once true, later checkInit calls return
     * at once without calling nativeInit.
     */
    public boolean mInit;


    /**
     * 本地检测初始化完成情况
     */
    public boolean checkInit() {
        long startTime = System.currentTimeMillis();
        {
            if (mInit) {
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1711959461572L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Runs again on every call while earlier attempts returned false; both arguments are
            // still null here if init has not been called yet.
            mInit = nativeInit(mApplication, mContentParams);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461572L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mInit;
    }

    /**
     * Marked CallSuper because overrides must still store both arguments, which checkInit and
     * getApplicationContent read later.
     */
    @CallSuper
    @Override
    public void init(Application application, RequestOptions2 requestOptions) {
        long startTime = System.currentTimeMillis();
        {
            mApplication = application;
            mContentParams = requestOptions;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461572L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean nativeInit(Application application, RequestOptions2 requestOptions) {
        long startTime = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461572L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the stored Application as its Context, or null before init has run.
     */
    @Override
    public Context getApplicationContent() {
        long startTime = System.currentTimeMillis();
        Application application = mApplication;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461572L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }
}
