/*
 * Takes the boolean that the stats handler's loadConfig delivers, writes it into the config's
 * enabledOverride, and queues a ProcessUpdateTask through HandlerUtils.runOnMain to apply it with
 * AppSession.updateState.
 */
package unnamed;

public class ProcessCallback implements Callbacks.ResultListener {
    public final ResponseHandler responseHandler;
    public final RequestConfig config;

    public ProcessCallback(ResponseHandler responseHandler, RequestConfig config) {
        this.responseHandler = responseHandler;
        this.config = config;
    }

    @Override
    public void onResult(boolean result) {
        long startTime = System.currentTimeMillis();
        try {
            config.enabledOverride = result;
            // The override is written before the task is queued, so the config the task later
            // passes already carries the result.
            HandlerUtils.runOnMain(new ProcessUpdateTask(this, result));
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1711959456151L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
