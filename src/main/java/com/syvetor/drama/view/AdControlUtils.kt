/*
 * Returns true when any of the ten UserUtil checks (isCode1001 through isCode1005 and isCode1101
 * through isCode1105) matches the code; the checks stop at the first match.
 */
package com.syvetor.drama.view

import com.syvetor.drama.util.UserUtil

/**
 * 新用户推荐弹窗里选剧是否先看广告：新用户实验组（用户码 1001-1005、1101-1105）选剧先看广告，其余直接观看。
 */
object AdControlUtils {

    @JvmStatic
    fun showSelectAdOrNot3(code: Int): Boolean {
        return UserUtil.isCode1001(code) || UserUtil.isCode1002(code) || UserUtil.isCode1003(code)
                || UserUtil.isCode1004(code) || UserUtil.isCode1005(code)
                || UserUtil.isCode1101(code) || UserUtil.isCode1102(code) || UserUtil.isCode1103(code)
                || UserUtil.isCode1104(code) || UserUtil.isCode1105(code)
    }
}
