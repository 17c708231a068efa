package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result of the Alipay SDK's authV2: its status, and inside its result text the result code, the open id and
 * the user id. AlipayAuthHelper reads them under the names below.
 */
public class AlipayResult {

    private String resultStatus;
    private String resultCode;
    private String alipayOpenId;
    private String userId;

    /** @param removeBrackets whether the values in the result text are wrapped in quotes/brackets to strip */
    public AlipayResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = strip(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    private static String strip(String value) {
        if (value.length() >= 2 && (value.startsWith("\"") || value.startsWith("{"))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    /** The SDK's result status. */
    public String getHost() {
        return resultStatus;
    }

    /** The auth result code. */
    public String getUhdUrl() {
        return resultCode;
    }

    /** The Alipay open id. */
    public String getHdUrl() {
        return alipayOpenId;
    }

    /** The Alipay user id. */
    public String getSdUrl() {
        return userId;
    }
}
