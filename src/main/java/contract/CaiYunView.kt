/*
 * Splits the page between what the presenter reads from it (the week chart inside a given view,
 * the content layout) and what it sets: the pay button, the payment result, two person counts and
 * the top and bottom locks.
 */
package contract

import android.view.View
import android.widget.LinearLayout
import com.velviria.ziweidoushu.bazipaipan.view.DailyFortuneWeekChartView

/** The 财运 analysis page as FortunePresenter drives it. */
interface CaiYunView {
    fun findSimpleAnimView(view: View): DailyFortuneWeekChartView?
    fun getContentLayout(): LinearLayout?
    fun setPayButtonVisible(visible: Boolean)
    fun onPayStateChanged(isSuccess: Boolean)
    fun setLiCaiPersonCount(personCount: String)
    fun setCaiYunPersonCount(personCount: String)
    fun setTopLocked(lock: Boolean)
    fun setBottomLocked(lock: Boolean)
}
