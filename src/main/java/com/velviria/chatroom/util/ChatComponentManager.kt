/*
 * Holds one instance of each chat component, keyed by its class, and gives components typed access
 * to each other and to the activity. initComponents must run before any getter, controller or
 * dispatch call. The getters cast the looked-up value to a non-null interface, so a missing entry
 * makes the cast throw.
 */
package com.velviria.chatroom.util

import android.view.View
import com.velviria.chatroom.code.impl.BottomComponent
import com.velviria.chatroom.code.impl.MsgComponent
import com.velviria.chatroom.code.impl.TeacherInfoComponent
import com.velviria.chatroom.code.impl.TopComponent
import com.velviria.chatroom.code.ui.chat.ChatActivity
import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultInfoResult
import com.velviria.bountycommunity.utils.showConfirmDialog
import app.resource.SpanUtils
import com.velviria.chatroom.R
import x9.IChatComponent
import y9.IBottomComponent
import y9.IMsgComponent
import y9.ITeacherInfoComponent

class ChatComponentManager(val rootView: View, val activity: ChatActivity) {

    /**
     * Keyed by concrete class, so each type holds at most one component; a hash map gives no fixed
     * order when fanning out events.
     */
    private val components = hashMapOf<Class<out IChatComponent>, IChatComponent>()

    fun getBottomComponent() = components[BottomComponent::class.java] as IBottomComponent

    fun getMsgComponent() = components[MsgComponent::class.java] as IMsgComponent

    fun getTeacherInfoComponent() = components[TeacherInfoComponent::class.java] as ITeacherInfoComponent

    /**
     * The JvmName keeps this getter from clashing with the explicit getMsgComponent method, which
     * has the same JVM signature.
     */
    @get:JvmName("msgComponentOf")
    val msgComponent get() = getMsgComponent()

    @get:JvmName("bottomComponentOf")
    val bottomComponent get() = getBottomComponent()

    /** What the input drives: the chat's sender ([TIMMsgManager]) and the page that lists its messages. */
    fun chatController() = ChatController()

    inner class ChatController {
        fun messageSender() = getMsgComponent().getMsgManager()

        fun messageList() = getMsgComponent().getPage()
    }

    /** Tells that the free chats are used up and offers the teacher's services. */
    fun limitController() = LimitController()

    inner class LimitController {
        fun showLimitTip() {
            // Confirming the dialog starts the teacher component's order flow.
            showConfirmDialog(activity, SpanUtils.getStringRes(R.string.chat_none_chat_free)) {
                getTeacherInfoComponent().order()
            }
        }
    }

    fun onDestroy() {
        components.forEach { it.value.initView() }
    }

    /**
     * Every component receives the same model, which may be null.
     */
    fun dispatchConsultInfo(model: TeaConsultInfoResult?) {
        components.forEach { it.value.updateConsultInfo(model) }
    }

    /**
     * Calling this again replaces each entry with a fresh instance; each component receives this
     * manager so it can reach the others.
     */
    fun initComponents(){
        components[TopComponent::class.java] = TopComponent(this)
        components[TeacherInfoComponent::class.java] = TeacherInfoComponent(this)
        components[MsgComponent::class.java] = MsgComponent(this)
        components[BottomComponent::class.java] = BottomComponent(this)
    }
}
