/*
 * A mutable visit counter; every field starts at zero.
 */
package unnamed

/**
 * 访问统计：当天次数、累计次数、最近一次访问时间（毫秒）
 */
class VisitRecord {
    var dailyCount: Int = 0
    var totalCount: Int = 0
    var lastTime: Long = 0L
}
