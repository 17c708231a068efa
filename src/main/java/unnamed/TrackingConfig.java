/*
 * Contract for a tracking setting: an enabled flag, a string id, a tag set that can be added to or
 * removed from, key lookup and clear. Its four constants are implicitly public static final, and
 * StringDecoder decodes them when the interface is first initialized.
 */
package unnamed;

import java.util.Set;

public interface TrackingConfig {

    String KEY_ENC_A = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_ENC_B = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_ENC_C = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_ENC_D = StringDecoder.decode(new byte[]{},
            new byte[]{});

    boolean isEnabled();

    int addTags(Set<String> tags);

    String getId();

    void setId(String id);

    void removeTags(Set<String> tags);

    void clear();

    boolean contains(String key);

    void setEnabled(boolean enabled);
}
