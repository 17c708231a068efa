package unnamed;

/**
 * The session the server hands back on login (kept as JSON by UserAccountManager).
 */
public class AuthResult {

    public String userId;
    public String token;
    /** When this session logged in, epoch millis. */
    public long loginTime;
    /** When the user registered, epoch millis. */
    public long registerTime;

    public String getUserId() {
        return userId;
    }
}
