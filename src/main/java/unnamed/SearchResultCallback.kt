/*
 * Receives the search page's result lists: drama lists for each section, and the search record
 * list as plain strings.
 */
package unnamed

/** 搜索页 */
interface SearchResultCallback {

    fun allSeeDramaListCallback(list: List<DramaItem2>)

    fun guestYouLikeDramaListCallback(list: List<DramaItem2>)

    fun searchDramaResultCallback(list: List<DramaItem2>)

    fun searchDramaTipCallback(list: List<DramaItem2>)

    fun searchRecordListCallback(list: List<String>)
}
