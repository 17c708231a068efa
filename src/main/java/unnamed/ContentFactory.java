/*
 * Declares a content source that loads content for a placement and builds a Fragment to show it.
 * Its type comes from ContentTyped, and EmptyContentFactory below gives a do-nothing fallback.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface ContentFactory extends ContentTyped {
    /**
     * Results come back only through the listener, not a return value. EmptyContentFactory never
     * calls the listener, so a caller waiting on a callback from it waits forever.
     */
    void loadContent(String placementId, ContentListener3 listener);

    Fragment createFragment(String tag);

    /**
     * No-op implementation. It reports ContentType.UNKNOWN, ignores loadContent, returns a new
     * blank Fragment whatever the tag, and releases nothing on destroy.
     */
    final class EmptyContentFactory implements ContentFactory {
        @Override
        public ContentType getType() {
            long start = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1711959461568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ContentType.UNKNOWN;
        }

        @Override
        public void loadContent(String placementId, ContentListener3 listener) {
            long start = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1711959461568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment createFragment(String tag) {
            long start = System.currentTimeMillis();
            Fragment fragment = new Fragment();
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1711959461568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void onDestroy() {
            long start = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1711959461568L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
