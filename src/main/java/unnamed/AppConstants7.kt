package unnamed

class AppConstants7 {

    companion object {

        @JvmField
        val label: String = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
    }
}
