package presenter

import android.app.Activity
import com.wz.platform.base.util.WebJumpHelper
import contract.FragmentCallback

/** The 性格 page's presenter: a good rating in the app store, and telling the page whether it is on screen. */
class AnalysisPresenter(private val activity: Activity?, private val callback: FragmentCallback) {

    fun send() {
        activity?.let { WebJumpHelper.openMarketPage(it) }
    }

    fun start() = refresh()

    fun refresh() = callback.onFragmentVisible(activity?.hasWindowFocus() == true)
}
