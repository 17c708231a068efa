/*
 * Keeps thirteen on/off switches, all false by default. enableDefaults turns on a fixed subset
 * without clearing others, and toString writes every flag in order, each after a label decoded by
 * StringDecoder.
 */
package unnamed

/**
 * As var properties of a data class, the flags feed equals and hashCode, so changing one alters
 * both; avoid mutating an instance while it is a set element or map key.
 */
data class FeatureFlags(
    var flag1: Boolean = false,
    var flag2: Boolean = false,
    var flag3: Boolean = false,
    var flag4: Boolean = false,
    var flag5: Boolean = false,
    var flag6: Boolean = false,
    var flag7: Boolean = false,
    var flag8: Boolean = false,
    var flag9: Boolean = false,
    var flag10: Boolean = false,
    var flag11: Boolean = false,
    var flag12: Boolean = false,
    var flag13: Boolean = false
) {
    /**
     * Leaves the other nine flags as they are, so anything enabled earlier stays enabled.
     */
    fun enableDefaults() {
        flag1 = true
        flag5 = true
        flag6 = true
        flag7 = true
    }

    /**
     * Labels are decoded again on every call, and a closing parenthesis ends the text.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag1)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag2)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag3)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag4)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag5)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag6)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag7)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag8)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag9)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag10)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag11)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag12)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(flag13)
            append(")")
        }.toString()
    }
}
