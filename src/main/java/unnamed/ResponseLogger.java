/*
 * Hook taking an ad provider and a WeChat SDK response; its body uses neither argument and returns
 * without side effects.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class ResponseLogger {

    public static void reportSlowResponse(AdProvider provider, BaseResp resp) {
        long startTime = System.currentTimeMillis();
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456640L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }
}
