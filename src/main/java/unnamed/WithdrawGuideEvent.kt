package unnamed

/** 提现引导事件：播放页回到前台时走提现引导 */
class WithdrawGuideEvent
