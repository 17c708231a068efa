package unnamed;

/** The outcome of UserAccountManager's login request: the session the server handed back, or why it failed. */
public interface AuthResultCallback {

    void onSuccess(AuthResult result);

    void onFailure(String message);
}
