/*
 * Carries an integer error code and a message for a failed request, derived from a Volley error.
 * fromVolleyError reads both from a YGServerError and otherwise substitutes code -1 with an empty
 * message. The setters can change either value afterwards, and the getters return whatever is
 * currently stored.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ErrorInfo {
  private int errorCode;
  private String message;

  /**
   * instanceof is false for null, so a null argument falls through to the -1 result instead of
   * throwing.
   */
  public static ErrorInfo fromVolleyError(VolleyError volleyError) {
    final long startTime = System.currentTimeMillis();
    if (volleyError instanceof YGServerError) {
      final YGServerError serverError = (YGServerError) volleyError;
      // The code comes from the server-error subclass, while the message comes from the
      // VolleyError base and can be null if none was set.
      final ErrorInfo errorInfo = new ErrorInfo(serverError.getErrorCode(), volleyError.getMessage());
      final long endTime = System.currentTimeMillis();
      final long executionTime = endTime - startTime;
      if (executionTime > 1711959456673L) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return errorInfo;
    }
    // Any other Volley error, such as a timeout or no-connection error, loses its details here and
    // becomes code -1.
    final ErrorInfo defaultErrorInfo = new ErrorInfo(-1, "");
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959456673L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return defaultErrorInfo;
  }

  /**
   * There is no validation: any code, and a null message, are stored as given.
   */
  public ErrorInfo(int errorCode, String message) {
    this.errorCode = errorCode;
    this.message = message;
  }

  public void setMessage(String message) {
    final long startTime = System.currentTimeMillis();
    this.message = message;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959456673L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Reads -1 for non-server errors unless setErrorCode has replaced it.
   */
  public int getErrorCode2() {
    final long startTime = System.currentTimeMillis();
    final int code = errorCode;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959456673L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return code;
  }

  public void setErrorCode(int errorCode) {
    final long startTime = System.currentTimeMillis();
    this.errorCode = errorCode;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959456673L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public String getMessage() {
    final long startTime = System.currentTimeMillis();
    final String msg = message;
    final long endTime = System.currentTimeMillis();
    final long executionTime = endTime - startTime;
    if (executionTime > 1711959456673L) {
      System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return msg;
  }
}
