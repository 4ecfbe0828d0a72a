package stats

import analytics.Analytics

/** The statistics' user tags (LTV channel, user id, custom id), each reported to the app's analytics when set. */
class StatisticsHelper private constructor() {
    fun setLtv(ltv: String?) = Analytics.onEvent("stat_ltv", ltv.orEmpty())
    fun setUserId(userId: String?) = Analytics.onEvent("stat_user_id", userId.orEmpty())
    fun setCustomId(customId: String?) = Analytics.onEvent("stat_custom_id", customId.orEmpty())

    companion object {
        private val instance = StatisticsHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
