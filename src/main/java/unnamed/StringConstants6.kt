package unnamed

class StringConstants6 {

    companion object {
        @JvmField
        val firstLabel: String = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val secondLabel: String = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
    }
}
