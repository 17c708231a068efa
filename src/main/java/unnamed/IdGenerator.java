/*
 * Produces identifiers for the app. One method returns an MD5 text hash of the device's Android
 * ID, a random UUID and two clock readings. The other returns a random nine-digit integer.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdGenerator {

    public static String generateUniqueId() {
        long startTime = System.currentTimeMillis(); // 记录方法开始时间
        String str = "";
        try {
            // Any failure looking up the module or the Android ID is swallowed. The string then
            // stays empty, and the hash depends only on the UUID and the clocks.
            str = DeviceInfo2.getAndroidId(ModuleRegistry2.getModule(AppConfig5.class).getApplication());
        } catch (Exception ignored) {

        }
        String uuid = UUID.randomUUID().toString();
        // The random UUID and the nanosecond elapsed-time reading keep two calls in the same
        // millisecond from hashing the same input.
        String result = Md5Utils2.md5Text(str + uuid + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456677L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int nextRandomInt() {
        long startTime = System.currentTimeMillis(); // 记录方法开始时间
        // nextInt(899999999) yields 0 to 899999998, so adding 100000000 gives 100000000 to
        // 999999998: always nine digits. A new Random seeded from nanoTime is made on each call.
        int result = new Random(System.nanoTime()).nextInt(899999999) + 100000000;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1711959456677L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
