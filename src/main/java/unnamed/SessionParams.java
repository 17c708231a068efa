/*
 * Parses session settings from a string map into fields that are read back through getters. The
 * constructor first picks three entries by exact key match. It then splits one of them, the raw
 * parameter string, on a delimiter and assigns each part whose prefix matches to one of four
 * fields, removing the prefix and, if asked, a leading and trailing marker. Fields with no match
 * stay null, and all fields are set only in the constructor.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class SessionParams {
    private String clientId;
    private String rawParams;
    private String token;
    private String region;
    private String endpoint;
    private String callbackUrl;
    private String signature;

    /**
     * A null map leaves every field null. A map without the raw entry still fills clientId and
     * token but leaves region, endpoint, callbackUrl and signature null.
     */
    public SessionParams(Map<String, String> params, boolean shouldTrim) {
        if (params == null) return;
        // Map keys are unique, so each of the three fields is assigned at most once here. Keys
        // that match none of the three are ignored.
        for (String key : params.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                clientId = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                rawParams = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                token = params.get(key);
            }
        }

        // The raw value holds several prefixed parts joined by a delimiter
        if (rawParams == null) return;
        // String.split treats its argument as a regular expression and drops trailing empty parts,
        // so a raw value ending in the delimiter yields no extra empty item.
        String[] split = rawParams.split(StringDecoder.decode(new byte[]{23}, new byte[]{}));
        // Prefixes are tested in a fixed else-if order, so a part that matches more than one goes
        // to the first. A later part with the same prefix overwrites an earlier one, and parts
        // that match none are skipped.
        for (String item : split) {
            if (item.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // stripPrefix cuts as many characters as its prefix argument has, so that argument
                // must be the prefix the part was just tested against.
                region = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), item);
                region = trimValue(region, shouldTrim);
            } else if (item.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                endpoint = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), item);
                endpoint = trimValue(endpoint, shouldTrim);
            } else if (item.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                callbackUrl = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), item);
                callbackUrl = trimValue(callbackUrl, shouldTrim);
            } else if (item.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                signature = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), item);
                signature = trimValue(signature, shouldTrim);
            }
        }
    }

    /**
     * Null or empty values, and any value when shouldTrim is false, come back unchanged. Otherwise
     * at most one leading marker and one trailing character are removed.
     */
    private String trimValue(String value, boolean shouldTrim) {
        long startTime = System.currentTimeMillis();
        if (shouldTrim && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // replaceFirst reads its first argument as a regular expression and removes the
                // first match, which the startsWith check expects to sit at the start.
                value = value.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (value.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Exactly one character is dropped whatever the marker's length, so the end marker
                // is assumed to be a single character.
                value = value.substring(0, value.length() - 1);
            }
        }
        // Elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns everything after the first prefix.length() characters without checking the prefix
     * itself. For example, a 3-character prefix and "abcXYZ" give "XYZ". A value shorter than the
     * prefix throws StringIndexOutOfBoundsException.
     */
    private String stripPrefix(String prefix, String fullValue) {
        long startTime = System.currentTimeMillis();
        String result = fullValue.substring(prefix.length(), fullValue.length());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null when no part of the raw value carried the matching prefix, or when the map had no raw
     * entry.
     */
    public String getSignature() {
        long startTime = System.currentTimeMillis();
        String result = this.signature;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getRegion() {
        long startTime = System.currentTimeMillis();
        String result = this.region;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getClientId() {
        long startTime = System.currentTimeMillis();
        String result = this.clientId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the unsplit string as taken from the map, before any prefix stripping or trimming.
     */
    public String getRawParams() {
        long startTime = System.currentTimeMillis();
        String result = this.rawParams;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getToken() {
        long startTime = System.currentTimeMillis();
        String result = this.token;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getEndpoint() {
        long startTime = System.currentTimeMillis();
        String result = this.endpoint;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getCallbackUrl() {
        long startTime = System.currentTimeMillis();
        String result = this.callbackUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Only callbackUrl, clientId, token and rawParams are joined between constant text pieces,
        // so region, endpoint and signature never appear. Null fields show up as the text null
        // through string concatenation.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + callbackUrl +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clientId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                rawParams + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
