package app.belnetor

/**
 * Splits an almanac list (吉神, 凶神 ...) stored as one string into its items.
 */
object ListTextSplitter {
    @JvmStatic
    fun split(text: String): Array<String> =
        text.split(Regex("[#\\s,，、]+")).filter { it.isNotEmpty() }.toTypedArray()
}
