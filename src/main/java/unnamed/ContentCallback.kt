package unnamed

import androidx.fragment.app.Fragment
import com.syvetor.drama.review.TabBaiduNewsItemFragment

/**
 * Hands the news page of one channel, and the action that refreshes it, to its review news tab.
 */
class ContentCallback(private val fragment: TabBaiduNewsItemFragment) : Function2Callback<Fragment, Runnable?, Unit> {
    override fun invoke(page: Fragment, refresh: Runnable?) {
        fragment.onDpFragmentReady(page, refresh)
    }
}
