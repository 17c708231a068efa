/*
 * Callbacks of the in-app purchase page: carousel dramas with the position to center, the member
 * goods, and the order result with a nullable value.
 */
package unnamed

/** 内购页 */
interface InnerBuyView {

    fun carouselDramasCallback(dramaItemList: List<DramaItem2>, centerPosition: Int)

    fun goodsListCallback(goodsList: List<UserInfo3.MemberInfo.MemberGoods>)

    /** 支付结果：success 为会员状态已生效 */
    fun orderWithCommodityCallback(success: Boolean, value: String?)
}
