package unnamed;

/**
 * Receives the error of a purchase or account request.
 */
public interface ErrorListener {
    void onError(ErrorInfo error);
}
