/*
 * Runnable queued by ProcessCallback; run applies the loaded result by passing the
 * ResponseHandler's session, the callback's config and the boolean to AppSession.updateState.
 */
package unnamed;

public class ProcessUpdateTask implements Runnable {
    public final ProcessCallback processCallback;
    /**
     * The value given to ProcessCallback.onResult, held here so run uses that exact result.
     */
    public final boolean state;

    public ProcessUpdateTask(ProcessCallback processCallback, boolean state) {
        this.processCallback = processCallback;
        this.state = state;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        try {
            AppSession.updateState(processCallback.responseHandler.appSession, processCallback.config, state);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456151L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
