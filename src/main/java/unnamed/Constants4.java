/*
 * Groups seven string keys, three int result codes and one text value as interface constants; the
 * strings come from StringDecoder when each nested interface is first initialized.
 */
package unnamed;

public interface Constants4 {

    interface Keys {
        String KEY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_FOURTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_FIFTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SIXTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SEVENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Compile-time int constants are inlined into callers, so changing one needs a rebuild of
     * every user.
     */
    interface ResultCode {
        int NONE = 0;
        int FIRST = 1;
        int SECOND = 2;
    }

    interface TextConstants {

        String TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    }
}
