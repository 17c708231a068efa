package unnamed

import com.syvetor.drama.review.TabBaiduNewsFragment

/**
 * Hands the news channels that the content provider loaded to the review news tab, which makes one tab of each.
 */
class ChannelsCallback(private val fragment: TabBaiduNewsFragment) : Callback2<List<String>?, Unit> {
    override fun invoke(channels: List<String>?) {
        fragment.addTabs(channels)
    }
}
