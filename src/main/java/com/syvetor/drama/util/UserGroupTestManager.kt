/*
 * Holds a set of string settings that are read lazily from VisitStats and written back to it, and
 * tests them against the key from GroupMatcher.currentKey(). Each property getter loads its value
 * from VisitStats on first access and caches it, and each setter stores the value locally and
 * passes it on to VisitStats when it is non-null. matchesCurrentValue splits a setting into parts
 * and reports whether any part equals the current key, and each is…Matched method applies it to
 * one setting. matchTestGroup parses packageName once and caches both the outcome and a numeric
 * limit. The single shared instance comes from getInstance().
 */
package com.syvetor.drama.util

import android.text.TextUtils
import unnamed.GroupMatcher
import unnamed.StringDecoder
import unnamed.VisitStats

/**
 * 用户分组测试管理类 - UserGroupTestManager
 * 功能描述：管理应用中的用户分组测试功能
 */
class UserGroupTestManager private constructor() {
    // 是否启用分组测试
    var enabled = true
        /**
         * Starts true and lives only in memory; setEnabledFlag is the only way to change it from
         * outside, and isRestricted reports its inverse.
         */
        private set
    
    // 区域分组配置
    var region: String? = null
        get() = field ?: VisitStats.getSessionId().also { field = it }
        set(value) {
            // All these properties share one getter pattern: a null field triggers a VisitStats
            // read, and if that read also returns null the field stays null, so the next access
            // reads again. Assigning null clears the local field but skips the VisitStats write,
            // so a later read brings back the stored value.
            field = value
            value?.run(VisitStats::setSessionId)
        }

    // 渠道分组配置
    var channel: String? = null
        get() = field ?: VisitStats.getUserName().also { field = it }
        set(value) {
            field = value
            value?.run(VisitStats::setDateString)
        }

    // 应用版本分组配置
    var appVersion: String? = null
        get() = field ?: VisitStats.getBackupUrl().also { field = it }
        set(value) {
            field = value
            value?.run(VisitStats::setBackupUrl)
        }

    // 设备型号分组配置
    var deviceModel: String? = null
        get() = field ?: VisitStats.getLastLogin().also { field = it }
        set(value) {
            field = value
            value?.run(VisitStats::setLastLogin)
        }
    
    // 城市分组配置
    var city: String? = null
        get() = field ?: VisitStats.getHost().also { field = it }
        set(value) {
            field = value
            value?.run(VisitStats::setHost)
        }
    
    // 省份分组配置
    var province: String? = null
        get() = field ?: VisitStats.getLastSync().also { field = it }
        set(value) {
            field = value
            value?.run(VisitStats::setLastSync)
        }
    
    // 语言分组配置
    var language: String? = null
        get() = field ?: VisitStats.getNickname().also { field = it }
        set(value) {
            field = value
            value?.run(VisitStats::setNickname)
        }
    
    // 网络类型分组配置
    var networkType: String? = null
        get() = field ?: VisitStats.getTokenBackup().also { field = it }
        set(value) {
            field = value
            value?.run(VisitStats::setTokenBackup)
        }
    
    // 设备品牌分组配置
    var brand: String? = null
        get() = field ?: VisitStats.getUserId().also { field = it }
        set(value) {
            field = value
            value?.run(VisitStats::setUserId)
        }
    
    // 安卓系统版本分组配置
    var osVersion: String? = null
        get() = field ?: VisitStats.getUserToken().also { field = it }
        set(value) {
            field = value
            value?.run(VisitStats::setUserToken)
        }
    
    // 包名分组配置
    var packageName: String? = null
        get() = field ?: VisitStats.getName().also { field = it }
        set(value) {
            field = value
            value?.run(VisitStats::setName)
        }
    
    // 匹配缓存
    private var matchCache: Boolean? = null
    /**
     * Set only by a successful match in matchTestGroup; until then getGroupLimit returns 30, for
     * example before the first call or after a false result.
     */
    private var groupLimit: Int? = null
    
    /**
     * 匹配测试分组
     * @return Boolean 是否匹配成功
     */
    fun matchTestGroup(): Boolean {
        // The first result sticks: later calls return it even if packageName changes afterwards.
        matchCache?.let { return it }
        val pkg = packageName
        // A null or empty packageName is cached as a false result.
        if (pkg.isNullOrEmpty()) {
            matchCache = false
            return false
        }
        val flag = GroupMatcher.currentKey().toString()
        val entries = pkg.split(*emptyArray<String>(), ignoreCase = false, limit = 0)
        for (entry in entries) {
            val parts = entry.split(*emptyArray<String>(), ignoreCase = false, limit = 0)
            // An entry counts only if it has at least two parts, its first part equals the current
            // key, and its second part parses as an Int.
            if (parts.size > 1 && flag == parts[0]) {
                try {
                    // Set before parsing. If toInt throws, the loop moves on, and the final
                    // assignment below overwrites the flag with false when no other entry matches.
                    matchCache = true
                    groupLimit = parts[1].toInt()
                    return true
                } catch (e: Exception) {
                }
            }
        }
        matchCache = false
        return false
    }
 
    // 伴生对象，实现单例模式
    companion object {
        /**
         * by lazy builds the instance on first use with its default synchronized initialisation,
         * so concurrent first callers share one object.
         */
        private val userGroupTestManager by lazy { UserGroupTestManager() }

        fun getInstance(): UserGroupTestManager = userGroupTestManager
    }
    
    /**
     * 是否允许访问
     */
    fun alwaysAllowed() = true
    
    /**
     * 匹配当前值
     * @param value 待匹配的值
     * @return Boolean 是否匹配
     */
    fun matchesCurrentValue(value: String?): Boolean {
        // Null and empty input both return false before the current key is fetched.
        if (value == null) return false
        if (TextUtils.isEmpty(value)) return false
        val current = GroupMatcher.currentKey().toString()
        return try {
            // Trailing empty parts from the split are dropped, and an exception while building the
            // pattern or splitting is turned into false.
            val parts = value.split(Regex(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                .dropLastWhile { it.isEmpty() }
            parts.any { current == it }
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * 是否匹配区域
     * @return Boolean
     */
    fun isRegionMatched() = matchesCurrentValue(region)

    /**
     * 是否匹配渠道
     * @return Boolean
     */
    fun isChannelMatched() = matchesCurrentValue(channel)

    /**
     * 是否匹配应用版本
     * @return Boolean
     */
    fun isAppVersionMatched() = matchesCurrentValue(appVersion)

    /**
     * 是否匹配设备型号
     * @return Boolean
     */
    fun isDeviceModelMatched() = matchesCurrentValue(deviceModel)
    
    /**
     * 是否匹配城市
     * @return Boolean
     */
    fun isCityMatched() = matchesCurrentValue(city)
    
    /**
     * 是否匹配省份
     * @return Boolean
     */
    fun isProvinceMatched() = matchesCurrentValue(province)
    
    /**
     * 是否匹配语言
     * @return Boolean
     */
    fun isLanguageMatched() = matchesCurrentValue(language)
    
    /**
     * 是否匹配网络类型
     * @return Boolean
     */
    fun isNetworkTypeMatched() = matchesCurrentValue(networkType)
    
    /**
     * 是否匹配设备品牌
     * @return Boolean
     */
    fun isBrandMatched() = matchesCurrentValue(brand)
    
    /**
     * 是否匹配任意条件
     * @return Boolean
     */
    fun isAnyFilterMatched() = isProvinceMatched() || isCityMatched() || isChannelMatched() || isAppVersionMatched()
    
    /**
     * 获取分组限制值
     * @return Int
     */
    fun getGroupLimit(): Int = groupLimit ?: 30
    
    /**
     * 设置启用状态
     * @param flag Boolean
     */
    fun setEnabledFlag(flag: Boolean) { enabled = flag }
    
    /**
     * 是否启用
     * @return Boolean
     */
    fun isEnabledFlag(): Boolean = enabled

    /**
     * 合规配置关掉了功能（常驻通知等不再出现）
     * @return Boolean
     */
    fun isRestricted(): Boolean = !enabled

    /**
     * 设备型号分组：插屏页按整屏宽显示
     * @return Boolean
     */
    fun isFullWidthGroup(): Boolean = isDeviceModelMatched()
    
}
