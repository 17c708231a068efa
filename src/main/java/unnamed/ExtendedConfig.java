package unnamed;

/** The server's access config that SessionGate applies: whether the app is unusable or the account is being logged out. */
public class ExtendedConfig {
    public int statusCode;
    public boolean unusable;
    public boolean pendingLogout;
    public boolean canShowActivity;
    public Long timestamp;
    public String loginToken;
    public String loginUser;
    public String eventId;
    public String eventName;
    public String eventType;
    public String eventData;
}
