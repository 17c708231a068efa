package unnamed;

/**
 * The result of a WeChat sign-in: its status code and message, the WeChat ids and token, the WeChat user
 * (descriptor), and whether it came from the cached user.
 */
public class Profile {

    /** The WeChat user's public profile. */
    public static class Descriptor {
        private String nickname;
        private int sex;
        private String headImgUrl;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        /** The name shown for the user. */
        public String getTitle() {
            return nickname;
        }

        /** The user's avatar address. */
        public String getKey() {
            return headImgUrl;
        }

        public int getSex() {
            return sex;
        }
    }

    private int code;
    private String message;
    private String accessToken;
    private String openId;
    private String unionId;
    private boolean fromCache;
    private Descriptor descriptor;

    public void setCode(int code) {
        this.code = code;
    }

    /** The status is the sign-in's code. */
    public void setStatus(int status) {
        this.code = status;
    }

    /** No error status: the sign-in succeeded. */
    public boolean isStatusUnset() {
        return code == 0;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The failure text travels as the message. */
    public void setToken(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /** The WeChat open id. */
    public String getRegion() {
        return openId;
    }

    /** The WeChat access token. */
    public String getLabel() {
        return accessToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /** Ready as it is: it came from the cached user, no sign-in request is needed. */
    public boolean isEnabled() {
        return fromCache;
    }

    public void setDescriptor(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }
}
