/*
 * Callback reporting a boolean outcome together with an error message.
 */
package unnamed;

public interface ResultCallback {
    void onResult(boolean code, String errMsg);
}
