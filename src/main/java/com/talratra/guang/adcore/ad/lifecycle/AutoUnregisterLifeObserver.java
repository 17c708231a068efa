/*
 * Observes a lifecycle and removes itself from that lifecycle when a destroy event arrives, so a
 * finished page no longer holds it.
 */
package com.talratra.guang.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 生命周期观察者：所在页面销毁时把自己从 {@link Lifecycle} 上移除。
 */
public class AutoUnregisterLifeObserver implements LifecycleEventObserver {

    private Lifecycle lifecycle;

    /** 观察的生命周期（LifecycleHelper 添加观察者时设置）。 */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Nothing happens until setLifecycle has been called; clearing the field afterwards turns
        // any repeated destroy event into a no-op.
        if (event == Lifecycle.Event.ON_DESTROY && lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
    }
}
