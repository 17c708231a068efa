package unnamed

/**
 * A callback of one argument: a function from [P] to [R], implemented by the de-lambda'd callback classes
 * and by Java callers through [invoke].
 */
fun interface Callback2<in P, out R> : (P) -> R {
    override fun invoke(p1: P): R
}
