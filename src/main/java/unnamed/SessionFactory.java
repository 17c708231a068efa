/*
 * Builds ProviderLoader instances, one new object per call, each carrying the given request id.
 */
package unnamed;

/**
 * Description:
 * {@link ProviderLoader} 构造器
 */
public final class SessionFactory {

    /**
     * 创建
     */
    public static ProviderLoader createSession(final String requestId) {
        long startTime = System.currentTimeMillis();
        // No caching: two calls with the same requestId return two distinct loaders.
        ProviderLoader session = new ProviderLoader(requestId);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461585L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return session;
    }
}
