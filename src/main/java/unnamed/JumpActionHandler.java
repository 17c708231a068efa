/*
 * Treats the url argument as a JSON command: when its action field matches one constant, it reads
 * nested jump parameters and opens ContentActivity with them. canHandle both checks and performs
 * the jump. True means the command was consumed; false means the action did not match or the
 * payload could not be parsed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.content.core.ContentActivity;

import org.json.JSONObject;

public final class JumpActionHandler extends ChainedAdHandler {

    @Override
    public boolean canHandle(Context context, String url) {
        long startTime = System.currentTimeMillis();
        JumpParams jumpParams;
        try {
            // Throws for input that is not a JSON object, which the catch below turns into false.
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1711959456385L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // The parameters sit as a JSON string inside one field and are parsed a second time,
            // with fastjson, into JumpParams.
            jumpParams = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), JumpParams.class);
        } catch (Exception e) {
            // Unparsable payload: not handled
            Logger2.logThrowableTagged(e);
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1711959456385L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Null parameters still count as handled: true is returned without opening anything.
        if (jumpParams == null) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1711959456385L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        try {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpParams.contentType);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpParams.contentId);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpParams.contentTitle);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpParams.contentExtra);
            // Starting an activity from a non-Activity context, such as an Application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.logThrowableTagged(e);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959456385L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
