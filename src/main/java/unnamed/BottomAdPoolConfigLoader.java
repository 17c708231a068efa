/*
 * Parses a fixed JSON string, decoded by StringDecoder when the loader is built, into a
 * BottomAdPoolConfig with fastjson, passes it to the caller's callback, then prints the elapsed
 * milliseconds only above a fixed limit.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolConfigLoader {
    // Encrypted default bottom ad pool config, decrypted at construction
    private final String configJson =
            StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            );

    public void loadConfig(ResultCallback5<BottomAdPoolConfig> onPoolConfigLoadedCallback) {
        long startTime = System.currentTimeMillis();
        BottomAdPoolConfig adPoolConfig = JSON.parseObject(configJson, BottomAdPoolConfig.class);
        // A null callback is allowed: the config is still parsed, then dropped.
        if (onPoolConfigLoadedCallback != null) {
            onPoolConfigLoadedCallback.onSuccess(adPoolConfig);
        }
        long spendTime = System.currentTimeMillis() - startTime;
        // Only durations greater than this literal reach the print.
        if (spendTime > 1711959456059L){
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
