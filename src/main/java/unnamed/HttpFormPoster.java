/*
 * Sends a map of string pairs to a URL as a URL-encoded form body and logs each line of the reply.
 * postForm first calls openConnection. For HTTPS, that method installs a socket factory from a
 * freshly initialised SSLContext, and for every connection it sets 3-second connect and read
 * timeouts. postForm then joins the encoded pairs with '&', writes them, and reads the response to
 * its end. Nothing is returned to the caller; failures surface only as the declared exceptions.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpFormPoster {
    /**
     * Used for both the connect and the read phase, so a slow server causes a
     * SocketTimeoutException after about 3 s in either phase.
     */
    private static final int TIMEOUT_MS = 3000;

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection conn = url.openConnection();
        if (conn instanceof HttpsURLConnection) {
            // The protocol name comes from StringDecoder; getInstance throws
            // NoSuchAlgorithmException if the platform does not provide that protocol.
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // null trust managers keep the platform's default certificate validation
            sslContext.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();
            HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
            httpsConn.setSSLSocketFactory(factory);
        }
        // Set for plain HTTP connections as well, because this runs outside the HTTPS branch.
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    /**
     * Every key and value must be a String, or the casts below throw ClassCastException; a null
     * value makes URLEncoder.encode throw. An empty map sends an empty body.
     */
    public static void postForm(Map<?,?> builder, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection conn = openConnection(url);

        //Build the content
        StringBuilder content = new StringBuilder();
        Iterator<?> paramIterator = builder.keySet().iterator();
        while (paramIterator.hasNext()) {
            // A separator goes only between pairs: for example, {a=1, b=2} becomes "a=1&b=2", in
            // the map's keySet iteration order.
            if (content.length() != 0) {
                content.append('&');
            }
            String key = (String) paramIterator.next();
            content.append(URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{})));
            content.append('=');
            content.append(URLEncoder.encode((String) builder.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        //Write the content
        conn.setDoOutput(true);
        // setDoOutput must come before getOutputStream, which also opens the connection; the
        // writer uses the platform's default charset.
        OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
        Logger3.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        out.write(content.toString());
        out.flush();
        out.close();
        Logger3.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        //Read the response
        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line;
        while ((line = in.readLine()) != null) {
            Logger3.debug(LOG_TAG, line);
        }
        in.close();
    }
}
