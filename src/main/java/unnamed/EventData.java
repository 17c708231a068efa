package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/**
 * Waits for the user info: the signed-in user, or why it could not be had.
 */
public interface EventData {

    void onSuccess(UserInfo userInfo);

    void onFailure(String message);
}
