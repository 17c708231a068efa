package unnamed;

/**
 * The type App constants.
 */
public final class AppConstants8 {
  /**
   * The constant APPLICATION_ID.
   */
  public static final String APPLICATION_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * The constant BUILD_TYPE.
   */
  public static final String BUILD_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * The constant FLAVOR.
   */
  public static final String FLAVOR = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * The constant DEBUG.
   */
  public static final boolean DEBUG = false;

  /**
   * The constant VERSION_CODE.
   */
  public static final int VERSION_CODE = 5010310;

}
