/*
 * Decides whether this handler in the chain should take a JSON string. It parses the input, reads
 * one named field, and answers true only when that field equals a specific decoded value. Empty,
 * missing or different values and unparsable input all give false, and parse failures are printed
 * as stack traces rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 检查 JSON 中指定字段是否为特定值
 *
 * */
public class TokenChecker extends ChainedAdHandler {

    @Override
    public boolean canHandle(Context context, String str) {
        long start = System.currentTimeMillis();
        try {
            // optString returns an empty string when the key is absent, which the isEmpty test
            // below then treats as a rejection.
            String value = new JSONObject(str).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(value)) {
                long elapsed = System.currentTimeMillis()-start;
                if (elapsed > 1711959456125L) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsed = System.currentTimeMillis()-start;
                if (elapsed > 1711959456125L) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            // Malformed JSON lands here, and the method still returns false below.
            e.printStackTrace();

        }
        long elapsed = System.currentTimeMillis()-start;
        if (elapsed > 1711959456125L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }
}
