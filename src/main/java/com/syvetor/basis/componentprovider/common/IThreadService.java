package com.syvetor.basis.componentprovider.common;

/**
 * Runs work on the main (UI) thread. Callers name the same job in several ways
 * (post, runOnMain, runTask, ...); every form hands the runnable to {@link #post(Runnable)}.
 */
public interface IThreadService {

    void post(Runnable runnable);

    default void runOnMain(Runnable runnable) {
        post(runnable);
    }

    default void runTask(Runnable runnable) {
        post(runnable);
    }

    default void runAction(Runnable runnable) {
        post(runnable);
    }

    default void onUserReady(Runnable runnable) {
        post(runnable);
    }

    default void postTask(Runnable runnable) {
        post(runnable);
    }

    default void execute(Runnable runnable) {
        post(runnable);
    }

    default void runWhenReady(Runnable runnable) {
        post(runnable);
    }
}
