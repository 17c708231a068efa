/*
 * Holds fixed build metadata: a numeric version code, a debug flag set to false, and three strings
 * produced by StringDecoder.
 */
package unnamed;

public final class WebCacheConstants {
  public static final int VERSION_CODE = 3020000;
  public static final boolean DEBUG = false;
  public static final String BUILD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String BUILD_LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String BUILD_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
