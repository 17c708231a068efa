/*
 * Holds one string fixed at construction and exposes it through two getters and a toString.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 数据持有
 */
public class ValueHolder {
    /**
     * Final and set only in the constructor, so the value never changes. A null value is stored as
     * given.
     */
    private final String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        long _start = System.currentTimeMillis();
        try {
            return value;
        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959456650L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns exactly what getValue returns: both hand back the stored reference unchanged.
     */
    public String getRawValue() {
        long _start = System.currentTimeMillis();
        try {
            return value;
        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959456650L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        long _start = System.currentTimeMillis();
        try {
            // Joins decoded text, the value and Object's default toString, which is the class name
            // and hash code. A null value is rendered as "null".
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + super.toString();
        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959456650L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
