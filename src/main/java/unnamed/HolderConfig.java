package unnamed;

/**
 * How an ad request wants its native ad laid out: the request carries it
 * ({@link AdRequestBuilder#getHolderFactory()}) and the native holder builder renders by it.
 */
public interface HolderConfig {
}
