/*
 * Shows each page's popup chain at most once per timing key until clearShownTimings runs. The
 * public show methods choose a timing string plus local dialogs to place before and after the
 * remotely configured ones. showDialogOnce requests the remote list through BCDialogManager,
 * registers all dialogs under the timing key, and shows them. HomeDialogCallback records show and
 * click analytics and opens the clicked content.
 */
package app.home

import androidx.fragment.app.FragmentActivity
import bcdialog.config.BCDialogConfig
import bcdialog.config.BCDialogListener
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.home.controler.ContentJumper
import home.guide.GuideLoginPopup
import analytics.Analytics
import oms.mmc.bcdialog.manager.BCDialogManager
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.fastdialog.check.ChainedDialog
import oms.mmc.repository.dto.model.BCData
import user.UserSession
import app.config3.AppHolder

/**
 * 首页对话框管理器
 * 统一管理首页各Tab的弹窗逻辑和显示时机
 */
class HomeDialogManager {

    companion object {
        private val INSTANCE by lazy { HomeDialogManager() }
        
        fun getInstance(): HomeDialogManager = INSTANCE
        
    }

    /** 记录已显示的弹窗时机, 防止重复显示 */
    private val shownTimings = ArrayList<String>()

    /**
     * 清除已显示的弹窗时机记录
     */
    fun clearShownTimings() {
        shownTimings.clear()
    }

    /**
     * 显示首页弹窗
     */
    fun showHomeIndex(activity: FragmentActivity) {
        // The channel check picks the timing key. The login guide popup is added after the remote
        // dialogs. The "before" list is empty.
        showDialogOnce(activity, if (AppHolder.getInstance().isTargetChannel()) "wz_home_index" else "wz_home_index_bazi", {
            emptyList()
        }) {
            listOf(GuideLoginPopup(activity))
        }
    }

    /**
     * 显示"我的"页面弹窗
     */
    fun showMine(activity: FragmentActivity) {
        // Both local lists are empty, so only remotely configured dialogs are queued.
        showDialogOnce(activity, "wz_home_mine", {
            emptyList()
        }) { emptyList() }
    }

    /**
     * 显示"工具"页面弹窗
     */
    fun showTools(activity: FragmentActivity) {
        showDialogOnce(activity, "wz_home_tools", {
            emptyList()
        }) { emptyList() }
    }

    /**
     * 单次显示弹窗核心方法
     */
    private fun showDialogOnce(
        activity: FragmentActivity,
        timing: String,
        beforeRemoteAd: () -> List<ChainedDialog>,
        afterRemoteAd: () -> List<ChainedDialog>
    ) {
        // 防止重复显示
        if (shownTimings.contains(timing)) return
        // The key is recorded before the remote request, so a second call while it is pending
        // returns early. The key stays recorded even if no dialog ends up showing.
        shownTimings.add(timing)

        // 创建BCDialog配置
        val config = BCDialogConfig().apply {
            content = timing
            // A supplier, so the user id is read whenever the config asks for it rather than at
            // this point.
            stringSupplier = { UserSession.getInstance().getUserId() }
            listener = HomeDialogCallback(activity)
        }

        // 使用BCDialogManager显示弹窗
        BCDialogManager.getDialogCheckList(activity, config, { builder ->


            // 在广告前添加自定义弹窗
            beforeRemoteAd.invoke().forEach { dialog ->
                BaseMultiDialogManager.getOrCreateBuilder(dialog, key = timing)
            }

            // 添加远程配置的弹窗
            builder.dialogs.forEach { dialog ->
                BaseMultiDialogManager.getOrCreateBuilder(dialog, key = timing)
            }

            // 在广告后添加自定义弹窗
            afterRemoteAd.invoke().forEach { dialog ->
                BaseMultiDialogManager.getOrCreateBuilder(dialog, key = timing)
            }

            // 显示弹窗
            BaseMultiDialogManager.showDialog(activity, timing)
        })
    }

    /**
     * BCDialog回调处理
     */
    class HomeDialogCallback(private val activity: FragmentActivity) : BCDialogListener() {
        override fun onShow(data: BCData) {
            super.onShow(data)
            // Show and click events are tracked only when the data carries a non-empty trackPoint.
            if (!data.trackPoint.isNullOrEmpty()) {
                Analytics.trackEvent("calravio_dialog_show", data.trackPoint)
            }
        }

        override fun onClick(data: BCData) {
            // 埋点统计
            if (!data.trackPoint.isNullOrEmpty()) {
                Analytics.trackEvent("calravio_dialog_click", data.trackPoint)
            }

            // 处理跳转
            val jumpBean = JumpContentBean(data.contentType, data.content)
            // The jump runs on every click, whether or not tracking happened.
            ContentJumper.instance.jumpByContent(activity, jumpBean)
        }
    }
}
