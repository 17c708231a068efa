package unnamed

/** 无参函数：de-lambda 出来的回调类实现它 */
typealias ZeroArgFunction<R> = () -> R
