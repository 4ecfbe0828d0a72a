/*
 * Reads the content-center switch, display year and campaign flag from a remote config value. If
 * reading or parsing throws, it falls back to a built-in JSON.
 */
package elrevan.chart

import config.ApiClient
import java.util.Calendar
import org.json.JSONObject

data class ElreVanContentConfig(
    val enabled: Boolean,
    val year: Int,
    val campaign: Boolean
) {
    companion object {
        fun load(): ElreVanContentConfig {
            val json = runCatching {
                JSONObject(
                    ApiClient.getInstance().getConfigValue(
                        "elrevan_content_center_config",
                        "{\"enabled\":true,\"campaignYear\":2027,\"campaignStartAt\":0,\"campaignEndAt\":0}"
                    )
                )
            }.getOrElse {
                JSONObject("{\"enabled\":true,\"campaignYear\":2027,\"campaignStartAt\":0,\"campaignEndAt\":0}")
            }
            val now = System.currentTimeMillis()
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // Missing or zero bounds read as 0, which keeps the campaign inactive because start
            // must be positive, so the fallback JSON never turns one on.
            val start = json.optLong("campaignStartAt")
            val end = json.optLong("campaignEndAt")
            // ElreVanTextHelper picks the year from the clock, the current year, the configured
            // year and the window bounds.
            val year = ElreVanTextHelper.validYearOrDefault(
                now,
                currentYear,
                json.optInt("campaignYear", 2027),
                start,
                end
            )
            // The campaign is active only within [start, end) and for the configured year.
            val active = start > 0L &&
                end > start &&
                now in start until end &&
                year == json.optInt("campaignYear", 2027)

            return ElreVanContentConfig(
                enabled = json.optBoolean("enabled", true),
                year = year,
                campaign = active
            )
        }
    }
}
