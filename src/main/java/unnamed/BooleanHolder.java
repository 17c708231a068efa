/*
 * Immutable holder for one boolean fixed at construction; getEnabled returns it, with timing that
 * only affects console output.
 */
package unnamed;

public class BooleanHolder {
    private final boolean enabled;

    public BooleanHolder(boolean z) {
        this.enabled = z;
    }

    public boolean getEnabled() {
        long j = System.currentTimeMillis();
        boolean z = this.enabled;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959455889L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}
