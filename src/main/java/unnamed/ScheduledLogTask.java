/*
 * A TimerTask that passes its fixed tag and message to LogSender.send each time its timer runs it.
 */
package unnamed;

import java.util.TimerTask;

public class ScheduledLogTask extends TimerTask {
    public final String tag;
    public final String message;

    public ScheduledLogTask(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        LogSender.send(this.tag, this.message);
    }
}
