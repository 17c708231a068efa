package unnamed

class DramaDialogKeys {

    companion object {
        @JvmField
        val defaultText = StringCipher.decode(byteArrayOf(), byteArrayOf())
    }

    class CodeKeys {
        companion object {
            const val codeOne = 1
            const val codeTwo = 2
        }
    }

    class TextKeys {
        companion object {
            @JvmField
            val textKey1 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey2 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey3 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey4 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey5 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey6 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey7 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey8 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey9 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey10 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey11 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey12 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey13 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey14 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey15 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey16 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey17 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey18 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey19 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey20 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey21 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey22 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey23 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey24 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey25 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey26 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey27 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey28 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey29 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey30 = StringCipher.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey31 = StringCipher.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
