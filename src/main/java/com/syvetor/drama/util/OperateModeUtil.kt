/*
 * Resolves and caches two integer user modes, an operate mode and a real operate mode, from group
 * strings that DataCenter delivers asynchronously. Each getter checks its companion field first.
 * Zero means unresolved, so the first call queries DataCenter, matches the group against decoded
 * markers, stores the result and passes it to the callback through HandlerUtil.runOnUiThread.
 * Later calls reuse the stored value for the life of the process. The boolean helpers either wait
 * on getOperateMode or read the cached fields directly, so the direct ones return false until a
 * getter has resolved.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import unnamed.HandlerUtil
import unnamed.StringDecoder

class OperateModeUtil {
    companion object {
        /**
         * Shared by every instance because it lives in the companion; 0 (DEFAULT_MODE) marks not
         * yet resolved, and a resolved value is 1 to 5.
         */
        private var operateMode = 0
        /**
         * Follows the same caching rule as operateMode but is filled only by getRealOperateMode;
         * resolved values are 1, 3, 4, 5, 6 or 7.
         */
        private var realOperateMode = 0
        private const val DEFAULT_MODE = 0
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
        const val MODE_FOUR = 4
        const val MODE_FIVE = 5
        const val MODE_SIX = 6
        const val MODE_SEVEN = 7

        /**
         * Returns the holder's single instance; the cache lives in the companion, so a separately
         * constructed instance sees the same mode values.
         */
        fun getInstance(): OperateModeUtil {
            return SingletonHolder.instance
        }
    }

    object SingletonHolder {
        val instance = OperateModeUtil()
    }

    fun getOperateMode(ra: (Int) -> Unit) {
        if (operateMode != DEFAULT_MODE) {
            HandlerUtil.runOnUiThread({ ra.invoke(operateMode) }, false)
        } else {
            DataCenter.getInstance().getUserMode { group ->
                HandlerUtil.runOnUiThread({
                    // A null or empty group falls back to membership: a member resolves to
                    // MODE_TWO and anyone else to MODE_ONE.
                    if (group.isNullOrEmpty()) {
                        DataCenter.getInstance().isMemberUser { isVIP ->
                            if (isVIP) {
                                operateMode = MODE_TWO
                                ra.invoke(MODE_TWO)
                            } else {
                                operateMode = MODE_ONE
                                ra.invoke(MODE_ONE)
                            }
                        }
                    } else {
                        // Branches are tested top to bottom and the first marker found wins, so a
                        // group containing both the first and second markers resolves to
                        // MODE_THREE; a group with none of them gets MODE_ONE.
                        when {
                            group.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                                operateMode = MODE_THREE
                                ra.invoke(MODE_THREE)
                            }

                            group.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                                operateMode = MODE_FOUR
                                ra.invoke(MODE_FOUR)
                            }

                            group.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                                operateMode = MODE_FIVE
                                ra.invoke(MODE_FIVE)
                            }

                            else -> {
                                operateMode = MODE_ONE
                                ra.invoke(MODE_ONE)
                            }
                        }
                    }
                }, false)
            }

            // Starts resolving the real mode as well on this uncached path, with no callback, so
            // its cache fills without waiting for a caller.
            getRealOperateMode()
        }
    }

    /**
     * Runs the two lookups one after the other and calls back once with both values; with the
     * default null callback it only fills both caches.
     */
    fun getAllOperateMode(callback: ((operateMode: Int, realOperateMode: Int) -> Unit)? = null) {
        getOperateMode { xMode->
            getRealOperateMode {  rMode->
                callback?.invoke(xMode, rMode)
            }
        }
    }


    /**
     * 获取有逻辑区别的真实用户模式
     */
    fun getRealOperateMode(ra: ((Int) -> Unit)? = null) {
        if (realOperateMode != DEFAULT_MODE) {
            HandlerUtil.runOnUiThread({ ra?.invoke(realOperateMode) }, false)
        } else {
            // Here a null or empty group resolves to MODE_THREE, whereas getOperateMode consults
            // membership instead.
            DataCenter.getInstance().getRealUserMode { group ->
                HandlerUtil.runOnUiThread({
                    if (group.isNullOrEmpty()) {
                        realOperateMode = MODE_THREE
                        ra?.invoke(MODE_THREE)
                    } else {
                        // First match wins again: a group containing the first marker resolves to
                        // MODE_SIX even if later markers also appear, and no match gives MODE_ONE.
                        when {
                            group.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                                realOperateMode = MODE_SIX
                                ra?.invoke(MODE_SIX)
                            }

                            group.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                                realOperateMode = MODE_SEVEN
                                ra?.invoke(MODE_SEVEN)
                            }

                            group.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                                realOperateMode = MODE_THREE
                                ra?.invoke(MODE_THREE)
                            }

                            group.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                                realOperateMode = MODE_FOUR
                                ra?.invoke(MODE_FOUR)
                            }

                            group.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                                realOperateMode = MODE_FIVE
                                ra?.invoke(MODE_FIVE)
                            }

                            else -> {
                                realOperateMode = MODE_ONE
                                ra?.invoke(MODE_ONE)
                            }
                        }
                    }
                }, false)
            }
        }
    }

    /**
     * These read the cache directly, so both return false while realOperateMode is still 0.
     */
    fun isRealOperateModeSix()=realOperateMode==MODE_SIX
    fun isRealOperateModeSeven()=realOperateMode==MODE_SEVEN

    /**
     * True only when the cached mode is MODE_FOUR and DataCenter also reports a special user;
     * before resolution it returns false without consulting DataCenter, because && short-circuits.
     */
    fun isCachedOperateModeFour() = operateMode == MODE_FOUR &&
            DataCenter.getInstance().isSpecialUser()

    fun isCachedOperateModeFive() = operateMode == MODE_FIVE
    /**
     * These compare a mode the caller already has, for example one received in a getOperateMode
     * callback, without touching the cache.
     */
    fun isOperateModeFour(input:Int) = input == MODE_FOUR
    fun isOperateModeFive(input:Int) = input == MODE_FIVE
    fun isOperateModeOne(input:Int)=input==MODE_ONE

    /**
     * Each asynchronous check resolves the operate mode first, which may trigger the DataCenter
     * lookup, then reports whether it equals one constant.
     */
    fun isOperateModeVIP(ra: (Boolean) -> Unit) {
        getOperateMode { mode ->
            ra.invoke(mode == MODE_TWO)
        }
    }

    fun isOperateModeWeakNetEarn(ra: (Boolean) -> Unit) {
        getOperateMode { mode ->
            ra.invoke(mode == MODE_THREE)
        }
    }

    fun isOperateModeBigCashBack(ra: (Boolean) -> Unit) {
        getOperateMode { mode ->
            ra.invoke(mode == MODE_FOUR)
        }

    }

    fun isOperateModeLotteryAndLevelWithdraw(ra: (Boolean) -> Unit) {
        getOperateMode { mode ->
            ra.invoke(mode == MODE_FIVE)
        }
    }

    /**
     * Skips the cached mode, asks DataCenter directly and passes on only the first callback
     * argument.
     */
    fun isOperateModeLotteryAndLevelWithdraw1(ra: (Boolean) -> Unit) {
        DataCenter.getInstance().checkLotteryAndLevelWithdraw { isOpen, _ ->
            ra.invoke(isOpen)
        }
    }

    fun isOperateModeLotteryAndLevelWithdraw2(ra: (Boolean) -> Unit) {
        DataCenter.getInstance().checkLotteryAndLevelWithdraw { isOpen, _ ->
            ra.invoke(isOpen)
        }
    }

    fun isBigCashbackTryOutMode(ra: (Boolean) -> Unit) {
        getOperateMode { mode ->
            ra.invoke(mode == MODE_FIVE)
        }
    }

    /**
     * A source-only marker for type uses that hold one of the mode constants; it is discarded at
     * compile time and enforces nothing.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class OperateMode

}
