package store

import com.wz.platform.base.util.SpUtils

/** When the month fortune guide dialog was last shown (0: never). */
class MonthGuideStore : SpUtils() {

    fun lastShownTime(): Long = SpUtils.getLong("month_fortune_guide_last_shown_time", 0L)

    fun saveLastShownTime(time: Long) = SpUtils.putLong("month_fortune_guide_last_shown_time", time)

    companion object {
        private val store by lazy { MonthGuideStore() }

        fun instance(): MonthGuideStore = store
    }
}
