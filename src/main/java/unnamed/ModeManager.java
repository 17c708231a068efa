package unnamed;

/**
 * The session's modes, kept across starts: audit mode (the app under store review) and login-state mode
 * (the session asks the server's login-state request instead of the session config).
 */
public class ModeManager {
    private static final String PREFS = "session_mode";
    private static final String KEY_AUDIT = "audit_mode";
    private static final String KEY_LOGIN_STATE = "login_state_mode";

    private static volatile ModeManager instance;

    private final SharedPrefs prefs;
    private boolean auditMode;
    private boolean loginStateMode;

    private ModeManager() {
        prefs = new SharedPrefs(AppManager.getApplication(), PREFS);
        auditMode = prefs.getBooleanOrDefault(KEY_AUDIT, false);
        loginStateMode = prefs.getBooleanOrDefault(KEY_LOGIN_STATE, false);
    }

    public static ModeManager getInstance() {
        if (instance == null) {
            synchronized (ModeManager.class) {
                if (instance == null) {
                    instance = new ModeManager();
                }
            }
        }
        return instance;
    }

    public boolean isAuditMode() {
        return auditMode;
    }

    public boolean isLoginStateMode() {
        return loginStateMode;
    }

    public void setMode(boolean auditMode, boolean loginStateMode) {
        this.auditMode = auditMode;
        this.loginStateMode = loginStateMode;
        prefs.setBoolean(KEY_AUDIT, auditMode);
        prefs.setBoolean(KEY_LOGIN_STATE, loginStateMode);
    }
}
