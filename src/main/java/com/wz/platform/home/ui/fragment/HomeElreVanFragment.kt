/*
 * Hosts a home list page and decides when to push guide dialogs over it. Once initView registers
 * the fragment with the archive store, the first onRefresh sets refreshed and runs the
 * empty-archive guide. From then on each onResume repeats that guide, and every onResume also runs
 * the purchase guide. The empty-archive guide is throttled to one show per 30 seconds through
 * lastGuideCheckTime. Each purchase dialog is capped at one per day through timestamps kept in
 * AppSettings. Dialog buttons open the month fortune or life book page for the selected archive.
 */
package com.wz.platform.home.ui.fragment

import android.view.View
import config.ApiClient
import app.archive.ContactArchiveManager
import app.config3.AppHolder
import app.resource.getColorRes
import app.resource.getStringRes
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.base.ext.getBooleanConfig
import com.wz.platform.base.ext.isSameDay
import com.wz.platform.base.util.LoadingView
import com.wz.platform.home.R
import com.wz.platform.home.ui.dialog.EmptyArchiveGuideAddDialog
import com.wz.platform.home.ui.dialog.GuideArchiveMonthFortuneBuyDialog
import com.wz.platform.home.util.AppSettings
import com.wz.platform.elrevan.dialog.ElreVanMingShuGuidePayDialog
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import telsatra.pay.TelsatraPayManager
import java.util.Calendar
import list.view.FastListConfig
import oms.mmc.numerology.LunarConverter

/**
 * 首页 - 紫微斗数
 */
class HomeElreVanFragment : CommonConfigAdFragment(), ContactArchiveManager.RefreshListener {
    /**
     * Set by the first onRefresh and never cleared, so it separates the first-load guide check
     * from the later onResume checks.
     */
    private var refreshed = false

    private fun onArchiveManageClick(view: View) {
        ArchiveIntentHelper.goArchiveList(_mActivity)
    }

    /**
     * Time of the last shown empty-archive guide. It starts at 0, so the first check always clears
     * the 30-second throttle.
     */
    private var lastGuideCheckTime = 0L

    /**
     * 检查并弹出购买引导弹窗
     * 1. 仅目标渠道
     * 2. 安装时间 >= 48小时
     * 3. 当前存档不为空且不为示例存档
     * 4. 已购命书：流月弹窗开关开启且当月流月未购买时，引导购买流月（每天最多一次）
     * 5. 未购命书：命书弹窗开关开启时，引导购买命书（每天最多一次）
     */
    private fun showGuideDialogIfNeeded() {
        // 判断是否为目标渠道
        if (!AppHolder.getInstance().isTargetChannel()) return

        // 检查安装时间
        val need2Days = 48 * 60 * 60 * 1000L  // 48小时
        // Skips all purchase guides until 48 hours, which is 172,800,000 ms, have passed since the
        // stored install time.
        if (System.currentTimeMillis() - AppSettings.getInstance().installAppTime < need2Days) {
            return
        }

        // 读取配置
        val config = ApiClient.getInstance().getConfigValue("guide_pay_dialog_config",
            "{\"monthDialogIsShow\":true,\"mingShuDialogIsShow\":true,\"fortuneCaiShenDialogIsShow\":true}")

        // 检查存档
        val archive = ContactArchiveManager.getInstance().selectedArchive ?: return
        // With no selected archive, or with an example archive, no purchase guide is shown.
        if (archive.isExample) return

        // Owning the full analysis picks the branch: the month fortune upsell runs if it is owned,
        // the life book upsell if it is not.
        val hasMingShuRight = TelsatraPayManager.instance.isServiceUnlocked(archive, "elrevan_all_analysis")

        // 有了命书权限，根据流月弹窗开关判断强引导流月
        if (hasMingShuRight) {
            // 弹窗开关未开启，不弹
            if (!config.getBooleanConfig("monthDialogIsShow")) return

            // 当前月份
            val nowLunar = LunarConverter.solarToLunar(Calendar.getInstance())
            val year = nowLunar.lunarYear
            var month = nowLunar.lunarMonth
            // Month values above 12 wrap, so 13 becomes 1. The id is the lunar year followed by a
            // two-digit month, so month 3 adds the suffix 03.
            if (month > 12) month %= 12
            val monthStr = if (month < 10) "0$month" else "$month"
            val monthId = "$year$monthStr"

            val hasMonthRight =
                TelsatraPayManager.instance.isServiceUnlocked(archive, "elrevan_month", monthId)
            // The once-per-day check runs only while this month's service is still locked.
            if (!hasMonthRight) {
                // 今天只能进行一次弹窗
                if (isSameDay(AppSettings.getInstance().lastMonthFortunePayTime, System.currentTimeMillis())) {
                    return
                }
                // 引导弹流月
                val fortuneAction: () -> Unit = { openMonthFortuneBuy(archive) }
                // The dialog gets the wrapped month and a callback that opens the month fortune
                // page. The show time is saved right after, so a later resume on the same day
                // returns early.
                GuideArchiveMonthFortuneBuyDialog(_mActivity, month, fortuneAction).showDialog()

                // 记录弹窗时间
                AppSettings.getInstance().lastMonthFortunePayTime = System.currentTimeMillis()
            }
        } else {
            // 弹窗开关未开启，不弹
            if (!config.getBooleanConfig("mingShuDialogIsShow")) return

            // 今天只能进行一次弹窗
            if (isSameDay(AppSettings.getInstance().lastMingshuPayTime, System.currentTimeMillis())) {
                return
            }
            // The callback opens the life book page with isNeedAlertGuidePayDialog set to false.
            // The show time is then saved for the daily cap.
            ElreVanMingShuGuidePayDialog(_mActivity) { openMingShuPay(archive) }.showDialog()
            // 记录弹窗时间
            AppSettings.getInstance().lastMingshuPayTime = System.currentTimeMillis()
        }
    }

    /**
     * 流月引导弹窗的点击回调
     */
    private fun openMonthFortuneBuy(archive: ContactArchive) {
        ElreVanIntentHelper.goMonthFortune(_mActivity, archive)
    }

    private fun openMingShuPay(archive: ContactArchive) {
        ElreVanIntentHelper.goMingShu(_mActivity, archive, isNeedAlertGuidePayDialog = false)
    }

    /**
     * 空存档自动弹出选择/引导弹窗
     * 
     * 触发条件：
     * 1. 首次刷新时触发
     * 2. 之后每次 onResume 时触发
     * 3. 使用频率控制：距离上次弹窗至少30秒
     * 
     * 逻辑：
     * - 无存档或只有一个示例存档：显示引导弹窗，提示添加/选择
     * - 其他：不显示
     */
    private fun showEmptyArchiveGuide() {
        // One timestamp serves both the throttle test and the saved show time.
        val currentTime = System.currentTimeMillis()

        // 使用频率控制：至少30秒
        if (currentTime - lastGuideCheckTime < 30000) return

        val manager = ContactArchiveManager.getInstance()
        // The guide shows when there are no archives, or exactly one archive whose selection is an
        // example. A null selection counts as no.
        val archiveCount = manager.contactArchives.size

        // 判断是否需要弹窗
        val shouldShowGuide = when {
            // 无存档
            archiveCount == 0 -> true
            // 只有一个示例存档
            archiveCount == 1 -> manager.selectedArchive?.isExample ?: false
            // 其他情况
            else -> false
        }

        if (!shouldShowGuide) return

        // 传递 LoadingView 给对话框
        val loadingView = (_mActivity as? LoadingView)
        // 显示引导弹窗
        EmptyArchiveGuideAddDialog(_mActivity, loadingView).showDialog()
        // Updated only after a dialog is shown, so checks that decide not to show never restart
        // the 30-second window.
        lastGuideCheckTime = currentTime
    }

    override fun initView() {
        super.initView()
        // onRefresh comes from the archive store's loads; undone in onDestroy.
        ContactArchiveManager.getInstance().addRefreshListener(this)
        // getFastListView may return null, so each styling call is guarded.
        getFastListView()?.setBackgroundColor(getColorRes(R.color.base_color_f5))
        getFastListView()?.vTopBarView?.setNeedStatusBarHeight(true)
        getFastListView()?.vTopBarView?.addRightText(getStringRes(R.string.home_archive_info_go_manager)
        ) { v -> onArchiveManageClick(v) }
    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        // The empty text depends on the same target-channel check that gates the purchase guides.
        config.emptyRes = View.GONE
        config.emptyText = getStringRes(if (AppHolder.getInstance().isTargetChannel())
            R.string.home_tabs_paid_elrevan else R.string.home_tabs_paid_bazi)
    }

    /**
     * The page id also depends on the target channel.
     */
    override fun getPageId() = if (AppHolder.getInstance().isTargetChannel()) "796" else "797"


    override fun onRefresh() {
        // Only the first refresh triggers the guide here; later refreshes just keep the flag set.
        if (!refreshed) {
            // 第一次刷新，检测空存档
            showEmptyArchiveGuide()
        }
        refreshed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so the store stops calling back into a
        // destroyed fragment.
        ContactArchiveManager.getInstance().removeRefreshListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Before the first refresh, onResume leaves the empty-archive check to onRefresh.
        if (refreshed) {
            // 检测空存档
            showEmptyArchiveGuide()
        }
        // Runs on every resume whatever the refresh state is. Its own checks limit each dialog to
        // once per day.
        showGuideDialogIfNeeded()
    }
}
