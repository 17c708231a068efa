/*
 * Takes a boolean result, stores it as the request's enabledOverride, and queues an
 * UpdateStateTask through HandlerUtils.runOnMain, which hands the same session, request and value
 * to AppSession.updateState.
 */
package unnamed;

public class StateCallback implements Callbacks.ResultListener {
    public final AppSession appSession;
    public final RequestConfig request;

    public StateCallback(AppSession appSession, RequestConfig request) {
        this.appSession = appSession;
        this.request = request;
    }

    @Override
    public void onResult(boolean result) {
        long startTime = System.currentTimeMillis();
        try {
            request.enabledOverride = result;
            // The override is set before the task is queued, so the request the task passes
            // already holds the result.
            HandlerUtils.runOnMain(new UpdateStateTask(this, result));
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456151L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
