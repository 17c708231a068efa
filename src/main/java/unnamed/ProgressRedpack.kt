/*
 * Plain data holder for a progress red packet with optional progress details. Fields default to
 * zero, an empty list or null, and detail starts as an empty Detail whose amounts list is null.
 */
package unnamed

/**
 * 进度红包：看满 total 个视频后领取，amountList 为每一格的金额
 */
class ProgressRedpack {
    /** 0 为进行中的进度红包 */
    var type: Int = 0
    /** 红包的奖励类别码，领取时上报 */
    var code: Int = 0
    var amount: Double = 0.0
    var rewardAmount: Double = 0.0
    var progressInfo: ProgressInfo? = null
    var detail: Detail = Detail()

    class ProgressInfo {
        var total: Int = 0
        var current: Int = 0
        /** 转一圈的时长（秒） */
        var amount: Int = 0
        var amountList: List<Double> = emptyList()
    }

    class Detail {
        var amounts: List<Double>? = null
    }
}
