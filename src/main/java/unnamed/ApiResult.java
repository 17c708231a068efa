package unnamed;

/**
 * The outcome of a model request: the parsed model, or empty when the request failed.
 */
public final class ApiResult<T> {

    private static final ApiResult<?> EMPTY = new ApiResult<>(null);

    private final T data;

    private ApiResult(T data) {
        this.data = data;
    }

    public static <T> ApiResult<T> of(T data) {
        return new ApiResult<>(data);
    }

    @SuppressWarnings("unchecked")
    public static <T> ApiResult<T> empty() {
        return (ApiResult<T>) EMPTY;
    }

    public T get() {
        return data;
    }
}
