/*
 * Declares a scene module that yields an entrance object for a placement, and a fragment for a
 * host activity plus three ad identifiers, with DefaultModule as a fallback. Each DefaultModule
 * method logs a shared message, then returns a newly created FunctionXiaomanEntrance or
 * SimpleXiaomanFragment, ignoring every argument.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.scene.xiaoman.XiaomanEntrance;
import com.talratra.guang.content.base.scene.xiaoman.XiaomanFragment;

import unnamed.Logger2;
import unnamed.PlatformConfig;
import unnamed.StringDecoder;

@Keep
public interface IXiaomanSceneModule extends PlatformConfig {

    XiaomanEntrance loadEntrance(String placement);

    XiaomanFragment loadFragment(Activity host, String adId, String orgId, String adInsertId);

    @Keep
    final class DefaultModule extends PlatformConfig.DefaultPlatformConfig implements IXiaomanSceneModule {

        /**
         * Decoded once at class initialisation and shared by both methods, so every call logs
         * identical text.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public XiaomanEntrance loadEntrance(String placement) {
            {
                long t = System.currentTimeMillis();
                Logger2.logMessage(ERROR_MSG);
                // A new instance is created on each call, so callers never share a returned object
                // and never receive null from this fallback.
                XiaomanEntrance result = new XiaomanEntrance.FunctionXiaomanEntrance();
                t = System.currentTimeMillis() - t;
                if (t > 1711959461574L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        @Override
        public XiaomanFragment loadFragment(Activity host, String adId, String orgId, String adInsertId) {
            {
                long t = System.currentTimeMillis();
                Logger2.logMessage(ERROR_MSG);
                // The host activity and the three identifiers are not passed on; the fragment is
                // built with its no-argument constructor.
                XiaomanFragment result = new XiaomanFragment.SimpleXiaomanFragment();
                t = System.currentTimeMillis() - t;
                if (t > 1711959461574L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
    }
}
