/*
 * Wraps a single string key with a getter and a setter and gives value equality, hashing and a
 * text form that depend on that key alone. Each method brackets its work with a clock read and
 * prints the elapsed milliseconds with a decoded string only when the time passes a fixed
 * threshold, then returns its result unchanged.
 */
package unnamed;

public class KeyBean {
    private String key;

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // The start time is taken once, so every return path reports the time since the method was
        // entered.
        long currentTimeMillis = System.currentTimeMillis();
        if (obj == this) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711959456639L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (!(obj instanceof KeyBean)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1711959456639L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            KeyBean keyBean = (KeyBean) obj;
            // Lets the other side veto the match; a subclass that narrows canEqual keeps equals
            // symmetric with plain KeyBean instances.
            if (!keyBean.canEqual(this)) {
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1711959456639L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String key = getKey();
            String key2 = keyBean.getKey();
            // Two null keys are equal, null against a value is not, and otherwise String.equals
            // decides.
            if (key != null ? !key.equals(key2) : key2 != null) {
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1711959456640L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis6 > 1711959456640L) {
                System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        String key = getKey();
        // A null key gives 43 + 59 = 102; a key of "a" gives 97 + 59 = 156, since "a".hashCode()
        // is 97.
        int hashCode = (key == null ? 43 : key.hashCode()) + 59;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456640L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashCode;
    }

    public String getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.key;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456639L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setKey(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the reference unchanged, null included; changing it after the bean is placed in a
        // hash-based collection alters its hash.
        this.key = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456639L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean canEqual(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        // True for KeyBean and its subclasses and false for null.
        boolean z = obj instanceof KeyBean;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456640L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override // java.lang.Object
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // A decoded prefix, the key, and a decoded suffix, with a null key rendered as "null" by
        // string concatenation.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + getKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456640L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
