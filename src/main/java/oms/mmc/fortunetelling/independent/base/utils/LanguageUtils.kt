package oms.mmc.fortunetelling.independent.base.utils

import java.util.Locale

/** The phone's language: simplified Chinese unless it asks for traditional script (Taiwan, Hong Kong, Macau, Hant). */
object LanguageUtils {
    @JvmStatic
    fun isSimplifiedChinese(): Boolean {
        val locale = Locale.getDefault()
        return locale.script == "Hans" || locale.script != "Hant" && locale.country !in listOf("TW", "HK", "MO")
    }
}
