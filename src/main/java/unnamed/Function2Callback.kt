package unnamed

/**
 * A callback of two arguments: a function from [P1] and [P2] to [R].
 */
fun interface Function2Callback<in P1, in P2, out R> : (P1, P2) -> R {
    override fun invoke(p1: P1, p2: P2): R
}
