/*
 * Persists a single token string in a SharedPrefs store opened over the application. Reads and
 * writes both use the same key from StringDecoder.decode.
 */
package unnamed;

public class TokenStore {
    /**
     * The store is created when the TokenStore is constructed, so AppManager.getApplication() must
     * already return the application at that point.
     */
    private final SharedPrefs preferences = new SharedPrefs(AppManager.getApplication(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public String getToken() {
        long ts = System.currentTimeMillis();
        // The returned value is whatever SharedPrefs.getString gives for a key that was never
        // saved.
        String token = preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    public void saveToken(String newToken) {
        long ts = System.currentTimeMillis();
        // Overwrites any earlier token stored under the same key.
        preferences.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), newToken);
        long duration = System.currentTimeMillis() - ts;
        if (duration > 1711959456231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
