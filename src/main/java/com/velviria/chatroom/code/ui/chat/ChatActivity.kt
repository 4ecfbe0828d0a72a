/*
 * Hosts the chat room screen for one consultant whose id comes from the intent extra
 * "CONSULT_UID", and closes at once when that id is null or empty. Otherwise the id goes to
 * ChatRoomViewModel, and ChatComponentManager builds the page components on the root layout. A
 * keyboard watcher records each shown keyboard height. Teacher info from the view model's LiveData
 * is passed to the component manager. The chat permission check hides the keyboard when chatting
 * is not allowed.
 */
package com.velviria.chatroom.code.ui.chat

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.velviria.bountycommunity.utils.StatusBarUtils
import com.velviria.chatroom.R
import com.velviria.chatroom.code.viewModel.ChatRoomViewModel
import com.velviria.chatroom.util.ChatComponentManager
import com.velviria.chatroom.util.KeyboardHeightHelper
import com.velviria.chatroom.util.keyboard.KeyboardVisibilityWatcher
import analytics.Analytics

/**
 * @desc 聊天窗单页面
 */
@Route(path = "/chatroom/chat")
class ChatActivity : AppCompatActivity() {

    /**
     * 键盘收起辅助类
     */
    private var keyboardHelper: KeyboardVisibilityWatcher? = null
    private var pageHelper: ChatComponentManager? = null

    private val chatViewModel: ChatRoomViewModel by viewModels()

    /**
     * Starts the teacher info request; the result reaches the page through the teacherInfoLiveData
     * observer registered in onCreate, not through a return value.
     */
    fun requestConsultInfo() {
        chatViewModel.getTeacherInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_room_activity_chat)
        StatusBarUtils.apply(this)
        val rootView = findViewById<ConstraintLayout>(R.id.rootView)

        // 页面埋点
        Analytics.onEvent("V110_chat_room_main|聊天室主页面")

        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )

        // A missing or empty id finishes the activity before any component, listener or observer
        // is set up, so the code after the return always has a non-empty id.
        val authorId = intent.getStringExtra("CONSULT_UID")
        if (TextUtils.isEmpty(authorId)) {
            finish()
            return
        }
        chatViewModel.setUserId(authorId)

        // 初始化页面各个元素组件
        pageHelper = ChatComponentManager(rootView, this).also {
            it.initComponents()
            it.onDestroy()
        }

        // 监听键盘高度变化
        keyboardHelper = KeyboardVisibilityWatcher(rootView).also {
            it.addListener(ChatKeyboardListener())
        }

        // 监听老师卡片接口信息
        chatViewModel.teacherInfoLiveData.observe(this) {
            // The observer is tied to this activity's lifecycle, and the safe call skips dispatch
            // if no component manager exists.
            pageHelper?.dispatchConsultInfo(it)
        }

        // The callback receives whether chatting is allowed; on false the keyboard is hidden
        // through the bottom component's page, and each link in that chain may be null.
        chatViewModel.checkCanChat {
            if (!it) {
                pageHelper?.getBottomComponent()?.getPage()?.hideKeyboard()
            }
        }
    }

    /**
     * Saves each shown keyboard height through KeyboardHeightHelper; hiding needs no action.
     */
    private class ChatKeyboardListener : KeyboardVisibilityWatcher.KeyboardVisibilityListener {
        override fun onHidden() {
        }

        override fun onShown(keyboardHeight: Int) {
            KeyboardHeightHelper.saveKeyboardHeight(keyboardHeight)
        }
    }
}
