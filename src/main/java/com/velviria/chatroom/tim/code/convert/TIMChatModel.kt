package com.velviria.chatroom.tim.code.convert

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * One message of the chat as the list shows it: the IM message, whether its voice is playing, and for a custom
 * message the app's payload ({"action": ..., "data": {...}}) read into the model of its action.
 */
class TIMChatModel(val message: V2TIMMessage) {

    var playing = false

    val customModel: CustomModel? by lazy { readCustom(message) }

    class CustomModel(val action: String, val realData: Any?)

    companion object {
        private val actionModels = mapOf(
            "order_service_begin" to TIMServerBeginModel::class.java,
            "order_service_end" to TIMServerEndModel::class.java,
            "complete_evaluation" to TIMCompleteEvaluationModel::class.java,
            "ask_comment_prompt" to TIMAskCommentPromptModel::class.java,
            "ask_comment_invite_evaluation" to TIMAskCommentInviteEvaluationModel::class.java,
            "teacher_service" to TIMServerRecommendModel::class.java,
        )

        private fun readCustom(message: V2TIMMessage): CustomModel? {
            val data = message.customElem?.data ?: return null
            return try {
                val json = JsonParser.parseString(String(data)).asJsonObject
                val action = json.get("action")?.asString ?: return null
                val type = actionModels[action]
                CustomModel(action, type?.let { Gson().fromJson(json.get("data"), it) })
            } catch (e: Exception) {
                null
            }
        }
    }
}
