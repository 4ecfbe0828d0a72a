/*
 * Builds SHA-256 hex keys that tie cached report data to the current country, user, archive
 * fields, chart settings and locale. reportKey embeds profileFingerprint, so changing any of these
 * inputs yields a different key.
 */
package elrevan.chart

import app.config3.AppHolder
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import com.wz.platform.archive.bean.ContactArchive
import java.security.MessageDigest
import java.util.Locale
import user.UserSession

object ReportCacheKey {
    fun profileFingerprint(): String {
        val country = AppHolder.getInstance().appConfig.country
        // A missing or blank user ID falls back to "guest", so signed-out users share one
        // fingerprint per country.
        val userIdentity = UserSession.getInstance().userId.orEmpty().takeIf { it.isNotBlank() } ?: "guest"
        return sha256Hex(listOf(country, userIdentity).joinToString("|"))
    }

    fun reportKey(archive: ContactArchive): String {
        return sha256Hex(
            listOf(
                profileFingerprint(),
                archive.recordId,
                archive.name,
                archive.birthday,
                archive.gender,
                archive.appRealTimeRegionId,
                PanSettings.getInt("bazi_pan_type", 0),
                PanSettings.getInt("leap_month_type", 2),
                PanSettings.getInt("show_language_type", 2),
                Locale.getDefault().toLanguageTag(),
                "content-v1",
            ).joinToString("|"),
        )
    }

    private fun sha256Hex(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, giving a 64-character string.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
