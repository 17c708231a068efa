package unnamed;

import androidx.annotation.Nullable;

/**
 * A Logger2 output to logcat in the given format; subclasses decide which lines pass.
 */
public class ConsoleLogAdapter {

    private final LogFormatStrategy formatStrategy;

    public ConsoleLogAdapter(LogFormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy != null ? formatStrategy : LogFormatStrategy.newBuilder().build();
    }

    public boolean isLoggable(int priority, @Nullable String tag) {
        return true;
    }

    public void log(int priority, @Nullable String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
