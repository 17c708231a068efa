package unnamed;

/**
 * Hands back the result of an asynchronous job.
 */
public interface ResultCallback2<T> {

    void onResult(T result);
}
