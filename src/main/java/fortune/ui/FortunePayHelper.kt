/*
 * Gates the monthly fortune subscription and does day-boundary calendar arithmetic for it.
 * isSubscribed is true once launchSettlementDelayed has set a process-wide flag, or when the
 * settlement manager reports "month_fortune_sub" unlocked. isMonthFirstDayInRange answers false
 * whenever isSubscribed is false. launchSettlementDelayed sets the flag at once, then asks the
 * settlement manager to load remote records 1.5 seconds later on the main thread.
 */
package fortune.ui

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.wz.platform.pay.user.SettlementManager
import java.util.Calendar

object FortunePayHelper {

    /**
     * Nothing in this object resets it, so once set it stays true for the life of the process.
     */
    private var isNatStart = false

    private fun startSettlement(activity: FragmentActivity, cb: (() -> Unit)?) {
        SettlementManager.getInstance().loadRemoteRecords(activity, cb)
    }

    /**
     * Copies the base time, so the argument is untouched, then truncates it to midnight in the
     * default time zone and steps back 30 days. For example, day 31 of a 31-day month at 14:20
     * gives day 1 of the same month at 00:00.
     */
    fun startOfLast30Days(baseTime: Calendar): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = baseTime.time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DATE, -30)
        return calendar
    }

    fun isMonthFirstDayInRange(monthFirstDay: Calendar): Boolean {
        val subscribed = isSubscribed()
        if (!subscribed) return false    // 没保月卡直接返回

        // Both sides are rebuilt at 00:00:00 of their day, so the comparison is by calendar day
        // rather than by time of day.
        val today = Calendar.getInstance()
        val currentStartTime = Calendar.getInstance()
        currentStartTime.set(
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH),
            0, 0, 0
        )
        val targetStartTime = Calendar.getInstance()
        targetStartTime.set(
            monthFirstDay.get(Calendar.YEAR),
            monthFirstDay.get(Calendar.MONTH),
            monthFirstDay.get(Calendar.DAY_OF_MONTH),
            0,
            0,
            0
        )

        val thirtyDaysAfterToday = Calendar.getInstance()
        thirtyDaysAfterToday.time = currentStartTime.time
        thirtyDaysAfterToday.add(Calendar.DATE, 30)

        // 检查 targetDate 是否在当前日期之前或当前日期及其之后的 30 天内
        val isBeforeToday = targetStartTime.before(currentStartTime)
        val isWithinNextThirtyDays =
            !isBeforeToday && !targetStartTime.after(thirtyDaysAfterToday)

        // Any past target counts as in range. A future one counts only up to the start of the day
        // 30 days after today: with today as day 1, a target 20 days ahead is true and one 45 days
        // ahead is false.
        return isBeforeToday || isWithinNextThirtyDays
    }

    fun isSubscribed(): Boolean {
        if (isNatStart) return true
        return SettlementManager.getInstance().isUnlocked("month_fortune_sub")
    }

    fun launchSettlementDelayed(activity: FragmentActivity, cb: (() -> Unit)?) {
        // 此后 isSubscribed() 直接返回 true
        isNatStart = true
        // Posting to the main looper runs the settlement load on the UI thread even when called
        // from another thread, and the runnable holds the activity for those 1500 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            startSettlement(activity, cb)
        }, 1500)
    }
}
