/*
 * Lazily creates one shared OkHttpClient with 15-second write, read and connect timeouts and a
 * HeaderLogInterceptor, checking for an existing client before and after taking the class lock so
 * that only the first caller to find it unset builds it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {

    private static OkHttpClient client;

    /**
     * If building throws, the error is rethrown and client stays null, so the next call tries
     * construction again.
     */
    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();
        {
            if (client == null) {
                synchronized (HttpClientHolder.class) {
                    try {
                        if (client == null) {
                            client = new OkHttpClient.Builder()
                                    .writeTimeout(15000, TimeUnit.MILLISECONDS)
                                    .readTimeout(15000, TimeUnit.MILLISECONDS)
                                    .connectTimeout(15000, TimeUnit.MILLISECONDS)
                                    .addInterceptor(new HeaderLogInterceptor())
                                    .build();
                        }
                    } catch (Throwable e) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1711959461577L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw e;
                    }
                }
            }
            OkHttpClient okHttpClient = client;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959461577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return okHttpClient;
        }
    }
}
