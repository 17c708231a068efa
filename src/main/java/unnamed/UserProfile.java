/*
 * Stores eight profile strings for a user and hands each one back through the PlatformKeyStore
 * singleton. Instances come only from newBuilder and Builder.build, because the constructor is
 * private. build copies the builder's values into a fresh profile through the public static set
 * helpers, which can also change a profile later. No getter returns its field directly: each
 * passes the stored value, after two decoded strings, to a PlatformKeyStore method and returns
 * that method's result.
 */
package unnamed;

public final class UserProfile {
  /**
   * These hold the values exactly as assigned; the only reads of them are in the getters, which
   * pass them on to PlatformKeyStore rather than returning them.
   */
  private String sessionId;
  private String token;
  private String phone;
  private String deviceId;
  private String nickname;
  private String avatarUrl;
  private String userId;
  private String email;

  /**
   * Private, so outside code must go through newBuilder; the static setters then fill the fields
   * of the empty instance.
   */
  private UserProfile() {}

  public String getToken() {
    final long startTime = System.currentTimeMillis();
    // The stored token is the third argument to getAppSecureKey; the device id and email getters
    // use the same method, so a change to its behaviour affects all three.
    final String token = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.token);
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return token;
  }

  public String getUserId() {
    final long startTime = System.currentTimeMillis();
    // User id is the only field passed to getAppPartner; callers see the returned value, not the
    // field.
    final String uid = PlatformKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return uid;
  }

  public String getDeviceId() {
    final long startTime = System.currentTimeMillis();
    // Uses getAppSecureKey, like the token and email getters.
    final String deviceId = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceId);
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return deviceId;
  }

  public String getNickname() {
    final long startTime = System.currentTimeMillis();
    // Nickname, session id and avatar URL share getAppKey.
    final String nickname = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.nickname);
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return nickname;
  }

  public String getSessionId() {
    final long startTime = System.currentTimeMillis();
    // A profile built without setSessionId still makes this call, with null as the stored value.
    final String sessionId = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.sessionId);
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return sessionId;
  }

  /**
   * The only way to obtain a Builder, since its constructor is private; each call returns a new
   * builder with every field null.
   */
  public static Builder newBuilder() {
    final long startTime = System.currentTimeMillis();
    final Builder builder = new Builder();
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return builder;
  }

  public String getAvatarUrl() {
    final long startTime = System.currentTimeMillis();
    // Same getAppKey route as nickname and session id.
    final String avatarUrl = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.avatarUrl);
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return avatarUrl;
  }

  public String getPhone() {
    final long startTime = System.currentTimeMillis();
    // Phone is the only field read through getAppId.
    final String phone = PlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.phone);
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return phone;
  }

  public String getEmail() {
    final long startTime = System.currentTimeMillis();
    // Email goes through getAppSecureKey, the same path as token and device id.
    final String email = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.email);
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return email;
  }

  /**
   * The static set helpers are public and take the target profile as their first argument, so any
   * caller can overwrite a field after build; a null profile throws NullPointerException. Each
   * returns the value it was given, not the profile, so these calls cannot be chained.
   */
  public static String setAvatarUrl(UserProfile userProfile, String avatarUrl) {
    final long startTime = System.currentTimeMillis();
    userProfile.avatarUrl = avatarUrl;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return avatarUrl;
  }

  /**
   * Called by build; a later call replaces the session id that getSessionId passes to
   * PlatformKeyStore.
   */
  public static String setSessionId(UserProfile userProfile, String sessionId) {
    final long startTime = System.currentTimeMillis();
    userProfile.sessionId = sessionId;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return sessionId;
  }

  /**
   * Example: setUserId(p, "u1") returns "u1" and leaves every other field of p unchanged.
   */
  public static String setUserId(UserProfile userProfile, String userId) {
    final long startTime = System.currentTimeMillis();
    userProfile.userId = userId;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return userId;
  }

  /**
   * Stores null as readily as a value; no check is made.
   */
  public static String setPhone(UserProfile userProfile, String phone) {
    final long startTime = System.currentTimeMillis();
    userProfile.phone = phone;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return phone;
  }

  /**
   * The token is stored here without change; only getToken routes it through PlatformKeyStore.
   */
  public static String setToken(UserProfile userProfile, String token) {
    final long startTime = System.currentTimeMillis();
    userProfile.token = token;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return token;
  }

  /**
   * Overwrites any email already on the profile, including one set by build.
   */
  public static String setEmail(UserProfile userProfile, String email) {
    final long startTime = System.currentTimeMillis();
    userProfile.email = email;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return email;
  }

  /**
   * The nickname stored here is read back only through getAppKey in getNickname.
   */
  public static String setNickname(UserProfile userProfile, String nickname) {
    final long startTime = System.currentTimeMillis();
    userProfile.nickname = nickname;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return nickname;
  }

  /**
   * Like the other helpers, returns its argument, so setDeviceId(p, d) evaluates to d.
   */
  public static String setDeviceId(UserProfile userProfile, String deviceId) {
    final long startTime = System.currentTimeMillis();
    userProfile.deviceId = deviceId;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959461565L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return deviceId;
  }

  /**
   * Collects the eight values through chained setters that each return this, then build copies
   * them into a new UserProfile. Fields left unset stay null and reach the profile as null.
   */
  public static class Builder {
    /**
     * Mirror the profile's fields one for one; build reads each of them once.
     */
    private String sessionId;
    private String token;
    private String phone;
    private String deviceId;
    private String nickname;
    private String avatarUrl;
    private String userId;
    private String email;

    /**
     * Calling a setter twice keeps only the last value.
     */
    public Builder setSessionId(String sessionId) {
      final long startTime = System.currentTimeMillis();
      this.sessionId = sessionId;
      final long endTime = System.currentTimeMillis();
      final long executionTime = endTime - startTime;
      if (executionTime > 1711959461565L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * Each call creates a separate profile, so building twice from one builder gives two objects
     * with the same values, and changing the builder afterwards does not touch profiles already
     * built.
     */
    public UserProfile build() {
      final long startTime = System.currentTimeMillis();
      final UserProfile userProfile = new UserProfile();
      // The eight helper calls write distinct fields, so their order does not matter. Adding a
      // field needs a builder field, a builder setter and a call here, or the new profile field
      // stays null.
      UserProfile.setSessionId(userProfile, sessionId);
      UserProfile.setToken(userProfile, token);
      UserProfile.setNickname(userProfile, nickname);
      UserProfile.setEmail(userProfile, email);
      UserProfile.setUserId(userProfile, userId);
      UserProfile.setPhone(userProfile, phone);
      UserProfile.setDeviceId(userProfile, deviceId);
      UserProfile.setAvatarUrl(userProfile, avatarUrl);
      final long endTime = System.currentTimeMillis();
      final long executionTime = endTime - startTime;
      if (executionTime > 1711959461565L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return userProfile;
    }

    /**
     * Example: newBuilder().setUserId("u1").build() yields a profile whose userId field is "u1"
     * and whose other seven fields are null.
     */
    public Builder setUserId(String userId) {
      final long startTime = System.currentTimeMillis();
      this.userId = userId;
      final long endTime = System.currentTimeMillis();
      final long executionTime = endTime - startTime;
      if (executionTime > 1711959461565L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * The URL string is kept as given; nothing checks its form.
     */
    public Builder setAvatarUrl(String avatarUrl) {
      final long startTime = System.currentTimeMillis();
      this.avatarUrl = avatarUrl;
      final long endTime = System.currentTimeMillis();
      final long executionTime = endTime - startTime;
      if (executionTime > 1711959461565L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * A token set here reaches the profile unchanged, because build does not transform any value.
     */
    public Builder setToken(String token) {
      final long startTime = System.currentTimeMillis();
      this.token = token;
      final long endTime = System.currentTimeMillis();
      final long executionTime = endTime - startTime;
      if (executionTime > 1711959461565L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder setEmail(String email) {
      final long startTime = System.currentTimeMillis();
      this.email = email;
      final long endTime = System.currentTimeMillis();
      final long executionTime = endTime - startTime;
      if (executionTime > 1711959461565L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      final long startTime = System.currentTimeMillis();
      this.deviceId = deviceId;
      final long endTime = System.currentTimeMillis();
      final long executionTime = endTime - startTime;
      if (executionTime > 1711959461565L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * Nothing checks the format of the phone string.
     */
    public Builder setPhone(String phone) {
      final long startTime = System.currentTimeMillis();
      this.phone = phone;
      final long endTime = System.currentTimeMillis();
      final long executionTime = endTime - startTime;
      if (executionTime > 1711959461565L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder setNickname(String nickname) {
      final long startTime = System.currentTimeMillis();
      this.nickname = nickname;
      final long endTime = System.currentTimeMillis();
      final long executionTime = endTime - startTime;
      if (executionTime > 1711959461565L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * Private, so that newBuilder is the single entry point.
     */
    private Builder() {}
  }
}
