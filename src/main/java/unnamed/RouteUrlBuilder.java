/*
 * Builds navigation targets and percent-encoded links for in-app routing. Most methods start from
 * the stored device identifier returned by
 * DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()), append a per-route suffix
 * constant and any caller arguments, encode that text, and put a decoded prefix in front. A few
 * methods navigate directly instead: through RouterHelper.navigateWithArgs with a null argument
 * map, or through an ARouter postcard that carries typed extras. The only state is the set of
 * static final strings decoded at class initialization. Every builder that uses the identifier
 * fetches it again on each call, so its output follows whatever that call returns at that moment.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Every member is static and nothing is cached between calls, so methods can be called in any
 * order and from any caller without setup.
 */
public class RouteUrlBuilder {
    /**
     * These constants are decoded once, in declaration order, when the class is first initialized.
     * Public ones are also read from outside this class. Some are shared between builders; for
     * example, orderSuffix feeds both encodedSessionUrl and encodedMetaUrl.
     */
    public static final String basePathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String badgeSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String partSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sceneKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logEncodedSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String slugSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String detailSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sceneKeyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String hostSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String traceSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenQuery = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramPathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String metaSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signedSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tagSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String iconSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String querySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sessionSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String userSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String draftSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String nameSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefixSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fullSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String baseSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String timedSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String roleSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String rangeSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String metaPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fallbackSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramsSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pairSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String markerSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String linkPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String accountSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sceneKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String linkSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String flaggedSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String codeSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String flagSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Uses the single-argument URLEncoder.encode, which applies the platform default charset: a
     * space becomes "+" and reserved characters become %XX. The decoded prefix in front is left
     * unencoded, so only the identifier-and-suffix part is escaped.
     */
    public static String encodedSearchUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Navigates instead of returning a string. The route is the raw, unencoded identifier plus a
     * decoded suffix, passed with no argument map.
     */
    public static void openPage() {
        String target = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + StringDecoder.decode(new byte[]{}, new byte[]{});
        RouterHelper.navigateWithArgs(target, null);
    }

    /**
     * Unlike most builders here, this one names its charset explicitly, so the encoding does not
     * depend on the platform default.
     */
    public static String encodedPartUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        String encodedContent;
        try {
            encodedContent = URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + traceSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedContent = null;
        }

        return prefix + encodedContent;
    }

    public static String encodedOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + logSuffix);
    }

    /**
     * Returns an unencoded path: identifier, codeSuffix, then part, with no separator added
     * between them. A null part is appended as the text null.
     */
    public static String joinWithPrefix(String part) {
        return DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + codeSuffix + part;
    }

    /**
     * Builds an ARouter postcard for a decoded path, attaches intA and intB as int extras under
     * two decoded keys, and starts navigation at once. Nothing is returned to the caller.
     */
    public static void navigateWithIntParams(int intA, int intB) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), intA).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), intB).navigation();
    }

    public static String encodedLinkUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + linkPrefix);
    }

    /**
     * Three boolean extras are fixed at true, false, true. Only the string extra comes from the
     * caller.
     */
    public static void navigateWithBooleanAndString(String string) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), string).navigation();
    }

    /**
     * The separator and value are encoded together with the identifier and suffix. Characters in
     * value such as & or = are therefore escaped, so "a&b" becomes "a%26b" and cannot split the
     * outer query.
     */
    public static String encodedQueryUrl(String value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + baseSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
    }

    /**
     * Compares the identifier with a decoded constant and returns one of two decoded strings.
     * Because equals is called on the identifier, a null identifier would throw
     * NullPointerException here.
     */
    public static String chooseUrlByBase() {
        return DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The caller's text follows fallbackSuffix directly, with no separator inserted, and is
     * encoded along with it.
     */
    public static String encodedRouteUrlWithSuffix(String sceneKeySuffix) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + fallbackSuffix + sceneKeySuffix);
    }

    /**
     * With prefix P, suffix S and decoded key K, the result is P + enc(S) + K + enc(P + S). The
     * second copy encodes the whole first target, prefix included, so it can travel as a single
     * parameter value.
     */
    public static String buildTripleEncodedUrl() {
        String basePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String suffix = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + accountSuffix;
        String combined = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(basePrefix + suffix);
        return basePrefix + URLEncoder.encode(suffix) + combined;
    }

    /**
     * Logs, at error level, exactly the string it returns, behind a decoded label.
     * URLEncoder.encode runs twice on the same input, which gives the same text both times.
     */
    public static String logEncodedUrl() {
        String basePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String suffix = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + partSuffix;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + basePrefix + URLEncoder.encode(suffix));
        return basePrefix + URLEncoder.encode(suffix);
    }

    /**
     * Does a plain substring match against the raw markerSuffix. encodedCategoryUrl appends this
     * suffix and then encodes it, so the check finds it in that output only if encoding leaves the
     * suffix unchanged. The argument must be non-null.
     */
    public static boolean containsMarker(String string) {
        return string.contains(markerSuffix);
    }

    /**
     * Follows the same two-copy layout as buildTripleEncodedUrl. The index is appended in decimal,
     * so 12 gives "12" and -3 gives "-3"; URLEncoder leaves the minus sign as it is.
     */
    public static String indexedEncodedUrl(int index) {
        String basePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String suffix = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + detailSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
        String combined = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(basePrefix + suffix);
        return basePrefix + URLEncoder.encode(suffix) + combined;
    }

    /**
     * Identifier plus draftSuffix, encoded as a whole behind a decoded prefix.
     */
    public static String encodedRoleUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + draftSuffix);
    }

    public static String encodedAccountUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + slugSuffix);
    }

    public static String encodedTokenUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + tokenSuffix);
    }

    /**
     * The index parameter is a String and is appended after paramsSuffix without a separator. A
     * null index becomes the text null before encoding.
     */
    public static String encodedItemUrl(String index) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + paramsSuffix + index);
    }

    /**
     * Does not read the identifier at all. Only whether it is absent chooses which of two decoded
     * values gets encoded behind the shared prefix.
     */
    public static String encodedModeUrl() {
        String basePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (DeviceInfoCollector.isDeviceIdAbsent()) {
            return basePrefix + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return basePrefix + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Uses orderSuffix, as encodedMetaUrl does. The two methods differ only in their inline prefix
     * decode.
     */
    public static String encodedSessionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + orderSuffix);
    }

    /**
     * Makes the same absent-identifier choice as encodedModeUrl, but returns the chosen value with
     * no prefix and no encoding.
     */
    public static String selectedModeValue() {
        if (DeviceInfoCollector.isDeviceIdAbsent()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Has the same structure as indexedEncodedUrl: detailSuffix, a decoded separator and the
     * index, emitted once bare and once nested inside a second encoded copy.
     */
    public static String encodedCounterUrl(int index) {
        String basePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String suffix = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + detailSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
        String combined = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(basePrefix + suffix);
        return basePrefix + URLEncoder.encode(suffix) + combined;
    }

    /**
     * The same userSuffix also starts encodedKeyedUrl, which adds a separator and a caller value
     * after it.
     */
    public static String encodedProfileUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + userSuffix);
    }

    public static String encodedCategoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + markerSuffix);
    }

    public static String encodedBannerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + tagSuffix);
    }

    public static String encodedThemeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + fullSuffix);
    }

    /**
     * Uses Uri.encode rather than URLEncoder. It turns a space into %20 instead of "+", and it
     * escapes everything except letters, digits and _-!.~'()*. The decoded format string receives
     * five positional arguments: identifier, flagSuffix, image, desc, and the stamp boxed as a
     * Long.
     */
    public static String formattedTimedUrl(String image, String desc, long stamp) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()), flagSuffix, image, desc, Long.valueOf(stamp)));
    }

    /**
     * b is appended before a, the reverse of the parameter order, and each is preceded by its own
     * decoded separator.
     */
    public static String encodedPairUrl(String a, String b) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + linkSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + b + StringDecoder.decode(new byte[]{}, new byte[]{}) + a);
    }

    public static String encodedOptionalUrl(String value) {
        String encodedContent;

        // TextUtils.isEmpty treats null and "" alike; in that case the separator and the value are
        // both left out. encodedFallbackUrl depends on this by passing null.
        if (TextUtils.isEmpty(value)) {
            encodedContent = URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + pairSuffix);
        } else {
            encodedContent = URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + pairSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        }

        // encodedContent is already encoded once, and it is encoded again inside encodedResult. An
        // inner space becomes "+" after the first pass and then "%2B" after the second. The result
        // is the formatted text followed by its encoded copy.
        String formattedResult = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedContent);
        String encodedResult = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(formattedResult);

        return formattedResult + encodedResult;
    }

    /**
     * The double is appended with Double.toString: 1.5 gives "1.5", 100.0 gives "100.0", and
     * 10000000.0 gives "1.0E7".
     */
    public static String encodedAmountUrl(double amount) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + signedSuffix + amount);
    }

    /**
     * Shares userSuffix with encodedProfileUrl and adds a decoded separator plus the caller's
     * value. Both parts are encoded together.
     */
    public static String encodedKeyedUrl(String value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + userSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
    }

    /**
     * Delegates to basePathWithSuffix, so changing hostSuffix changes both the raw path and this
     * encoded link.
     */
    public static String encodedBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(basePathWithSuffix());
    }

    public static String encodedPairSuffixUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + nameSuffix);
    }

    /**
     * Returns the unencoded identifier followed by hostSuffix. The result can be passed on
     * directly or wrapped by encodedBaseUrl.
     */
    public static String basePathWithSuffix() {
        return DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + hostSuffix;
    }

    public static String encodedNumberUrl(int index) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + metaPrefix + index);
    }

    public static String encodedUserUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + flaggedSuffix);
    }

    public static String encodedBadgeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + metaSuffix);
    }

    /**
     * Takes the same route as openPage, identifier plus a decoded suffix, and navigates with no
     * argument map.
     */
    public static void openDefaultPage() {
        String path = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + StringDecoder.decode(new byte[]{}, new byte[]{});
        RouterHelper.navigateWithArgs(path, null);
    }

    /**
     * Does not use the identifier. UrlConstants.extraParam is placed between two decoded pieces,
     * and the whole is encoded.
     */
    public static String encodedDetailUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + UrlConstants.extraParam + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the second buffer is encoded; the prefix buffer stays raw. The ints are appended in
     * decimal and the boolean as "true" or "false". Each value is preceded by its own decoded
     * separator.
     */
    public static String buildFlaggedUrl(String string5, int intV3, int intV2, boolean booleanV0) {
        StringBuffer stringBufferV2 = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuffer stringBufferV4 = new StringBuffer(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode())).append(paramPathSuffix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(string5).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(intV3).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(intV2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(booleanV0);
        stringBufferV2.append(URLEncoder.encode(stringBufferV4.toString()));
        return stringBufferV2.toString();
    }

    /**
     * Has the same layout as buildFlaggedUrl, except that the two numbers are doubles. They are
     * appended through Double.toString, so 2.0 shows as "2.0".
     */
    public static String buildRangedUrl(String string12, double doubleV0, double doubleV2, boolean booleanV4) {
        StringBuffer stringBufferV2 = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuffer stringBufferV4 = new StringBuffer(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode())).append(paramPathSuffix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(string12).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(doubleV0).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(doubleV2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(booleanV4);
        stringBufferV2.append(URLEncoder.encode(stringBufferV4.toString()));
        return stringBufferV2.toString();
    }

    /**
     * Passes null, which takes the empty-value branch of encodedOptionalUrl. The inner content
     * then ends at pairSuffix.
     */
    public static String encodedFallbackUrl() {
        return encodedOptionalUrl(null);
    }

    public static String buildIndexedUrl(String string5, int v2) {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // string5 goes in without encoding, so any reserved characters it holds reach the URL
        // unchanged. Only the identifier, logEncodedSuffix and v2 part is encoded.
        sb.append(string5).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + logEncodedSuffix + v2));
        return sb.toString();
    }

    public static String encodedTagUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + baseSuffix);
    }

    /**
     * Encodes the same identifier-plus-orderSuffix text as encodedSessionUrl, behind its own
     * decoded prefix.
     */
    public static String encodedMetaUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + orderSuffix);
    }

    public static String encodedFullUrl() {
        // tokenQuery and UrlConstants.extraParam follow the identifier directly, with no
        // separator, and are encoded together.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + tokenQuery + UrlConstants.extraParam);
    }

    public static String encodedDraftUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + prefixSuffix);
    }

    public static String encodedCodeUrl(int index) {
        // sceneKeyTwo is public, and here it is followed by a decoded separator and the index in
        // decimal.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + sceneKeyTwo + StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
    }

    /**
     * Navigates to the identifier plus a decoded suffix, like openPage and openDefaultPage, each
     * of which decodes its own suffix inline.
     */
    public static void openFallbackPage() {
        String path = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + StringDecoder.decode(new byte[]{}, new byte[]{});
        RouterHelper.navigateWithArgs(path, null);
    }

    public static String encodedHostUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + roleSuffix);
    }

    /**
     * The flag is written as 1 or 0, not as true or false. With index 3 and flag true, the encoded
     * part ends in "3", a separator, then "1".
     */
    public static String encodedFlagUrl(int index, boolean flag) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + timedSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + (flag ? 1 : 0));
    }

    public static String encodedNameUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + rangeSuffix);
    }

    /**
     * Has the same two-copy layout as buildTripleEncodedUrl, with sceneKeyThree as the suffix:
     * prefix, encoded suffix, decoded key, then the encoded full target.
     */
    public static String buildSignedUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String suffix = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + sceneKeyThree;
        String combined = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + suffix);
        return prefix + URLEncoder.encode(suffix) + combined;
    }

    public static String encodedTitleUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + querySuffix);
    }

    /**
     * Appends iconSuffix; encodedIconUrl below appends sessionSuffix instead. Each uses its own
     * decoded prefix.
     */
    public static String encodedSlugUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + iconSuffix);
    }

    public static String encodedIconUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebugMode()) + sessionSuffix);
    }
}
