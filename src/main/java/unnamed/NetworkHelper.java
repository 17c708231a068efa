/*
 * Maps the connection type reported by NetworkUtils.getNetworkType() to a label string and times
 * that lookup. getNetworkName is static and keeps no state. Each branch of its switch gets its
 * label from StringDecoder.decode with its own pair of byte arrays, and the default branch covers
 * any type not listed.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * @note 网络工具类
 */
public class NetworkHelper {

    /**
     * @note 返回当前网络类型对应的字符串
     */
    public static String getNetworkName(Context context){
        long startTime = System.currentTimeMillis();
        String tmp_stringvalue = "";
        // The type is read once per call, so the label reflects the connection at that moment
        // only.
        switch (NetworkUtils.getNetworkType()){
            case NETWORK_WIFI:
                tmp_stringvalue = StringDecoder.decode(new byte[]{},
                        new byte[]{});
           		break;
        
            case NETWORK_4G:
                tmp_stringvalue = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;

            case NETWORK_3G:
                tmp_stringvalue = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;

            case NETWORK_2G:
                tmp_stringvalue = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case NETWORK_ETHERNET:
                tmp_stringvalue = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            
            case NETWORK_UNKNOWN:
                tmp_stringvalue = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            
            case NETWORK_NO:
                tmp_stringvalue = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            
            // The default branch keeps tmp_stringvalue assigned for any enum constant the cases
            // above do not match.
            default:
                tmp_stringvalue = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
        }
        // prints the elapsed time only when it exceeds the threshold
        long common_define_millis = System.currentTimeMillis() - startTime;
        if (common_define_millis > 1711959456233L) {
            // The message is the elapsed milliseconds followed by a decoded suffix, written to
            // standard output.
            System.out.println(common_define_millis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Returns the label from the chosen branch; the timing check does not change it.
        return tmp_stringvalue;
    }

}
