package unnamed;

/**
 * Receives the result of a purchase or account request.
 */
public interface ResultCallback5<T> {
    void onSuccess(T result);
}
