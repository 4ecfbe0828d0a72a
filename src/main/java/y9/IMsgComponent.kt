package y9

import com.velviria.chatroom.base.impl.BasePage
import com.velviria.chatroom.tim.code.TIMMsgManager
import x9.IChatComponent

/** The message list part, with the chat's messages. */
interface IMsgComponent : IChatComponent {
    fun getMsgManager(): TIMMsgManager

    override fun getPage(): BasePage
}
