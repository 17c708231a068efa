/*
 * OkHttp interceptor that lets each request choose, through a request header named by a decoded
 * string, how the response headers are treated. The header value is compared with a GZCacheType
 * ordinal written as a decimal string. NORMAL returns the response untouched, and GZ_REVIEW_FORCE
 * removes two headers and sets a third. Any other value, including a missing header, gives back an
 * unchanged rebuilt copy.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.web.webviewcache.GZCacheType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheControlInterceptor implements Interceptor {
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        String headerCacheType = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The request is sent on unchanged before the header is checked, so only the response is
        // ever altered.
        Response originalResponse = chain.proceed(request);

        // The match is textual, so a value such as "01" or " 0" never equals an ordinal and falls
        // through to the default branch.
        if (!TextUtils.isEmpty(headerCacheType) && String.valueOf(GZCacheType.NORMAL.ordinal()).equals(headerCacheType)) {
            return originalResponse;
        }
        if (!TextUtils.isEmpty(headerCacheType) && String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()).equals(headerCacheType)) {

            return originalResponse.newBuilder()
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .build();
        }
        return originalResponse.newBuilder()
                .build();
    }
}
