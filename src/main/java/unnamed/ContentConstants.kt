package unnamed

class ContentConstants {

    companion object {
        val KEY: String = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
    }
}
