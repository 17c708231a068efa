/*
 * Keeps app-wide values in named key-value stores that it fetches from KeyValueStore on each call.
 * Visit records are stored as JSON through fastjson, and recordVisit and recordLegacyVisit each
 * read, update and write back their own record. Plain keys hold counters, date markers, an expiry
 * time and user, session and connection settings. A separate record store holds per-drama progress
 * pairs. Most methods return a default or do nothing when a store cannot be obtained, so callers
 * never see a missing store as an error.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.date.DateStyle
import java.util.Date

object VisitStats {

    /**
     * Each store name and key below is decoded once, when the object is first used. The stats
     * store holds visit JSON, counters, dates and the expiry time; the settings store holds user
     * and connection values.
     */
    private val statsStoreName = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val statsJsonKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val legacyStatsJsonKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val settingsStoreName = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val userTokenKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val userIdKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val sessionKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val nameKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val lastLoginKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val timestampKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    /**
     * The record store keeps one entry per drama, keyed by the drama id as a string.
     */
    private val recordStoreName = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    /**
     * This prefix goes before caller-supplied keys in getCountOf and incrementCount, so those
     * counters sit beside the other stats keys.
     */
    private val countKeyPrefix = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val listKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val dateKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val expireTimeKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val urlKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val hostKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val lastSyncKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val dateStringKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val backupUrlKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val tokenBackupKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val flagKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val deviceSignKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val nicknameKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val dailyCountKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * Replaces the whole stored record; if the store is unavailable the update is dropped
     * silently.
     */
    private fun saveStats(record: VisitRecord) {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName) ?: return
        kv.encode(statsJsonKey, JSON.toJSONString(record))
    }

    /**
     * Returns null when the store is missing, the value is absent or empty, or parsing fails, so a
     * corrupt record counts as no record.
     */
    private fun loadLegacyStats(): VisitRecord? {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName) ?: return null
        return try {
            val json = kv.decodeString(legacyStatsJsonKey, "")
            if (!TextUtils.isEmpty(json)) {
                JSON.parseObject(json, VisitRecord::class.java)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    private fun saveLegacyStats(stats: VisitRecord) {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName) ?: return
        kv.encode(legacyStatsJsonKey, JSON.toJSONString(stats))
    }

    /**
     * Example: a stored record with dailyCount 3, totalCount 10 and lastTime yesterday becomes
     * dailyCount 1, totalCount 11, lastTime now; had lastTime been today, dailyCount would be 4.
     */
    fun recordVisit() {
        var record = loadStats()
        if (record == null) {
            record = VisitRecord()
        }
        val today = record.dailyCount
        val count = record.totalCount
        // DateUtils.isToday checks the timestamp against the current day in the device's local
        // time zone.
        if (DateUtils.isToday(record.lastTime)) {
            record.dailyCount = today + 1
        } else {
            record.dailyCount = 1
        }
        record.totalCount = count + 1
        record.lastTime = System.currentTimeMillis()
        saveStats(record)
    }

    /**
     * Same update as recordVisit, applied to the legacy key; the two records share the stats store
     * but are counted independently.
     */
    fun recordLegacyVisit() {
        var stats = loadLegacyStats()
        if (stats == null) {
            stats = VisitRecord()
        }
        val today = stats.dailyCount
        val count = stats.totalCount
        if (DateUtils.isToday(stats.lastTime)) {
            stats.dailyCount = today + 1
        } else {
            stats.dailyCount = 1
        }
        stats.totalCount = count + 1
        stats.lastTime = System.currentTimeMillis()
        saveLegacyStats(stats)
    }

    /**
     * Uses the same null rules as loadLegacyStats, applied to the current record key.
     */
    fun loadStats(): VisitRecord? {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName) ?: return null
        return try {
            val json = kv.decodeString(statsJsonKey, "")
            if (!TextUtils.isEmpty(json)) {
                JSON.parseObject(json, VisitRecord::class.java)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /** 清除 [loadStats] 读取的访问记录 */
    fun clear() {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName) ?: return
        kv.removeValueForKey(statsJsonKey)
    }

    /**
     * Reads the day count from the legacy JSON record, not from the separate integer counter used
     * by getDailyCountValue, and gives 0 when there is no record.
     */
    fun getDailyCount(): Int {
        val record = loadLegacyStats()
        return record?.dailyCount ?: 0
    }

    /**
     * Sets the integer counter read by getDailyCountValue back to 0; unlike its neighbours this
     * asserts the store exists and throws NullPointerException if it does not.
     */
    fun resetDailyCount() {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName)
        kv!!.encode(dailyCountKey, 0)
    }

    /**
     * When nothing is stored, or the store is missing, the current time is returned instead.
     */
    fun getTimestamp(): Long {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName)
        if (kv != null) {
            return kv.decodeLong(timestampKey, System.currentTimeMillis())
        }
        return System.currentTimeMillis()
    }

    fun setFlag(enabled: Boolean) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(flagKey, enabled)
    }

    fun setName(name: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(nameKey, name)
    }

    fun getDate(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName)
        return kv?.decodeString(dateKey, null)
    }

    fun setNickname(nickname: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(nicknameKey, nickname)
    }

    /**
     * Compares the string saved by saveToday with today formatted in the same YYYY_MM_DD style;
     * when no date has been saved, the result is false.
     */
    fun isToday(): Boolean {
        val date = getDate()
        val today = DateUtils3.formatDateWithStyle(Date(), DateStyle.YYYY_MM_DD)
        return today == date
    }

    fun getUserToken(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(userTokenKey, null)
    }

    fun getHost(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(hostKey, null)
    }

    fun getLastSync(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(lastSyncKey, null)
    }

    fun getNickname(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(nicknameKey, null)
    }

    fun getBackupUrl(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(backupUrlKey, null)
    }

    /**
     * Returns 0 both when the counter was never written and when the store is missing.
     */
    fun getDailyCountValue(): Int {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName)
        return kv?.decodeInt(dailyCountKey, 0) ?: 0
    }

    fun setSessionId(sessionId: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(sessionKey, sessionId)
    }

    fun setBackupUrl(url: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(backupUrlKey, url)
    }

    fun getUrl(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(urlKey, null)
    }

    fun getLastLogin(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(lastLoginKey, null)
    }

    /** 开始一段页面创建的系统 trace */
    fun beginTrace() {
        // A section opened here must be closed by endTrace on the same thread, and sections close
        // in reverse order of opening.
        android.os.Trace.beginSection(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /** 结束 [beginTrace] 开始的 trace */
    fun endTrace() {
        android.os.Trace.endSection()
    }

    fun resetExpireTime() {
        // 3,600,000 ms is one hour, so the new expiry is one hour from now.
        val time = System.currentTimeMillis() + 3600000
        setExpireTime(time)
    }

    /**
     * Reads the value stored by setDateString.
     */
    fun getUserName(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(dateStringKey, null)
    }

    /**
     * Example: key "x" reads countKeyPrefix + "x" and gives 0L if that entry was never written.
     */
    fun getCountOf(key: String): Long {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName)
        return kv?.decodeLong(countKeyPrefix + key, 0L) ?: 0L
    }

    /**
     * Reads the count through getCountOf and writes it back one higher, for example 4 to 5.
     */
    fun incrementCount(key: String) {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName) ?: return
        val c = getCountOf(key) + 1
        kv.encode(countKeyPrefix + key, c)
    }

    fun setHost(host: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(hostKey, host)
    }

    fun getTokenBackup(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(tokenBackupKey, null)
    }

    fun setLastSync(sync: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(lastSyncKey, sync)
    }

    fun setUserToken(token: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        kv?.encode(userTokenKey, token)
    }

    /**
     * Returns an empty list when the store is missing, the value is absent or empty, or the JSON
     * does not parse as a string array.
     */
    fun getCachedList(): List<String> {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName)
        val json = kv?.decodeString(listKey, "")
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSON.parseArray(json, String::class.java)
            } catch (e: Exception) {
            }
        }
        return emptyList()
    }

    // The stored value pairs the current episode with its count (see setCountOf);
    // the count only applies while the episode still matches.
    fun getCountForDrama(item: DramaItem2?): Long {
        val kv = KeyValueStore.getInstance().getMmkv(recordStoreName) ?: return 0L
        if (item == null) return 0L
        val dramaInfo = item.dramaInfo ?: return 0L
        // The value has the form "current,count" as written by setCountOf.
        val value = kv.decodeString(dramaInfo.id.toString(), "")
        if (!TextUtils.isEmpty(value) && value != null) {
            // A limit of 0 keeps every part; ignoreCase has no effect on a comma.
            val parts = value.split(*arrayOf<String>(","), ignoreCase = true, limit = 0)
            // Example: stored "7,120" with current 7 gives 120, while current 8 gives 0. A value
            // with no comma makes parts[1] throw, and the catch below turns that into 0.
            if (parts[0] == dramaInfo.current.toString()) {
                return try {
                    parts[1].toLong()
                } catch (e: Exception) {
                    0L
                }
            }
        }
        return 0L
    }

    fun setTokenBackup(token: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(tokenBackupKey, token)
    }

    fun setUrl(url: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        kv?.encode(urlKey, url)
    }

    // Falls back to one hour from now and stores that when nothing is saved yet.
    fun getExpireTime(): Long {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName)
        // An absent entry or a missing store both read as 0L, which triggers the fallback.
        val time = kv?.decodeLong(expireTimeKey, 0L) ?: 0L
        if (time == 0L) {
            resetExpireTime()
            // This time is computed apart from the stored one, so it can differ by a few
            // milliseconds.
            return System.currentTimeMillis() + 3600000
        }
        return time
    }

    /**
     * Returns true when the settings store is missing or the saved sign differs from the current
     * device id. The comparison is case-sensitive, and saveDeviceSign stores the value it is
     * checked against.
     */
    fun isDeviceChanged(): Boolean {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return true
        val ctx = SystemUtils.getAppContext()
        val actual = DeviceInfoCollector.getDeviceId(ctx)
        val saved = kv.decodeString(deviceSignKey, "")
        return !saved.equals(actual, ignoreCase = false)
    }

    fun getUserId(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(userIdKey, null)
    }

    fun setExpireTime(time: Long) {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName)
        kv?.encode(expireTimeKey, time)
    }

    fun setUserId(userId: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        kv?.encode(userIdKey, userId)
    }

    fun setDateString(date: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(dateStringKey, date)
    }

    /**
     * Example: current 7 and value 120 store "7,120" under the drama id, replacing any pair saved
     * for an earlier episode.
     */
    fun setCountOf(item: DramaItem2?, value: Long) {
        val kv = KeyValueStore.getInstance().getMmkv(recordStoreName) ?: return
        if (item == null) return
        val dramaInfo = item.dramaInfo ?: return
        val data = dramaInfo.current.toString() + "," + value
        kv.encode(dramaInfo.id.toString(), data)
    }

    fun setTimestamp(time: Long) {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName) ?: return
        kv.encode(timestampKey, time)
    }

    fun saveToday() {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName) ?: return
        // Uses the same format as isToday, so the two strings compare equal on the same day.
        kv.encode(dateKey, DateUtils3.formatDateWithStyle(Date(), DateStyle.YYYY_MM_DD))
    }

    fun setLastLogin(login: String) {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(lastLoginKey, login)
    }

    /**
     * Stored as a JSON array that getCachedList reads back.
     */
    fun saveList(list: List<String>) {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName)
        kv?.encode(listKey, JSON.toJSONString(list))
    }

    fun getFlag(): Boolean? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        // Defaults to true when the flag was never set; null only when the settings store is
        // missing.
        return if (kv != null) kv.decodeBool(flagKey, true) else null
    }

    fun getSessionId(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(sessionKey, null)
    }

    fun getName(): String? {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName)
        return kv?.decodeString(nameKey, null)
    }

    /**
     * Advances the plain integer counter, separate from VisitRecord.dailyCount. Nothing here
     * resets it by date; only resetDailyCount sets it back to 0.
     */
    fun incrementDailyCount() {
        val kv = KeyValueStore.getInstance().getMmkv(statsStoreName)
        kv?.let {
            val c = it.decodeInt(dailyCountKey, 0)
            it.encode(dailyCountKey, c + 1)
        }
    }

    /**
     * Stores the current device id that isDeviceChanged later compares against.
     */
    fun saveDeviceSign() {
        val kv = KeyValueStore.getInstance().getMmkv(settingsStoreName) ?: return
        val ctx = SystemUtils.getAppContext()
        val id = DeviceInfoCollector.getDeviceId(ctx)
        kv.encode(deviceSignKey, id)
    }

}
