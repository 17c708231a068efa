package unnamed;

/**
 * Test groups taken from the device id, reported once at start: the group of its last character (its hex
 * digit, 0-15, or -1) and the bucket of the whole id (0-99).
 */
public final class DeviceIdGroup {

    private DeviceIdGroup() {
    }

    public static int getCharGroup(char c) {
        return Character.digit(c, 16);
    }

    public static int getStringGroup(String id) {
        return id == null ? -1 : Math.floorMod(id.hashCode(), 100);
    }
}
