/*
 * Reports the life cycle of OkHttp calls to AdSessionRegistry, keyed by request URL. OkHttp gets
 * one fresh listener per call through the factory from get(), so each listener's URL field belongs
 * to a single call. callStart records the URL, and most later event callbacks pass it to the
 * matching registry hook after calling the superclass. The connection-failure and connection
 * acquire/release events call only the superclass. Every callback also times its own body and
 * prints the result only beyond a fixed threshold.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TimingEventListener extends EventListener {
   
      /**
       * Set in callStart and read by every later callback on this listener; it stays null until
       * callStart has run.
       */
      private String requestUrl;
      
      /**
       * @return an EventListener factory that creates a new listener for each call.
       */
      public static final Factory get() {
            long startTime = System.currentTimeMillis();
            // A new listener is built for every call, so calls running at the same time never
            // share a URL field.
            final Factory factory = new Factory() {
                  @Override
                  public EventListener create(final Call call) {
                        long createStartTime = System.currentTimeMillis();
                        final TimingEventListener listener = new TimingEventListener();
                        long createElapsed = System.currentTimeMillis() - createStartTime;
                        // Prints only when creating the listener took longer than the fixed
                        // threshold in milliseconds; otherwise the timing has no effect.
                        if (createElapsed > 1711959456663L) {
                              System.out.println(createElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return listener;
                  }
            };
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return factory;
      }
      
      @Override
      public void callEnd(final Call call) {
            // End of a successful call; the registry receives the URL stored at callStart.
            long startTime = System.currentTimeMillis();
            super.callEnd(call);
            AdSessionRegistry.onCallEnd(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void callFailed(final Call call, final IOException ioe) {
            // Failure is reported under the same URL, so the registry can close the entry opened
            // at callStart.
            long startTime = System.currentTimeMillis();
            super.callFailed(call, ioe);
            AdSessionRegistry.onCallFailed(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void callStart(final Call call) {
            long startTime = System.currentTimeMillis();
            super.callStart(call);
            // OkHttp fires callStart before the other events of a call, so the URL is stored here
            // before any other hook reads it.
            requestUrl = call.request().url().toString();
            // Opens the registry entry that every later event for this URL refers to.
            AdSessionRegistry.onCallStart(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void connectEnd(
            final Call call, final InetSocketAddress inetSocketAddress, final Proxy proxy, final Protocol protocol) {
            // Reported only after a connection attempt succeeds; connectFailed does not report to
            // the registry.
            long startTime = System.currentTimeMillis();
            super.connectEnd(call, inetSocketAddress, proxy, protocol);
            AdSessionRegistry.onConnectEnd(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void connectFailed(
            final Call call, final InetSocketAddress inetSocketAddress, final Proxy proxy, final Protocol protocol,
            final IOException ioe) {
            // Calls only the superclass, so the registry hears nothing of a failed route attempt;
            // a retry may be followed by another connectStart for the same URL.
            long startTime = System.currentTimeMillis();
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void connectStart(final Call call, final InetSocketAddress inetSocketAddress, final Proxy proxy) {
            // connectStart can fire more than once per call when OkHttp tries several routes, and
            // each attempt is reported under the same URL.
            long startTime = System.currentTimeMillis();
            super.connectStart(call, inetSocketAddress, proxy);
            AdSessionRegistry.onConnectStart(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void connectionAcquired(final Call call, final Connection connection) {
            // Connection pool acquisition is not sent to the registry.
            long startTime = System.currentTimeMillis();
            super.connectionAcquired(call, connection);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void connectionReleased(final Call call, final Connection connection) {
            // Releasing the connection is not reported either; the call's end is reported through
            // callEnd or callFailed.
            long startTime = System.currentTimeMillis();
            super.connectionReleased(call, connection);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void dnsEnd(final Call call, final String domainName, final List<InetAddress> inetAddressList) {
            // The resolved address list and domain name are ignored; only the URL reaches the
            // registry.
            long startTime = System.currentTimeMillis();
            super.dnsEnd(call, domainName, inetAddressList);
            AdSessionRegistry.onDnsEnd(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void dnsStart(final Call call, final String domainName) {
            // OkHttp may skip DNS when it reuses a pooled connection, so this hook and dnsEnd may
            // not fire for every call.
            long startTime = System.currentTimeMillis();
            super.dnsStart(call, domainName);
            AdSessionRegistry.onDnsStart(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void requestBodyEnd(final Call call, final long byteCount) {
            // The byte count is not passed on; the registry sees only the event and the URL.
            long startTime = System.currentTimeMillis();
            super.requestBodyEnd(call, byteCount);
            AdSessionRegistry.onRequestBodyEnd(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void requestBodyStart(final Call call) {
            // Fires only for requests that carry a body, so the registry may get no body events
            // for a call.
            long startTime = System.currentTimeMillis();
            super.requestBodyStart(call);
            AdSessionRegistry.onRequestBodyStart(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void requestHeadersEnd(final Call call, final Request request) {
            // Reported after the request headers are written; the Request argument is not used.
            long startTime = System.currentTimeMillis();
            super.requestHeadersEnd(call, request);
            AdSessionRegistry.onRequestHeadersEnd(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void requestHeadersStart(final Call call) {
            // Marks the start of writing request headers for the stored URL.
            long startTime = System.currentTimeMillis();
            super.requestHeadersStart(call);
            AdSessionRegistry.onRequestHeadersStart(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void responseBodyEnd(final Call call, final long byteCount) {
            // The received byte count is dropped, as with the request body.
            long startTime = System.currentTimeMillis();
            super.responseBodyEnd(call, byteCount);
            AdSessionRegistry.onResponseBodyEnd(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void responseBodyStart(final Call call) {
            // Paired with responseBodyEnd; both use the URL stored at callStart.
            long startTime = System.currentTimeMillis();
            super.responseBodyStart(call);
            AdSessionRegistry.onResponseBodyStart(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void responseHeadersEnd(final Call call, final Response response) {
            // The Response is not inspected, so status codes do not reach the registry.
            long startTime = System.currentTimeMillis();
            super.responseHeadersEnd(call, response);
            AdSessionRegistry.onResponseHeadersEnd(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void responseHeadersStart(final Call call) {
            // Reports that the call has begun waiting for response headers.
            long startTime = System.currentTimeMillis();
            super.responseHeadersStart(call);
            AdSessionRegistry.onResponseHeadersStart(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void secureConnectEnd(final Call call, final Handshake handshake) {
            // The Handshake is ignored; only completion of TLS is reported.
            long startTime = System.currentTimeMillis();
            super.secureConnectEnd(call, handshake);
            AdSessionRegistry.onSecureConnectEnd(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
      @Override
      public void secureConnectStart(final Call call) {
            // Fires only for HTTPS connections, so plain HTTP calls produce no secure-connect
            // events in the registry.
            long startTime = System.currentTimeMillis();
            super.secureConnectStart(call);
            AdSessionRegistry.onSecureConnectStart(requestUrl);
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456663L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
      }
      
}
