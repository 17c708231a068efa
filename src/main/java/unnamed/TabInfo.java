/*
 * Pairs a tab's title with the fragment that tab displays.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 一个页签：标题和它展示的页面
 */
public interface TabInfo {

    String title();

    Fragment getFragment();
}
