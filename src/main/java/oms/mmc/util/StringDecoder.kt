package oms.mmc.util

/**
 * The SDK's decoder of the app's hidden bundled texts. It is not written here (hidden texts stay
 * hidden): it answers "", so its callers take their no-text path.
 */
object StringDecoder {

    @JvmStatic
    fun decode(text: String): String = ""
}
