package unnamed;

/** The account part of the session config: its status time, handed to the user service as its ctime. */
public class AccountInfo {
    public long status;
}
