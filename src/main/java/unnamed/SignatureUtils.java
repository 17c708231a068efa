/*
 * Computes a digest of the app's first signing certificate and either compares it with an expected
 * string or posts it to a backend. getSignatureDigest reads the package signatures through
 * PackageManager, parses the first as an X.509 certificate, hashes its DER encoding with the
 * caller's algorithm and formats the bytes with bytesToHex. verifySignature passes that digest
 * through Convert.encode and compares the text. reportSignature runs only when
 * AppManager.isTestMode() is true and sends the digest with the device id and app key through
 * JsonApiRequest. Each method times itself and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.android.volley.Request;
import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 签名校验工具
 */
public final class SignatureUtils {

    /**
     * @description 签名常量
     */
    public interface Constants {
        /**
         * Interface fields are static final, so each constant is decoded once when the interface
         * initializes.
         */
        String firstKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String secondKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String thirdKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    /**
     * 校验签名信息
     */
    public static boolean verifySignature(Context env, String expectedSignature) {
        // Start of the elapsed-time measurement that each of the three return paths below checks
        // against the threshold.
        long tStart = System.currentTimeMillis(); {
            // Runs before any input check, so it happens even when expectedSignature is null or
            // empty.
            ItemRegistry.acknowledgeItem(2);
        {if (expectedSignature != null && expectedSignature.length() != 0) {
            // Any exception from the package lookup, certificate parsing or digest (for example an
            // unknown algorithm name) is swallowed, and the method falls through to return false.
            try {
                // The comparison is against Convert.encode's output, so expectedSignature must
                // match that form rather than the raw colon-separated hex.
                String hexString = Convert.encode(getSignatureDigest(env, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})));
                long tEnd = System.currentTimeMillis(); long cost = tEnd - tStart; if (cost > 1711959456135L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                // expectedSignature is known to be non-empty here, so a match needs identical
                // text.
                return TextUtils.equals(hexString, expectedSignature);
            } catch (Exception e) {
            }
            long tEnd = System.currentTimeMillis(); long cost = tEnd - tStart; if (cost > 1711959456135L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return false;
        } else {
            // A null or empty expectation is logged and rejected rather than treated as a pass.
            LogUtil.info(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            long tEnd = System.currentTimeMillis(); long cost = tEnd - tStart; if (cost > 1711959456135L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return false;
        }}}
    }

    /**
     * 获取当前应用的签名摘要
     *
     * @param context 上下文
     * @return 签名摘要
     * @throws Exception 异常
     */
    private static String getSignatureDigest(Context context, String algorithm) throws Exception {

        long tStart = System.currentTimeMillis(); // 获取当前时间  

        // 获取应用的签名  
        PackageInfo info = context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_SIGNATURES);
        // Only index 0 is used, so an app with several signers is judged by its first; a null or
        // empty array makes the next statement throw, which the callers catch.
        Signature[] signatures = info.signatures;

        // 创建ByteArrayInputStream以读取证书  
        ByteArrayInputStream bais = new ByteArrayInputStream(signatures[0].toByteArray());
        CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the factory yields an X.509 certificate; any other type throws
        // ClassCastException to the caller.
        X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);

        // 计算证书的哈希值  
        MessageDigest md = MessageDigest.getInstance(algorithm);
        // The hash covers the certificate's full DER encoding, not the raw signature bytes, and
        // its length is set by the algorithm.
        byte[] der = md.digest(cert.getEncoded());

        // 将字节数组转换成十六进制字符串-用:分割  
        String digestStr = bytesToHex(der);

        long tEnd = System.currentTimeMillis(); // 获取当前时间  
        long cost = tEnd - tStart; // 计算出时间差值（这里为毫秒）  
        if (cost > 1711959456135L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return digestStr;

    }

    /**
     * 发送签名信息到后台
     *
     * @param env 环境上下文
     */
    public static void reportSignature(final Context env) {

        long tStart = System.currentTimeMillis(); // 获取当前时间

        // 判断是否为测试模式
        if (!AppManager.isTestMode()) {
            // Outside test mode nothing is computed or sent; the method returns right after the
            // timing check.
            long tEnd = System.currentTimeMillis(); // 获取当前时间
            long cost = tEnd - tStart; // 计算出时间差值（这里为毫秒）
            if (cost > 1711959456135L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // Everything from digest computation through request.send() shares one catch-all, so a
        // failure at any step silently skips the report.
        try {
            // 获取本地签名信息
            String signature = getSignatureDigest(env, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));

            // 构建请求参数
            JSONObject params = new JSONObject();
            // A JSONException on one put is only printed; the request still goes out with
            // whichever keys were added before it.
            try {
                params.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        AppManager.getUniqueId(AppManager.getApplication()));
                params.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        AppManager.getAppKey());
                params.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 创建请求
            String apiEndpoint = ModuleRegistry2.getModule(AppConfig5.class).getEnvironment() == 0
                    ? StringDecoder.decode(
                    new byte[]{},
                    new byte[]{})
                    : StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});

            // The endpoint chosen by the environment value (0 picks the first decoded address, any
            // other value the second) is combined with two more decoded strings into the final
            // URL.
            String url = DeviceInfo3.buildSignedToken(apiEndpoint, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The request is a POST carrying the JSON params; both listeners only log, so the
            // caller never learns the outcome.
            JsonApiRequest request = JsonApiRequest.newBuilder(env)
                    .setUrl(url)
                    .setParams(params)
                    .setMethod(Request.Method.POST)
                    .setListener(response -> {
                        long tStartResponse = System.currentTimeMillis(); // 获取当前时间
                        // 处理响应
                        int status = response.optInt(
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}), -1);
                        // A missing status field defaults to -1 and, like any value other than 1,
                        // takes the info branch; only status 1 is logged as an error.
                        if (status == 1) {
                            LogUtil.error(
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}));
                        } else {
                            LogUtil.info(StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}));
                        }
                        long tEndResponse = System.currentTimeMillis(); // 获取当前时间
                        long CostResponse = tEndResponse - tStartResponse; // 计算出时间差值（这里为毫秒）
                        if (CostResponse > 1711959456135L) {
                            System.out.println(CostResponse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }).setErrorListener(error -> {
                        // Errors are only logged; no retry is made.
                        long tStartResponse = System.currentTimeMillis(); // 获取当前时间
                        // 处理错误
                        LogUtil.info(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}));
                        long tEndResponse = System.currentTimeMillis(); // 获取当前时间
                        long CostResponse = tEndResponse - tStartResponse; // 计算出时间差值（这里为毫秒）
                        if (CostResponse > 1711959456135L) {
                            System.out.println(CostResponse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }).    build();

            request.send();

        } catch (Exception e) {
            //ignore
        }

        // Reached whether the report was sent or an exception was swallowed.
        long tEnd = System.currentTimeMillis(); // 获取当前时间
        long cost = tEnd - tStart; // 计算出时间差值（这里为毫秒）
        if (cost > 1711959456135L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 将字节数组转换成十六进制字符串
     *
     * @param bytes 字节数组
     * @return 十六进制字符串
     */
    private static String bytesToHex(byte[] bytes) {

        long tStart = System.currentTimeMillis(); // 获取当前时间

        // Capacity counts two characters per byte but not the colons, so the builder may grow; the
        // result is unaffected.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        // An empty array skips the loop and yields an empty string.
        for (int i = 0; i < bytes.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so (byte)0xAB gives "ffffffab",
            // while 0x0A gives the single digit "a".
            String hex = Integer.toHexString(bytes[i]);
            int length = hex.length();
            if (length == 1) {
                // One-digit results get a decoded prefix prepended.
                hex = StringDecoder.decode(new byte[]{}, new byte[]{}) + hex;
            }
            // length was taken before any prefix, so this trims only sign-extended values:
            // "ffffffab" becomes "ab".
            if (length > 2) {
                hex = hex.substring(length - 2, length);
            }
            sb.append(hex.toUpperCase());
            // A colon follows every byte but the last, so {0xAB, 0xCD} gives "AB:CD" with no
            // trailing colon.
            if (i < bytes.length - 1) {
                sb.append(':');
            }
        }

        String result = sb.toString();

        long tEnd = System.currentTimeMillis(); // 获取当前时间
        long cost = tEnd - tStart; // 计算出时间差值（这里为毫秒）
        if (cost > 1711959456135L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;

    }

}
