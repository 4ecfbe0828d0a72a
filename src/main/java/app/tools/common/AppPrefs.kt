/*
 * Typed accessors over SpUtils keys. Every getter and setter goes through static SpUtils calls, so
 * each AppPrefs object reads and writes the same stored values. Defaults are true for the
 * first-entry flag, 0L for the two timestamps, and an empty string for the unlock date. The unlock
 * date is written with setUnlockMahjongDate and read with getUnlockMahjongDateByGoldenExchange,
 * both using one key.
 */
package app.tools.common

import com.wz.platform.base.ext.toDateString
import com.wz.platform.base.util.SpUtils
import java.util.Calendar
import kotlin.LazyThreadSafetyMode

class AppPrefs : SpUtils() {

    var isFirstEnterYingCaiShen: Boolean
        get() = SpUtils.getBoolean("is_first_enter_ying_cai_shen", true)
        set(value) = SpUtils.putBoolean("is_first_enter_ying_cai_shen", value)

    var lastYingCaiShenTime: Long
        get() = SpUtils.getLong("last_ying_cai_shen_time", 0L)
        set(value) = SpUtils.putLong("last_ying_cai_shen_time", value)

    var lastLowScoreGuideDialogTime: Long
        get() = SpUtils.getLong("last_show_low_score_guide_dialog_time", 0L)
        set(value) = SpUtils.putLong("last_show_low_score_guide_dialog_time", value)

    fun getUnlockMahjongDateByGoldenExchange(): String {
        return SpUtils.getData("unlock_mahjong_date_by_golden_exchange", "")
    }

    fun setUnlockMahjongDate(calendar: java.util.Calendar) {
        // Only the day is kept, as a yyyyMMdd string, so the time of day in the Calendar is
        // dropped.
        SpUtils.setData("unlock_mahjong_date_by_golden_exchange", calendar.toDateString("yyyyMMdd"))
    }

    companion object {
        /**
         * Created on first access, and only once even when several threads reach it together.
         */
        val instance: AppPrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppPrefs() }
    }
}
