package unnamed

import com.syvetor.drama.datacenter.DataCenter

/**
 * 用户所在的测试分组（服务端下发的 userGroupPlus），供分组配置匹配。
 */
object GroupMatcher {

    /** 当前用户分组 */
    @JvmStatic
    fun getUserGroup(): Int = DataCenter.getInstance().getUserGroup()

    /** 当前分组作为配置里的分组键 */
    @JvmStatic
    fun currentKey(): Int = getUserGroup()

    /** 配置里的分组键 [key] 是否就是当前分组 */
    @JvmStatic
    fun matchesGroup(key: String?): Boolean = key != null && key == currentKey().toString()
}
