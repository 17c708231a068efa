/*
 * Carries an int code together with a value of type T, so a method can return both at once. The
 * no-argument constructor leaves code at 0 and value null. ValueBox(int) passes null as the value
 * to the two-argument constructor. The getters and setters only read or assign the fields, and
 * since both fields are public, callers can also bypass them.
 */
package unnamed;

/**
 * 带标记的返回值。
 *
 */
public class ValueBox<T> {

    /**
     * This field holds the status that accompanies value, and the class attaches no fixed meaning
     * to any particular number.
     */
    public int code;
    public T value;

    public ValueBox() {}

    public int getCode() {
        long startTime = System.currentTimeMillis();
        int in2 = code;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456642L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return in2;
    }

    public void setCode(int code) {
        long startTime = System.currentTimeMillis();
        this.code = code;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456642L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setValue(T value) {
        long startTime = System.currentTimeMillis();
        this.value = value;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456642L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public T getValue() {
        long startTime = System.currentTimeMillis();
        T resT = value;
        long bztime = System.currentTimeMillis() - startTime;
        if (bztime > 1711959456642L) {
            System.out.println(bztime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resT;
    }

    public ValueBox(int code) {
        // Delegates with a null value, so a box built with only a code returns null from getValue
        // until setValue is called.
        this(code, null);
    }

    public ValueBox(int code, T value) {
        this.code = code;
        this.value = value;
    }
}
