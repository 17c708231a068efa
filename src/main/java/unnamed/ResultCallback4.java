package unnamed;

/**
 * Takes a value: a request's parameters to fill in, or its result.
 */
public interface ResultCallback4<T> {
    void accept(T value);
}
