/*
 * Renders a daily fortune list page on top of a config-ad list base, with swipe enabled and a task
 * trigger fired each time the page becomes visible. On the today page it totals vertical scroll,
 * and once past 600dp it shows a monthly fortune pay guide once, then stops listening. After data
 * loads for the current day, a fortune card score of 75 or lower opens a low-score guide dialog,
 * unless remote config turns it off or either stored timestamp falls on today. newInstance adds
 * the isToday flag that initView reads.
 */
package com.wz.platform.home.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import config.ApiClient
import com.wz.platform.base.ext.isSameDay
import com.wz.platform.base.ext.isSameDayMillis
import com.wz.platform.base.ext.optJsonBoolean
import com.wz.platform.home.bean.ConfigAdFortuneCardBean
import com.wz.platform.home.ui.dialog.LowFortuneScoreGuideDialog
import com.wz.platform.elrevan.dialog.ElreVanMonthFortuneGuidePayDialog
import list.view.FastListConfig
import app.tools.common.AppPrefs
import app.home.TaskManager
import app.resource.dpToPxInt
import java.util.Calendar

class HomeDailyFortuneFragment : CommonConfigAdFragment() {

    /**
     * Set when the scroll guide fires so it cannot fire again before the listener is removed.
     */
    private var scrollGuideShown = false
    private var scrollDistance = 0

    override fun getPageId() = "669"

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.swipeEnabled = true
    }

    override fun initView() {
        super.initView()
        getFastListView()?.setBackgroundColor(Color.TRANSPARENT)

        // 仅今日页面侦测滑动距离
        val isToday = arguments?.getBoolean("isToday") ?: true
        if (isToday) {
            val scrollThreshold = dpToPxInt(600)
            getFastListView()?.vRecyclerView?.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Absolute value counts both directions, so 400px down then 300px up totals
                    // 700px.
                    scrollDistance += Math.abs(dy)

                    // Compares pixels against 600dp already converted for the screen density.
                    if (scrollDistance > scrollThreshold && !scrollGuideShown) {
                        ElreVanMonthFortuneGuidePayDialog.showIfNeeded(_mActivity)
                        scrollGuideShown = true
                        scrollDistance = 0
                        // Removing the listener makes the guide one-shot for this view.
                        getFastListView()?.vRecyclerView?.removeOnScrollListener(this)
                    }
                }
            })
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        TaskManager.getInstance().onTaskTriggered("everyday_check_yunshi")
    }

    override fun loadAllDataFinished(dataList: List<Any>) {
        super.loadAllDataFinished(dataList)
        // Pages whose calendar is not the current day never show the low-score guide.
        if (!calendar.isSameDay(Calendar.getInstance())) return

        // Uses only the first fortune card and returns quietly if there is none or its score is
        // null.
        val scoreValue = dataList.filterIsInstance<ConfigAdFortuneCardBean>().firstOrNull()?.todayFortuneBean?.totalScore ?: return
        // Inclusive bound, so a score of 75 shows the guide and 76 does not.
        if (scoreValue <= 75) showLowScoreGuide(scoreValue)
    }

    private fun showLowScoreGuide(score: Int) {
        val config = ApiClient.getInstance().getConfig(
            "guide_pay_dialog_config",
            "{\"monthDialogIsShow\":true,\"mingShuDialogIsShow\":true,\"fortuneCaiShenDialogIsShow\":true}"
        )!!
        if (!config.optJsonBoolean("fortuneCaiShenDialogIsShow")) return
        // Either stored timestamp being today suppresses the dialog.
        if (AppPrefs.instance.lastYingCaiShenTime.isSameDayMillis( Calendar.getInstance().timeInMillis)) return
        if (AppPrefs.instance.lastLowScoreGuideDialogTime.isSameDayMillis( Calendar.getInstance().timeInMillis)) return
        LowFortuneScoreGuideDialog(_mActivity, score).showDialog()
    }

    companion object {
        fun newInstance(args: Bundle?, isToday: Boolean = true): HomeDailyFortuneFragment {
            val fullArgs = Bundle().apply {
                if (args != null) putAll(args)
                // Written after putAll, so it overrides any isToday key in the caller's args.
                putBoolean("isToday", isToday)
            }
            return HomeDailyFortuneFragment().apply { arguments = fullArgs }
        }
    }
}
