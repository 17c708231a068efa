package unnamed

import com.syvetor.drama.review.TabBaiduNewsFragment4

/**
 * Hands the news channels that the content provider loaded to the news tab of review page 4.
 */
class ChannelsCallback4(private val fragment: TabBaiduNewsFragment4) : Callback2<List<String>?, Unit> {
    override fun invoke(channels: List<String>?) {
        fragment.addTabs(channels)
    }
}
