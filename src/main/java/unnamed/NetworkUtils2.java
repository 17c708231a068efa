/*
 * Static, stateless helpers that inspect the device network. One walks every network interface and
 * reports whether any has either of two decoded names. The other asks the system connectivity
 * service for the active network and reports whether it is available. Both answer false when data
 * is missing: the interface scan catches any Throwable, and the connectivity check returns false
 * on a null context, manager or network info.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtils2 {

    /**
     * 检测是否存在指定名称的网络接口
     */
    public static boolean hasListedNetworkInterface() {
        long startTime = System.currentTimeMillis();
        try {
            // 获取所有网络接口
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // Collections.list copies the enumeration into a list for the for-each loop. If
            // getNetworkInterfaces returns null, the call throws, the catch prints the trace, and
            // the method returns false.
            for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
                // 检查接口名称
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456682L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Throwable e) {
            // A failure, such as a SocketException from the enumeration, shows only as a stack
            // trace; the method then falls through to false.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 检测是否联网
     */
    public static boolean isNetworkAvailable(Context context) {
        long startTime = System.currentTimeMillis();
        if (context != null) {
            // The result is cast to ConnectivityManager, so the decoded service name must resolve
            // to that service or the cast throws.
            ConnectivityManager connectivityManager = ((ConnectivityManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})));

            if (connectivityManager != null) {
                // getActiveNetworkInfo returns null when no default network is active, which leads
                // to the false return below.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // Reports the active network's isAvailable flag rather than whether it is
                    // connected.
                    boolean available = networkInfo.isAvailable();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456682L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return available;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456682L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // With a null context no service lookup happens and the result is false.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
