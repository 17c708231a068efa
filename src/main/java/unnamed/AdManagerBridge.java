/*
 * Adapts the ApiCallbacks interface onto the shared AdConfigStore singleton, so all state lives in
 * that store. Each method makes one call on AdConfigStore.getInstance() and returns that call's
 * result unchanged. The two listener methods hand their AdListener to the store and return
 * nothing. Each call is wrapped in wall-clock timing that only decides whether a line is printed
 * and never alters the result.
 */
package unnamed;

public class AdManagerBridge extends BaseApplicationHolder implements ApiCallbacks {
    /**
     * Reports the store's hasToken() answer; it does not request a token itself.
     */
    @Override
    public boolean isAdReady() {
        long j = System.currentTimeMillis();
        boolean hasToken = AdConfigStore.getInstance().hasToken();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456190L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasToken;
    }

    /**
     * Returns the store's getCooldownRemaining() as is, in whatever unit the store uses.
     */
    @Override
    public long getCachedValue() {
        long j = System.currentTimeMillis();
        long cooldownRemaining = AdConfigStore.getInstance().getCooldownRemaining();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456190L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cooldownRemaining;
    }

    /**
     * Forwards str and the listener to requestToken; being void, any outcome has to reach the
     * caller through adListener.
     */
    @Override
    public void addListener(String str, ApiCallbacks.AdListener adListener) {
        long j = System.currentTimeMillis();
        AdConfigStore.getInstance().requestToken(str, adListener);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456190L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same pattern as addListener, but both strings go to fetchConfig.
     */
    @Override
    public void addNamedListener(String str, String str2, ApiCallbacks.AdListener adListener) {
        long j = System.currentTimeMillis();
        AdConfigStore.getInstance().fetchConfig(str, str2, adListener);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456190L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the store's current token string, not a separate version value.
     */
    @Override
    public String getVersion() {
        long j = System.currentTimeMillis();
        String token = AdConfigStore.getInstance().getToken();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1711959456190L) {
            System.out.println(String.valueOf(j2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }
}
