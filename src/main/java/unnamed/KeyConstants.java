/*
 * Holds string constants, decoded when each interface initializes, grouped into nested interfaces
 * for preference and cache use.
 */
package unnamed;

public interface KeyConstants {

    interface PrefKeys {
        String deviceIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface DeviceKeys {
            String deviceIdFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface CacheKeys {
        String cacheDirName = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface CacheFileKeys {
            String markerFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
