/*
 * Builds small JSON descriptions from int arguments and the config token, then sends each through
 * EventReporter5.sendJsonObject under an event name from StringDecoder. A JSONException while
 * filling a description is printed, and the partial object is still sent. The nested interfaces
 * hold key strings and small numeric codes.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {


    /**
     * Puts `to` first, then `from`. If the first put fails, the second is skipped, but the event
     * still goes out.
     */
    public static void reportPair(int from, int to){
        long cos = System.currentTimeMillis();
        JSONObject desc = new JSONObject();
        try {
            desc.put( StringDecoder.decode(new byte[]{}, new byte[]{}), to);
            desc.put( StringDecoder.decode(new byte[]{}, new byte[]{}), from);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter5.sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456223L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Step for step the same as reportPair, with the same put order.
     */
    public static void reportPairReversed(int from, int to){
        long cos = System.currentTimeMillis();
        JSONObject desc = new JSONObject();
        try {
            desc.put( StringDecoder.decode(new byte[]{}, new byte[]{}), to);
            desc.put( StringDecoder.decode(new byte[]{}, new byte[]{}), from);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter5.sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456223L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sends the user id, and adds the config token only when it is non-empty, so a null or empty
     * token just leaves that key out.
     */
    public static void reportUserId(int userId){
        long cos = System.currentTimeMillis();
        JSONObject desc = new JSONObject();
        try {
            desc.put( StringDecoder.decode(new byte[]{}, new byte[]{}), userId);

            // getConfig() is called again for the put, so the token sent is read a second time
            // after this check.
            if ( !TextUtils.isEmpty(AppManager.getConfig().getToken()) ){
                desc.put( StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getConfig().getToken());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter5.sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456223L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Constants filled from StringDecoder once, when the interface is first initialized.
     */
    public interface  StringKeysA {

        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * Numbered from 1, as IntCodesB and IntCodesC are, so codes from different interfaces can
     * compare equal.
     */
    public interface IntCodesA{
        int codeOne = 1;
        int codeTwo = 2;
    }

    public interface IntCodesB{
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    public interface IntCodesC{
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
        int codeFive = 5;
        int codeSix = 6;
    }

    /**
     * Two more StringDecoder constants, set once when this interface is initialized.
     */
    public interface  StringKeysB {

        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    }


}
