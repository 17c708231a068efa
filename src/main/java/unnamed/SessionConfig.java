package unnamed;

import java.util.List;

/** The session config the server hands AppSession: the switch config plus the account and the allowed event codes. */
public class SessionConfig extends RequestConfig {
    public AccountInfo account;
    /** The event codes that may be reported; empty means all. */
    public List<String> allowedEventCodes;
    /** Whether the host's check of the config passed. */
    public boolean verified;
}
