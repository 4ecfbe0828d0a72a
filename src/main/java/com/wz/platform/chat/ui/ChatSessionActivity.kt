/*
 * Hosts a Compose chat session screen. It copies the session id and name from the launching Intent
 * into an activity-scoped view model, then lays out a title bar, a message area and a bottom input
 * area inside a root Box that hides the soft keyboard on any press while it is open. A recharge
 * dialog opens from the title bar, or whenever the view model's refresh-time LiveData holds a
 * positive value; the dialog's callbacks reload counts or open the home VIP tab. Lifecycle hooks
 * refresh counts on resume, save pending state on pause, and save and reset polling on destroy.
 */
package com.wz.platform.chat.ui

import android.view.inputmethod.InputMethodManager
import analytics.Analytics
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.chat.R
import com.wz.platform.chat.ui.component.ChatBottomLayout
import com.wz.platform.chat.ui.component.ChatMainContentArea
import com.wz.platform.chat.ui.component.ChatTitleBar
import com.wz.platform.chat.ui.dialog.ChatChargeDialog
import com.wz.platform.chat.vm.ChatMainViewModel
import service.hub.ServiceHub

/**
 * 聊天会话 Activity
 */
class ChatSessionActivity : BaseWzComposeActivity() {

    /**
     * The same instance is passed to every child composable, so title bar, content area and bottom
     * layout share one state.
     */
    private val viewModel: ChatMainViewModel by viewModels()

    @Composable
    override fun Content() {
        // 判断键盘是否弹出
        val density = LocalDensity.current
        // The IME counts as shown only when its bottom inset exceeds 56dp. At density 3.0 the
        // threshold is 168 px, so an inset of 0 reads as hidden and 900 px reads as visible.
        val keyboardHeight = with(density) { 56.dp.toPx() }.toInt()
        // The pointerInput block below is keyed on Unit and never restarts, so it reads visibility
        // through this updated state; a plain value would stay frozen at its first-composition
        // value.
        val currentKeyboardVisible by rememberUpdatedState(
            WindowInsets.ime.getBottom(density) > keyboardHeight
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // 键盘弹出时点击任意位置收起键盘
                    awaitPointerEventScope {
                        // This runs for as long as the modifier stays attached. Events are not
                        // consumed, so presses still reach the child composables after the
                        // keyboard is hidden.
                        while (true) {
                            val event = awaitPointerEvent()
                            if (event.type == PointerEventType.Press && currentKeyboardVisible) {
                                hideKeyboard()
                            }
                        }
                    }
                }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFEBECFF)), // 背景色
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // 顶部标题栏
                val chatName = viewModel.getChatName().ifEmpty {
                    // Used when the view model has no name, for example when the Intent carried no
                    // "consultant_name" extra.
                    getString(R.string.chat_session_title)
                }
                ChatTitleBar(
                    title = chatName,
                    viewModel = viewModel,
                    onTopBarAction = { onBackPressedSupport() },
                    onClickRecharge = { showChargeDialog() }
                )

                // 内容区域
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .imePadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // 主对话区域
                    ChatMainContentArea(viewModel)


                    // 底部布局
                    ChatBottomLayout(viewModel)
                }
            }
        }

        // 观察弹窗信号 LiveData，触发自动弹窗
        val showChargeSignal by viewModel.getLastRefreshTime().observeAsState()
        
        // This is keyed on the signal value, so it reruns only when the value changes. Null before
        // the first emission, or a value of zero or below, opens nothing.
        LaunchedEffect(showChargeSignal) {
            if (showChargeSignal != null && showChargeSignal!! > 0) {
                showChargeDialog()
            }
        }
    }

    override fun initData() {
        super.initData()
        StatusBarHelper.setup(this)
        Analytics.onEvent("ai_chat_session_enter|AI\u54a8\u8be2_\u4f1a\u8bdd\u8fdb\u5165")
    }

    override fun initView() {
        super.initView()

        // 设置 ViewModel Context
        viewModel.context = this

        // 从 Intent 获取数据，并设置到 ViewModel
        val sessionId = intent?.getStringExtra("consultant_type") ?: ""
        val chatName = intent?.getStringExtra("consultant_name") ?: ""
        // Missing extras become empty strings rather than null. This call runs before
        // viewModel.initData() below.
        viewModel.setChatSession(sessionId, chatName)

        viewModel.initData()
    }

    override fun isStatusBarEnabled(): Boolean = true

    override fun isContentInsetEnabled(): Boolean = false

    /**
     * 显示充值弹窗
     */
    private fun showChargeDialog() {
        // A null count, before the LiveData has a value, is shown as 0.
        val surplusCount = viewModel.getSurplusCount().value ?: 0
        ChatChargeDialog.Launcher.show(
            activity = this,
            chatCount = surplusCount,
            onPaySuccess = { onChargeRecharge() },
            onVipClick = { onChargeVip() }
        )
    }

    /**
     * 充值回调：重新加载次数
     */
    private fun onChargeRecharge() {
        // Runs only from the dialog's payment-success callback.
        viewModel.reloadCounts()
    }

    /**
     * 开通VIP
     */
    private fun onChargeVip() {
        // If homeService is null, the call is skipped and nothing opens.
        ServiceHub.instance.homeService?.openHomeTab(this, "vip", "")
    }

    /**
     * Only delegates to the base class; the annotation silences the deprecated-override warning.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.saveAndResetPolling()
    }

    override fun onPause() {
        super.onPause()
        viewModel.savePendingAndReset()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshCounts()
    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard() {
        // Does nothing when no view has focus. Clearing focus after hiding stops the focused field
        // from keeping the keyboard target.
        currentFocus?.let { view ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }
    }

    companion object {
    }
}
