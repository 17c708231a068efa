/*
 * Declares a scene module that accepts a listener, a label to show, and an activity with scene
 * config to start from. It also provides DefaultModule, a fallback in which each method logs one
 * shared message and otherwise ignores its arguments. Each DefaultModule method wraps its log call
 * in the same elapsed-time block, which prints to standard output only when the measured duration
 * exceeds a fixed constant.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.model.SceneConfig;
import com.talratra.guang.content.base.scene.integral.jxw.JuXiangWanLabel;

import unnamed.Logger2;
import unnamed.PlatformConfig;
import unnamed.SceneListener;
import unnamed.StringDecoder;

@Keep
public interface IJuXiangWanSceneModule extends PlatformConfig {

    void setListener(SceneListener sceneListener);

    void setShowModule(JuXiangWanLabel juXiangWanLabel);
    void startSdk(Activity mActivity, SceneConfig sceneConfig);

    /**
     * Fallback implementation. None of its methods keeps the listener, label or config, so a
     * caller using it gets no callbacks, and nothing is started or shown.
     */
    @Keep
    final class DefaultModule extends PlatformConfig.DefaultPlatformConfig implements IJuXiangWanSceneModule {

        /**
         * Decoded once when the class is initialised and reused by all three methods, so every
         * call logs the same text.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public void setListener(SceneListener listener) {
            {
                long t = System.currentTimeMillis();
                Logger2.logMessage(ERROR_MSG);
                t = System.currentTimeMillis() - t;
                if (t > 1711959461573L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        
        /**
         * Does nothing with the activity or config beyond logging, so a caller must not expect any
         * startup to happen.
         */
        @Override
        public void startSdk(Activity activity, SceneConfig config) {
            {
                long t = System.currentTimeMillis();
                Logger2.logMessage(ERROR_MSG);
                t = System.currentTimeMillis() - t;
                if (t > 1711959461573L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel juXiangWanLabel) {
            {
                long t = System.currentTimeMillis();
                Logger2.logMessage(ERROR_MSG);
                t = System.currentTimeMillis() - t;
                if (t > 1711959461573L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
