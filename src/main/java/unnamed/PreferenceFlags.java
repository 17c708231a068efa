/*
 * Persists one boolean flag through a SharedPrefs store opened on the application context;
 * isFlagEnabled and setFlagEnabled read and write the same key.
 */
package unnamed;

public class PreferenceFlags {
    private final SharedPrefs prefs = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean isFlagEnabled() {
        long j = System.currentTimeMillis();
        // A key that was never written yields true, so the flag reads as enabled until
        // setFlagEnabled(false) stores a value.
        boolean booleanOrDefault = this.prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456232L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return booleanOrDefault;
    }

    public void setFlagEnabled(boolean z) {
        long j = System.currentTimeMillis();
        this.prefs.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), z);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456232L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
