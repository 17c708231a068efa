/*
 * Runnable queued by StateCallback; run applies the result by calling AppSession.updateState with
 * the callback's session, its request and the stored boolean.
 */
package unnamed;

public class UpdateStateTask implements Runnable {
    public final StateCallback stateCallback;
    /**
     * The value StateCallback.onResult received, held so run applies that exact result.
     */
    public final boolean state;

    public UpdateStateTask(StateCallback stateCallback, boolean state) {
        this.stateCallback = stateCallback;
        this.state = state;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        try {
            AppSession.updateState(stateCallback.appSession, stateCallback.request, state);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456151L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
