/*
 * Mutable holder for one item's flag, count, title, text and image links.
 */
package unnamed

class ItemInfo {

    var enabled: Boolean = true
    var count: Int = 1
    var title: String = ""
    var subtitle: String? = ""
    var iconUrl: String? = ""
    var imageUrl: String? = ""
    var linkUrl: String? = ""

}
