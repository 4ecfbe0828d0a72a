/*
 * Lists app messages of one type, read from the launching Intent's "type" extra and defaulting to
 * "service". That type is handed to the view model, picks the empty-state text and is passed to
 * each SystemMessageAdapter. One extra action entry marks everything read. It shows a toast when
 * the list is empty; otherwise it asks for confirmation, then the view model clears messages and
 * the lambda passed to it refreshes the list.
 */
package com.wz.platform.home.ui.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.lxj.xpopup.impl.ConfirmPopupView
import com.wz.platform.base.util.WindowInsetsHelper
import com.wz.platform.home.R
import com.wz.platform.home.bean.SystemMessageBean
import com.wz.platform.home.ui.adapter.SystemMessageAdapter
import com.wz.platform.home.viewmodel.AppMessageViewModel
import list.view.FastListConfig
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import app.resource.dpToPxInt
import app.resource.getStringRes
import app.pay.ToastHelper
import com.wz.platform.base.util.StatusBarHelper

/**
 * 应用消息列表页面。
 *
 * - 基于 [BaseFastListActivity] 统一处理顶部栏与列表布局；
 * - 状态栏与列表边距在 [initView] 中调整；
 * - 列表项由 [SystemMessageAdapter] 负责渲染。
 */
class AppMessageActivity : BaseFastListActivity() {

    /**
     * 当前消息类型，取自 Intent 的 type，默认为 service。
     */
    private var messageType: String = "service"

    /**
     * Activity-scoped view model; createViewModel fills in its messageType and context before
     * returning it to the base class.
     */
    private val viewModel by viewModels<AppMessageViewModel>()

    override fun createViewModel(): BaseFastViewModel {
        viewModel.messageType = messageType
        viewModel.context = this
        return viewModel
    }

    override fun initView() {
        // Read before super.initView() so that messageType already holds the Intent value if the
        // base class calls createViewModel, initConfig or registerItemBinders from there.
        messageType = intent.getStringExtra("type") ?: "service"
        super.initView()
        StatusBarHelper.setupTranslucent(this)
        StatusBarHelper.setupStatusBar(this)
        WindowInsetsHelper.applyStatusNavInsets(getFastListView())

        // 设置页面背景色
        getFastListView()?.setBackgroundColor(Color.parseColor("#f5f5f5"))

        getFastListView()?.vTopBarView?.let {
            it.needStatusBarHeight = true
        }
        // 列表上下边距
        getFastListView()?.vRecyclerView?.let { rv ->
            rv.layoutParams?.let { lp ->
                (lp as? ViewGroup.MarginLayoutParams)?.topMargin = dpToPxInt(10)
                (lp as? ViewGroup.MarginLayoutParams)?.bottomMargin = dpToPxInt(10)
            }
        }
    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        // Only the exact value "service" selects the service text; any other type, such as
        // "system", gets the system text.
        config.emptyText = if (messageType == "service") getStringRes(R.string.message_type_service) else getStringRes(R.string.message_type_system)
        // One entry made of icon, label and click listener, where the listener routes to
        // onReadAllClick.
        config.pendingDataList = listOf(
            listOf(
                R.drawable.message_icon_clear,
                getString(R.string.message_read_all),
                View.OnClickListener { onReadAllClick(it) })
        )
        // 无消息时的空视图
        config.emptyViewRes = R.layout.merge_no_message_view
    }

    override fun registerItemBinders(mAdapter: RAdapter) {
        mAdapter.register(SystemMessageBean::class.java, SystemMessageAdapter(this, messageType))
    }

    /**
     * 点击“标为全部已读”按钮后的回调入口。
     */
    private fun onReadAllClick(view: View) {
        // The toast shows only when items is a known empty list. If the list view or its items are
        // null, the comparison is false and the confirmation popup still opens.
        if (getFastListView()?.items?.isEmpty() == true) {
            ToastHelper.showToastText(this, getString(R.string.message_no_message))
            return
        }
        showClearConfirm {
            confirmClearAll()
        }
    }

    /**
     * 确认全部已读后的具体操作。
     */
    private fun confirmClearAll() {
        // The lambda passed to the view model's clearMessages runs this activity's clearMessages,
        // which reloads the list through viewModel.refresh().
        viewModel.clearMessages {
            clearMessages()
        }
    }

    /**
     * 全部已读操作完成后的回调。
     */
    private fun clearMessages() {
        viewModel.refresh()
    }

    /**
     * 清空确认弹窗。
     */
    private fun showClearConfirm(onConfirm: () -> Unit) {
        ConfirmPopupView(this, R.layout.dialog_system_message_clear)
            .setTitleContent(
                getString(R.string.message_tip),
                getString(R.string.message_clear_not_find),
                ""
            )
            .setConfirmText(getString(oms.mmc.R.string.oms_mmc_confirm))
            .setCancelText(getString(oms.mmc.R.string.oms_mmc_cancel))
            .setListener({ onConfirm.invoke() }, {
            })
            .show()
    }
}
