package unnamed;

/**
 * What a third-party (Alipay / WeChat) authorisation hands back, to bind to the user.
 */
public class AlipayBindResult {

    public String authCode;
    public String openId;
    public String userId;
    public String unionId;
    public String nickName;
    public String avatarUrl;
    public String gender;
    public String province;
    public String city;
    public String country;
    public String accessToken;
    public String refreshToken;
    public String expiresIn;
}
