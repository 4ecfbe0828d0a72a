package storage

import com.wz.platform.base.util.SpUtils

/** When the 命书's guide to pay was last shown, per archive (it shows at most once a day for each). */
class DependencyScope : SpUtils() {

    companion object {
        private val INSTANCE = DependencyScope()

        fun getInstance(): DependencyScope = INSTANCE
    }

    fun getGuideShowTime(recordId: String): Long = getLong("ELREVAN_MINGSHU_GUIDE_SHOW_TIME_$recordId", 0L)

    fun setGuideShowTime(recordId: String, time: Long) = putLong("ELREVAN_MINGSHU_GUIDE_SHOW_TIME_$recordId", time)
}
