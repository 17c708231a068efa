/*
 * Keeps in-memory caches of the new-user flag, a count value and the guide state, and answers
 * callers through callbacks, going to DataCenter only when a cache cannot answer. Each fetch
 * writes the caches before it invokes the caller's callback. needShowNewUserRedPocket and
 * isWithdrawGuideTestGroup share redPocketCount. needShowNewUserRedPocket and needShowNewUserGuide
 * share cachedNewUserFlag. needShowNewUserGuide asks OperateModeUtil for the operate mode and, in
 * modes 4 and 5, stores guide type 2 or 3 from the fetched flag and count. The public setters let
 * other code overwrite any cache.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder

object UserUtil {

    val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Set only by the fetch in isNewUser(callback) or by setNewUser. Until it is set, each call to
     * isNewUser(callback) starts its own check.
     */
    private var newUser: Boolean? = null  // null means not fetched yet
    /**
     * needShowNewUserRedPocket always overwrites this with a fetched value. needShowNewUserGuide
     * writes it only while it is still null.
     */
    private var cachedNewUserFlag: Boolean? = null
    /**
     * -1 marks "not fetched" for isWithdrawGuideTestGroup. needShowNewUserRedPocket needs a value
     * above 0, so a fetched 0 there leads to a new fetch on every call.
     */
    private var redPocketCount: Int = -1

    /**
     * Changed only through setNewUserGuideShown. While it is true, needShowNewUserGuide answers at
     * once and does not read the operate mode.
     */
    private var newUserGuideShown: Boolean = false
    /**
     * Stays 0 until needShowNewUserGuide stores 2 or 3 in operate mode 4 or 5.
     */
    private var newUserGuideType = 0

    /**
     * 判断是否需要显示新用户大红包
     */
    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        // A cache hit needs both values. For example, flag true with count 0 still goes to
        // DataCenter.
        if (cachedNewUserFlag != null && redPocketCount > 0) {
            callback.invoke(cachedNewUserFlag!!, redPocketCount)
            return
        }
        // The caches are written before the callback runs, so a call made from inside the callback
        // can be served from the cache when the count is above 0.
        DataCenter.getInstance().needShowNewUserRedPocket { isNewUser, count ->
            setCachedNewUserFlag(isNewUser)
            setRedPocketCount(count)
            callback.invoke(isNewUser, count)
        }
    }

    /**
     * 判断是否是新用户
     */
    fun isNewUser(callback: (Boolean) -> Unit) {
        // Once the flag is cached, the callback runs before this method returns.
        if (newUser != null) {
            callback.invoke(newUser!!)
        } else {
            DataCenter.getInstance().checkIsNewUser { isNew ->
                setNewUser(isNew)
                callback.invoke(isNew)
            }
        }
    }

    /**
     * 是否展示提现引导：弹红包引导或直接浮层
     */
    fun needShowNewUserGuide(callback: (Boolean, Int) -> Unit) {
        if (newUserGuideShown) {
            // Returns type 3 without storing it, so newUserGuideType keeps its earlier value.
            callback.invoke(false, 3)
            return
        }
        // Mode 5 and mode 4 fetch from DataCenter. Any other mode answers (false, 0) and leaves
        // the stored guide type unchanged.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when(operateMode){
                // The answer follows the fetched flag alone, whatever the count: a new user gets
                // (true, 2) and others get (false, 3).
                5 ->{
                    logTag
                    val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getCachedNewUserFlag() +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getNewUserGuideType()
                    // The callback gets the freshly fetched flag, even when an older
                    // cachedNewUserFlag is kept.
                    DataCenter.getInstance().needShowNewUserRedPocket { isNewUser, redPocketCount ->
                        if(getCachedNewUserFlag() == null){
                            setCachedNewUserFlag(isNewUser)
                        }
                        setRedPocketCount(redPocketCount)
                        setNewUserGuideType(if (isNewUser) 2 else 3)
                        callback.invoke(isNewUser, getNewUserGuideType())
                    }
                }
                // For a new user the count picks the result. Count 1, 5, 6 or 7 gives (false, 3).
                // Count 4, 8, 9, 10, 11, 12, 13, 14 or any other value, such as 0 or 20, gives
                // (true, 2). A user who is not new always gets (false, 3).
                4 ->{
                    logTag
                    val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getCachedNewUserFlag() +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getNewUserGuideType()
                    DataCenter.getInstance().needShowNewUserRedPocket { isNewUser, redPocketCount ->
                        if(getCachedNewUserFlag() == null){
                            setCachedNewUserFlag(isNewUser)
                        }
                        setRedPocketCount(redPocketCount)
                        var showRedPocket = false
                        if(isNewUser){
                            if(UserUtil.isCode1(redPocketCount)){
                                showRedPocket = false
                                setNewUserGuideType(3)
                            }else if(UserUtil.isCode4(redPocketCount)
                                ||UserUtil.isCode9(redPocketCount)
                                ||isCode13(redPocketCount)
                                ||isCode11(redPocketCount)
                                ||isCode12(redPocketCount)
                                ||isCode10(redPocketCount)
                                ||isCode14(redPocketCount)
                            ){
                                showRedPocket = true
                                setNewUserGuideType(2)
                            }else if(UserUtil.isCode5(redPocketCount)
                                ||UserUtil.isCode6(redPocketCount)
                                ||UserUtil.isCode7(redPocketCount)
                            ){
                                showRedPocket = false
                                setNewUserGuideType(3)
                            }else if(isCode8(redPocketCount)){
                                showRedPocket = true
                                setNewUserGuideType(2)
                            }else{
                                showRedPocket = true
                                setNewUserGuideType(2)
                            }
                        }else{
                            showRedPocket = false
                            setNewUserGuideType(3)
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showRedPocket +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getNewUserGuideType()
                        // The caller gets the type that was just stored, so getNewUserGuideType
                        // returns the same value afterwards.
                        callback.invoke(showRedPocket, getNewUserGuideType())
                    }
                }
                else -> callback.invoke(false, 0)
            }
        }
    }

    /**
     * 提现引导实验组
     */
    fun isWithdrawGuideTestGroup(callback: (Boolean) -> Unit){
        // Any cached value other than -1 is used, including 0. The result is true only for counts
        // 1 through 4, so 3 gives true and 5 gives false.
        if(redPocketCount != -1){
            callback.invoke((UserUtil.isCode1(redPocketCount)
                    ||UserUtil.isCode2(redPocketCount)
                    ||UserUtil.isCode3(redPocketCount)
                    ||UserUtil.isCode4(redPocketCount))
            )
        }else{
            // This path stores only the count and leaves cachedNewUserFlag untouched.
            DataCenter.getInstance().needShowNewUserRedPocket { _, count ->
                setRedPocketCount(count)
                callback.invoke(isCode1(count) || isCode2(count) || isCode3(count) || isCode4(count))
            }
        }
    }

    /** 新用户时回调新用户插屏广告位 */
    fun checkNewUser(callback: (String) -> Unit) {
        // For a user who is not new the callback is never invoked, so callers must not wait on it.
        isNewUser { isNew ->
            if (isNew) {
                DataCenter.getInstance().requestSplashAdPosition(callback)
            }
        }
    }

    /** 是否真实用户（服务端下发了真实用户模式） */
    fun checkRealUser(callback: (Boolean) -> Unit) {
        // True when the mode is neither null nor empty.
        DataCenter.getInstance().getRealUserMode { mode -> callback(!mode.isNullOrEmpty()) }
    }

    /**
     * Passing null here makes the next isNewUser(callback) fetch again.
     */
    fun setNewUser(newUser: Boolean?) {
        this.newUser = newUser
    }

    @JvmStatic
    fun setRedPocketCount(redPocketCount: Int) {
        this.redPocketCount = redPocketCount
    }

    fun setCachedNewUserFlag(cachedNewUserFlag: Boolean?) {
        this.cachedNewUserFlag = cachedNewUserFlag
    }

    fun setNewUserGuideType(newUserGuideType: Int) {
        this.newUserGuideType = newUserGuideType
    }

    fun setNewUserGuideShown(shown: Boolean) {
        this.newUserGuideShown = shown
    }

    fun getCachedNewUserFlag(): Boolean? {
        return cachedNewUserFlag
    }

    fun getNewUserGuideType(): Int {
        return newUserGuideType
    }

    /**
     * Returns the cached flag, or null before any fetch. Unlike the callback overload, it never
     * starts a fetch.
     */
    fun isNewUser() = newUser

    fun getNewUserGuideShown() = newUserGuideShown

    /**
     * Each isCodeN below tests for exact equality with N.
     */
    fun isCode1(code: Int): Boolean = code == 1

    fun isCode2(code: Int): Boolean = code == 2

    fun isCode3(code: Int): Boolean = code == 3

    fun isCode4(code: Int): Boolean = code == 4

    fun isCode5(code: Int): Boolean = code == 5

    fun isCode6(code: Int): Boolean = code == 6

    fun isCode7(code: Int): Boolean = code == 7

    fun isCode8(code: Int): Boolean = code == 8

    fun isCode9(code: Int): Boolean = code == 9

    fun isCode10(code: Int): Boolean = code == 10

    fun isCode11(code: Int): Boolean = code == 11

    fun isCode12(code: Int): Boolean = code == 12

    fun isCode13(code: Int): Boolean = code == 13

    fun isCode14(code: Int): Boolean = code == 14

    /** 受限的用户编码（10、11） */
    fun isRestrictedCode(code: Int): Boolean = isCode10(code) || isCode11(code)

    /**
     * These use the same exact-equality test as isCode1 through isCode14, with four-digit values.
     */
    fun isCode1001(code: Int): Boolean = code == 1001

    fun isCode1002(code: Int): Boolean = code == 1002

    fun isCode1003(code: Int): Boolean = code == 1003

    fun isCode1004(code: Int): Boolean = code == 1004

    fun isCode1005(code: Int): Boolean = code == 1005

    fun isCode1101(code: Int): Boolean = code == 1101

    fun isCode1102(code: Int): Boolean = code == 1102

    fun isCode1103(code: Int): Boolean = code == 1103

    fun isCode1104(code: Int): Boolean = code == 1104

    fun isCode1105(code: Int): Boolean = code == 1105

    fun isCode2001(code: Int): Boolean = code == 2001

}
