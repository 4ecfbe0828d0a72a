/*
 * Picks which view binder draws each chat message in a list adapter. createBinders builds one
 * instance of every binder class, all sharing the same action callback. createClassLinker chooses
 * one of those classes for each TIMChatModel from the message element type, whether the current
 * user sent it (isSelf), and, for custom messages, the action string. registerBinders hands both
 * to the adapter for TIMChatModel items. Element types and custom actions that are not recognized
 * fall back to the sender or receiver default binder.
 */
package com.velviria.chatroom.code

import com.drakeet.multitype.ItemViewDelegate
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.code.item.msg.AskCommentInviteEvaluationViewBinder
import com.velviria.chatroom.code.item.msg.AskCommentPromptViewBinder
import com.velviria.chatroom.code.item.msg.CompleteEvaluationViewBinder
import com.velviria.chatroom.code.item.msg.ImageReceiverViewBinder
import com.velviria.chatroom.code.item.msg.ImageSenderViewBinder
import com.velviria.chatroom.code.item.msg.ReceiverDefaultViewBinder
import com.velviria.chatroom.code.item.msg.SenderDefaultViewBinder
import com.velviria.chatroom.code.item.msg.ServiceBeginViewBinder
import com.velviria.chatroom.code.item.msg.ServiceEndViewBinder
import com.velviria.chatroom.code.item.msg.ServiceRecommendViewBinder
import com.velviria.chatroom.code.item.msg.TextReceiverViewBinder
import com.velviria.chatroom.code.item.msg.TextSenderViewBinder
import com.velviria.chatroom.code.item.msg.VoiceReceiverViewBinder
import com.velviria.chatroom.code.item.msg.VoiceSenderViewBinder
import com.velviria.chatroom.tim.code.convert.TIMChatModel
import com.tencent.imsdk.v2.V2TIMMessage
import kotlin.reflect.KClass
import oms.mmc.fast.multitype.RAdapter

class MsgTypeRegister(mAdapter: RAdapter, mActionCallBack: BaseViewBinder.ActionCallback) {

    private val adapter = mAdapter
    private val actionCallback = mActionCallBack


    /**
     * Every class the linker can return must appear in this array, because MultiType resolves the
     * linker's result against the delegates passed to to(). Adding a new branch in
     * createClassLinker needs a matching instance here.
     */
    private fun createBinders(): Array<ItemViewDelegate<TIMChatModel, *>> {
        return arrayOf(SenderDefaultViewBinder(actionCallback),
                ReceiverDefaultViewBinder(actionCallback),
                TextSenderViewBinder(actionCallback),
                TextReceiverViewBinder(actionCallback),
                ImageSenderViewBinder(actionCallback),
                ImageReceiverViewBinder(actionCallback),
                VoiceSenderViewBinder(actionCallback),
                VoiceReceiverViewBinder(actionCallback),
                ServiceRecommendViewBinder(actionCallback),
                ServiceBeginViewBinder(actionCallback),
                ServiceEndViewBinder(actionCallback),
                CompleteEvaluationViewBinder(actionCallback),
                AskCommentPromptViewBinder(actionCallback),
                AskCommentInviteEvaluationViewBinder(actionCallback)
        )
    }

    /**
     * Fallback used both for unhandled element types and for unknown custom actions, so any
     * message still renders on the correct side.
     */
    private fun selectDefaultBinderClass(message: V2TIMMessage): KClass<out ItemViewDelegate<TIMChatModel, *>> {
        if (message.isSelf) {
            return SenderDefaultViewBinder::class
        }

        return ReceiverDefaultViewBinder::class
    }

    /**
     * The index argument is ignored, so the choice depends only on the model itself.
     */
    private fun createClassLinker(): (Int, TIMChatModel) -> KClass<out ItemViewDelegate<TIMChatModel, *>> {
        // 根据model的消息类型判断使用哪一个binder
        return { index, timChatModel ->
            val message = timChatModel.message
            // Text, image and sound messages each split on isSelf into a sender or receiver
            // binder, so there are six binders for these three types.
            when (message.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                    if (message.isSelf) {
                        TextSenderViewBinder::class
                    } else {
                        TextReceiverViewBinder::class
                    }
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    // A null customModel or a null action reaches the else branch and falls back
                    // to the default binders. For example, an unrecognized custom action on a
                    // message from the other party gets ReceiverDefaultViewBinder.
                    when (timChatModel.customModel?.action) {
                        "order_service_begin" -> ServiceBeginViewBinder::class

                        "ask_comment_prompt" -> AskCommentPromptViewBinder::class
                        "ask_comment_invite_evaluation" -> AskCommentInviteEvaluationViewBinder::class

                        "order_service_end" -> ServiceEndViewBinder::class
                        "complete_evaluation" -> CompleteEvaluationViewBinder::class

                        "teacher_service" -> ServiceRecommendViewBinder::class
                        else -> selectDefaultBinderClass(message)
                    }
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    if (message.isSelf) {
                        ImageSenderViewBinder::class
                    } else {
                        ImageReceiverViewBinder::class
                    }
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                    if (message.isSelf) {
                        VoiceSenderViewBinder::class
                    } else {
                        VoiceReceiverViewBinder::class
                    }
                }
                else -> selectDefaultBinderClass(message)
            }
        }
    }

    /**
     * The spread operator passes the binder array as varargs to to(). The linker then maps each
     * TIMChatModel item to one of those binders when the list is bound.
     */
    fun registerBinders() {
        adapter.register(TIMChatModel::class.java).to(*createBinders()).withKotlinClassLinker(createClassLinker())
    }
}
