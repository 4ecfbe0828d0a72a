package component

import android.view.View
import com.velviria.chatroom.base.impl.BasePage
import com.velviria.chatroom.code.ui.chat.ChatActivity
import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultInfoResult
import com.velviria.chatroom.util.ChatComponentManager
import x9.IChatComponent

/** The chat page's parts: each finds its views in the page's root view ([init]) and hears the consult info ([onConsultInfo]). */
abstract class BaseComponent(private val helper: ChatComponentManager) : IChatComponent {

    fun activity(): ChatActivity = helper.activity

    fun getActivity(): ChatActivity = helper.activity

    fun rootView(): View = helper.rootView

    fun getRootView(): View = helper.rootView

    fun componentManager(): ChatComponentManager = helper

    override fun initView() = init()

    open fun init() {
    }

    override fun updateConsultInfo(result: TeaConsultInfoResult?) = onConsultInfo(result)

    open fun onConsultInfo(result: TeaConsultInfoResult?) {
    }

    override fun getPage(): BasePage? = helper.getMsgComponent().getPage()
}
