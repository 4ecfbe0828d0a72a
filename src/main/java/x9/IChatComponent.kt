package x9

import com.velviria.chatroom.base.impl.BasePage
import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultInfoResult

/** One part of the chat page (top bar, teacher card, message list, input): built once, told of each consult info. */
interface IChatComponent {
    fun initView()

    fun updateConsultInfo(result: TeaConsultInfoResult?)

    /** The page that shows the messages. */
    fun getPage(): BasePage?
}
