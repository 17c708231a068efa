package unnamed;

import android.os.Build;

/** The device's hardware and ROM, as the device info report carries them. */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /** The hardware (board) name the kernel reports. */
    public static String getHardwareInfo() {
        return Build.HARDWARE;
    }

    /** The ROM's build label and its incremental version. */
    public static String getRomInfo() {
        return Build.DISPLAY + "_" + Build.VERSION.INCREMENTAL;
    }
}
