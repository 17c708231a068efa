package com.syvetor.main;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * What Android's runtime sets up before an app starts and Robolectric doesn't: a default handler for exceptions
 * that no thread catches. The app's analytics SDK (Sensors) hands such an exception on to the handler it finds at its
 * start, and ends the process when it finds none. This one prints it, as the JVM does without a handler.
 */
public class RuntimeExceptionHandler extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
        }
    }
}
