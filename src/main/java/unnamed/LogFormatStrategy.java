/*
 * Writes a message to logcat under one tag, optionally preceded by the thread name and a few
 * caller stack frames. Builder holds the defaults, and build freezes them into an immutable
 * strategy.
 */
package unnamed;

import android.util.Log;

/**
 * How Logger2 lines are written: an optional thread line, an optional slice of the caller's stack, the
 * message, under a fixed tag.
 */
public final class LogFormatStrategy {

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private LogFormatStrategy(Builder builder) {
        this.showThreadInfo = builder.showThreadInfo;
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void log(int priority, String onceOnlyTag, String message) {
        // A non-empty per-call tag overrides the configured tag for this one line only.
        String logTag = onceOnlyTag != null && !onceOnlyTag.isEmpty() ? onceOnlyTag : tag;
        if (showThreadInfo) {
            Log.println(priority, logTag, Thread.currentThread().getName());
        }
        if (methodCount > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            int start = methodOffset;
            // Finds the last frame belonging to this class or Logger2 and starts just past it,
            // plus the offset. If no such frame exists, start stays at methodOffset, counted from
            // the top of the raw trace.
            for (int i = 0; i < trace.length; i++) {
                String className = trace[i].getClassName();
                if (className.equals(LogFormatStrategy.class.getName())
                        || className.equals(Logger2.class.getName())) {
                    start = i + 1 + methodOffset;
                }
            }
            // Example: those frames end at index 4, offset 0 and count 2, so frames 5 and 6 print.
            // If start passes the trace length, no frame prints.
            int end = Math.min(trace.length, start + methodCount);
            for (int i = start; i < end; i++) {
                Log.println(priority, logTag, trace[i].toString());
            }
        }
        Log.println(priority, logTag, message);
    }

    public static final class Builder {
        /**
         * Defaults are a thread line, two caller frames, offset 0 and the tag "Logger2".
         */
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset;
        private String tag = Logger2.class.getSimpleName();

        private Builder() {
        }

        public Builder showThreadInfo(boolean value) {
            this.showThreadInfo = value;
            return this;
        }

        public Builder methodCount(int value) {
            this.methodCount = value;
            return this;
        }

        public Builder methodOffset(int value) {
            this.methodOffset = value;
            return this;
        }

        public Builder tag(String value) {
            this.tag = value;
            return this;
        }

        public LogFormatStrategy build() {
            return new LogFormatStrategy(this);
        }
    }
}
