package unnamed;

/**
 * Result of a user-info request.
 */
public interface UserInfoCallback {

    void onSuccess(UserInfo2 userInfo);

    void onError(String message);

    default void onFailure(String message) {
        onError(message);
    }
}
