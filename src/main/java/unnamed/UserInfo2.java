/*
 * A plain mutable bean with one getter and setter per field and no validation. The string fields
 * stay null until they are set.
 */
package unnamed;

/**
 * The user's profile as the server returns it.
 */
public class UserInfo2 {

    private String userId;
    private String nickname;
    private String phone;
    /**
     * Because this is a primitive, an unset level reads as 0, which cannot be told apart from an
     * explicit level 0.
     */
    private int userLevel;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
