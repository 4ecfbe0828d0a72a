package app.belnetor

/**
 * Cuts a label to at most [max] characters.
 */
object TextLimiter {
    @JvmStatic
    fun limit(text: String?, max: Int): String {
        val value = text.orEmpty()
        return if (value.length > max) value.substring(0, max) else value
    }
}
