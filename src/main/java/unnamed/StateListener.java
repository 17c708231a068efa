package unnamed;

/** Hears the session state (the server's answer, or a failure code in maxRetries) that AppSession asked for. */
public interface StateListener {
    void onState(RequestConfig request);
}
