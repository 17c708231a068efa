/*
 * Holds constants for the drama dialogs: one shared default text, two integer codes and thirty-one
 * text values. Java callers can read them as static fields through @JvmField and const. Each text
 * value comes from StringDecoder.decode, which runs once per field when its companion object is
 * first initialized, not on every read. The nested CodeKeys and TextKeys classes only group the
 * values; nothing here creates instances of them.
 */
package unnamed

class DramaDialogKeys {

    companion object {
        @JvmField
        val defaultText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    class CodeKeys {
        companion object {
            /**
             * const values are inlined into calling code at compile time, so changing codeOne or
             * codeTwo needs a recompile of every user; the two codes are the distinct values 1 and
             * 2.
             */
            const val codeOne = 1
            const val codeTwo = 2
        }
    }

    class TextKeys {
        companion object {
            /**
             * These fields initialize in declaration order on first access to TextKeys; if any
             * StringDecoder.decode call throws, the class initialization fails, and every later
             * access to any text key fails with it.
             */
            @JvmField
            val textKey1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey3 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey4 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey5 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey6 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey7 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey8 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey9 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey10 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey11 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey12 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey13 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey14 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey15 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey16 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey17 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey18 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey19 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey20 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey21 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey22 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey23 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey24 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey25 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey26 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey27 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey28 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey29 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            @JvmField
            val textKey30 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            /**
             * textKey31 is the last of the thirty-one keys; each added key adds one more decode
             * call to companion initialization.
             */
            @JvmField
            val textKey31 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
