/*
 * Defines a page contract that hands out a Fragment, receives a ContentModel through bind and
 * takes a visibility hint. It also holds a nested do-nothing page that reports the UNKNOWN content
 * type.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface ContentPage extends ContentTyped {
    Fragment getFragment();

    void bind(ContentModel model);

    void setUserVisibleHint(boolean isUserVisible);

    final class EmptyContentPage implements ContentPage {

        @Override
        public ContentType getType() {
            return ContentType.UNKNOWN;
        }

        @Override
        public Fragment getFragment() {
            // A new blank Fragment is built on every call, so two calls never return the same
            // instance.
            return new Fragment();
        }

        @Override
        public void bind(ContentModel model) {

        }

        @Override
        public void setUserVisibleHint(boolean isUserVisible) {

        }

        @Override
        public void onDestroy() {

        }
    }
}
