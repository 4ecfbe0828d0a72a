/*
 * Dispatches two user actions to whichever of two analysis activities the context is: the detail
 * call shows that activity's guide dialog, and the summary call shows its unlock-pay prompt. Any
 * other context, or null, does nothing.
 */
package app.bazi.panel

import android.content.Context
import com.wz.platform.bazi.ui.activity.BaZiAnalysisActivity
import com.wz.platform.bazi.ui.activity.BaZiAnalysisMingShuActivity

object BaZiAnalysisNavigator {

    fun openDetailPage(context: Context?) {
        when (context) {
            is BaZiAnalysisActivity -> context.showGuideDialog()
            is BaZiAnalysisMingShuActivity -> context.showGuideDialog()
            else -> return
        }
    }

    fun openSummaryPage(context: Context?) {
        when (context) {
            is BaZiAnalysisActivity -> context.showUnlockPay()
            is BaZiAnalysisMingShuActivity -> context.showUnlockPay()
            else -> return
        }
    }
}
