/*
 * Declares a contract for turning a non-null parameter map into a signature string, plus a nested
 * group of constant strings that are each produced by StringDecoder.decode when the interface is
 * first initialized.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 签名提供接口
 */
public interface SignatureProvider {
    String signParams(@NonNull Map<String, String> params);

    /**
     * 签名常量
     */
    interface Keys {
        /**
         * Interface fields are implicitly public static final, so each of these decodes runs once.
         */
        String primaryKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String secondaryKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String tertiaryKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String quaternaryKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String quinaryKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }
}
