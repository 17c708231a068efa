package unnamed;

/**
 * Decides which URLs the web cache may take (see {@link WebCacheClient}).
 */
public interface UrlFilter {

    boolean accept(String url);
}
