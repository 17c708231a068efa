/*
 * Parses a string map into a host, a token and a raw segments string, then splits the segments
 * into four URL fields. The constructor does all the work: keys are matched exactly, and each
 * split piece is tested against four prefixes in turn, has its prefix cut off and, when strip is
 * true, goes through trimValue. Every field stays null if the map is null, and the URL fields stay
 * null if the segments entry is missing; the getters return the fields as stored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class UrlInfo {

    private String host;

    private String uhdUrl;

    private String fhdUrl;

    private String hdUrl;

    private String sdUrl;

    private String segments;

    private String token;

    /**
     * Keys other than the three matched ones are ignored.
     */
    public UrlInfo(Map<String, String> map, boolean strip) {
        if (map == null) {
            return;
        }
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.host = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.segments = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.token = map.get(key);
            }
        }
        // Without segments there is nothing to split, so the four URL fields stay null.
        if (this.segments == null) {
            return;
        }
        String[] split = this.segments.split(StringDecoder.decode(new byte[]{23}, new byte[]{}));
        // Only the first matching prefix in this chain is applied to a piece. A later piece with
        // the same prefix overwrites the earlier URL, and pieces that match no prefix are dropped.
        for (String str : split) {
            if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.hdUrl = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), str), strip);
            } else if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.sdUrl = trimValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), str), strip);
            } else if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.fhdUrl = trimValue(removePrefix(StringDecoder.decode(new byte[]{},
                        new byte[]{}), str), strip);
            } else if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.uhdUrl = trimValue(removePrefix(StringDecoder.decode(new byte[]{},
                        new byte[]{}), str), strip);
            }
        }
    }

    // Removes the leading marker and the trailing character from a value when stripping is requested.
    private String trimValue(String value, boolean strip) {
        // Applies only with strip set and a non-empty value; a null or empty value is returned
        // unchanged. replaceFirst treats its first argument as a regular expression, and the
        // trailing check drops exactly one character.
        if (strip && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = value.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (value.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    /**
     * Cuts prefix.length() characters off the front, relying on callers having checked startsWith;
     * e.g. a 3-character prefix on a 10-character value leaves 7 characters.
     */
    private String removePrefix(String prefix, String value) {
        return value.substring(prefix.length(), value.length());
    }

    public String getUhdUrl() {
        return this.uhdUrl;
    }

    public String getFhdUrl() {
        return this.fhdUrl;
    }

    public String getHost() {
        return this.host;
    }

    /**
     * Returns the unsplit segments string exactly as read from the map.
     */
    public String getData() {
        return this.segments;
    }

    public String getToken() {
        return this.token;
    }

    public String getHdUrl() {
        return this.hdUrl;
    }

    public String getSdUrl() {
        return this.sdUrl;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.fhdUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.host + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                this.token + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.segments + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
