/*
 * Backs an evaluation screen for either a consult order or a comment. initFromIntent must run
 * first: it fills the ids, avatar and name from the launching Intent, and evaluate later reads
 * those ids to choose an endpoint and its parameters. getEvaluateConfig loads the label and rating
 * configuration into evaluateConfig, which getRatingText reads. positionList and dataList are
 * shared by the draft methods and buildLabelText, and the draft is kept as Gson JSON in
 * CommunityPrefs.
 */
package com.velviria.chatroom.code.viewModel

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import api.ApiUrls
import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.bean.ConfigModel
import com.velviria.bountycommunity.bean.QuestionCommentSingleData
import com.velviria.bountycommunity.utils.CommunityPrefs
import com.velviria.bountycommunity.utils.showLoadingDialog
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.OrderInfoResult
import com.velviria.chatroom.code.ui.teainfo.model.EvaluateConfigResult
import com.velviria.chatroom.code.ui.teainfo.model.EvaluateLabelResult
import com.velviria.chatroom.code.ui.teainfo.model.EvaluationDraftModel
import com.velviria.chatroom.tim.code.convert.TIMAskCommentModel
import com.velviria.chatroom.tim.code.convert.TIMServerConsultOrderModel
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.BaseViewModel
import app.resource.SpanUtils
import app.util.ToastUtils
import analytics.Analytics
import url.UrlConfig

class EvaluateViewModel : BaseViewModel() {

    /**
     * Set only by a successful getEvaluateConfig; until then getRatingText returns "".
     */
    var evaluateConfig: EvaluateConfigResult? = null

    /**
     * teacherId and consultId are set by order sources and commentId by comment sources, and
     * isInputEmpty decides between the two on the first pair alone.
     */
    private var teacherId: String = ""
    private var consultId: String = ""
    private var commentId: String = ""

    var avatar: String = ""
        private set

    var name: String = ""
        private set

    /**
     * Stored in the draft only; evaluate sends its own rating argument, not this field.
     */
    var rating: Float = 5f

    var beforeText: String = ""

    /**
     * Indexes into dataList of the selected labels.
     */
    var positionList: MutableList<Int> = mutableListOf()
        private set

    private var dataList: MutableList<EvaluateLabelResult> = mutableListOf()

    /**
     * 老师和咨询单均为空时，为悬赏评论
     */
    private fun isInputEmpty(): Boolean = teacherId.isNullOrEmpty() && consultId.isNullOrEmpty()

    /**
     * 保存草稿
     */
    fun saveDraft() {
        // The draft holds no ids, so the evaluation target always comes from the Intent again.
        val draft = EvaluationDraftModel(rating, beforeText, positionList, dataList)
        Gson().toJson(draft)?.let { json ->
            CommunityPrefs.evaluationDraft = json
        }
    }

    /**
     * 恢复草稿
     */
    fun loadDraft() {
        // Replaces all four draft fields; positionList becomes the deserialized list itself, while
        // dataList is copied into a new list.
        val fromJson =
            Gson().fromJson(CommunityPrefs.evaluationDraft, EvaluationDraftModel::class.java)
        rating = fromJson.rating
        beforeText = fromJson.beforeText
        positionList = fromJson.positionList
        dataList = fromJson.dataList.toMutableList()
    }

    /**
     * 清空草稿
     */
    fun clearDraft() {
        // Only the stored JSON is overwritten; the fields in memory keep their values.
        CommunityPrefs.evaluationDraft = ""
    }

    /**
     * 初始化数据
     */
    fun initFromIntent(intent: Intent) {
        // Extras are checked in a fixed order and the first one present returns early, so any
        // later extras in the same Intent are ignored.
        val timOrderModel =
            intent.getSerializableExtra("TIM_SERVER_CONSULT_ORDER_MODEL") as? TIMServerConsultOrderModel
        if (timOrderModel != null) {
            val teacher = timOrderModel.teacher
            this.teacherId = teacher?.id?.toString() ?: ""
            this.consultId = timOrderModel.id
            this.avatar = teacher?.avatar ?: ""
            this.name = teacher?.name ?: ""
            return
        }

        val orderInfoResult =
            intent.getSerializableExtra("ORDER_INFO_RESULT") as? OrderInfoResult
        if (orderInfoResult != null) {
            val teacher = orderInfoResult.teacher
            this.teacherId = teacher?.id?.toString() ?: ""
            this.consultId = orderInfoResult.id
            this.avatar = teacher?.avatar ?: ""
            this.name = teacher?.name ?: ""
            return
        }

        // Comment sources leave teacherId and consultId at their defaults, so evaluate takes the
        // comment endpoint.
        val timAskComment =
            intent.getSerializableExtra("CHAT_INVITE_COMMENT_DATA") as? TIMAskCommentModel
        if (timAskComment != null) {
            this.commentId = timAskComment.id
            val teacher = timAskComment.teacher
            this.avatar = teacher?.avatar ?: ""
            this.name = teacher?.name ?: ""
            return
        }

        val questionCommentData =
            intent.getSerializableExtra("QUESTION_COMMENT_DATA") as? QuestionCommentSingleData
        if (questionCommentData != null) {
            this.commentId = questionCommentData.id
            this.avatar = questionCommentData.avatar
            this.name = questionCommentData.nickname
            return
        }

        // Fallback path: a missing string extra becomes "".
        this.teacherId = intent.getStringExtra("TEACHER_ID") ?: ""
        this.consultId = intent.getStringExtra("CONSULT_ID") ?: ""
        this.avatar = intent.getStringExtra("AVATAR") ?: ""
        this.name = intent.getStringExtra("NAME") ?: ""
    }


    /**
     * 提交评论
     */
    fun evaluate(
        context: Context,
        content: String,
        rating: String,
        isAnonymous: String,
        callback: () -> Unit
    ) {
        // No request is made when all three ids are empty.
        if (teacherId.isNullOrEmpty() && consultId.isNullOrEmpty() && commentId.isNullOrEmpty()) {
            ToastUtils.showTextWithIcon("无效的评论参数，无法评论")
            return
        }
        doUILaunch {
            val dialog =
                showLoadingDialog(context, context.getString(R.string.chat_evaluating))

            // Example: teacherId "" and consultId "12" make isInputEmpty false, so the consult URL
            // is used with teacher_id "" and consult_id "12".
            val url = if (isInputEmpty()) UrlConfig.commentEvaluateUrl() else UrlConfig.consultEvaluateUrl()
            val params = HttpParams().apply {
                if (isInputEmpty()) {
                    put("comment_id", commentId)
                } else {
                    put("teacher_id", teacherId)
                    put("consult_id", consultId)
                }
                put("content", content)
                put("rating", rating)
                put("is_anonymous", isAnonymous)
            }
            val response = postHttpModel<Any>(url, params = params)
            // The dialog is dismissed before the branch, so it closes on both success and failure.
            dialog.dismiss()
            if (response.isSuccessful()) {
                ToastUtils.showTextWithIcon(context.getString(R.string.chat_evaluation_success))
                callback.invoke()
                // The event label uses the same check as the URL, so "悬赏" is logged for comment
                // targets and "私聊" for consult targets.
                Analytics.onEvent(
                    "V114_pingjia_finish|用户完成评价",
                    if (isInputEmpty()) "悬赏" else "私聊"
                )
                isInputEmpty()
                CommunityLibManager.instance.onEvaluateFinished()
            } else {
                // The server message is shown when it is non-empty; otherwise the localized
                // failure text is shown.
                ToastUtils.showTextWithIcon(
                    response.msg.ifEmpty { context.getString(R.string.chat_evaluation_failed) }
                )
            }
        }
    }

    /**
     * 获取评论配置
     */
    fun getEvaluateConfig(callback: (EvaluateConfigResult) -> Unit) {
        doUILaunch {
            val response =
                getHttpModel<ConfigModel<EvaluateConfigResult>>(ApiUrls.evaluateLabelUrl(), params = HttpParams().apply {
                    put("identifier", "evaluate_label")
                })
            if (response.isSuccessful()) {
                // The callback runs only on success with a non-null nested config; every other
                // case ends silently.
                response.data?.data?.config?.let { config ->
                    evaluateConfig = config
                    callback.invoke(evaluateConfig!!)
                }
            }
        }
    }

    /**
     * 构建输入框文案
     */
    fun buildLabelText(hasSave: Boolean = false): CharSequence {
        // When hasSave is false, the text is rebuilt in dataList order, not selection order.
        // Example: labels A, B, C with positionList [2, 0] give "A：\n\nC：\n\n".
        var beforeTextTemp = if (hasSave) {
            beforeText
        } else {
            var appendString = ""
            dataList.forEachIndexed { index, item ->
                val text = item.text
                if (positionList.contains(index)) {
                    appendString += "$text：\n\n"
                }
            }
            appendString
        }
        val sp = SpannableString(beforeTextTemp)
        // Any label whose text appears anywhere in the string has its "text：" occurrence greyed
        // out; text without the full-width colon stays uncoloured.
        for (item in dataList) {
            if (beforeTextTemp.contains(item.text)) {
                SpanUtils.applyForegroundColor(
                    sp, "${item.text}：",
                    SpanUtils.getColorRes(R.color.c_999999)
                )
            }
        }

        return sp
    }

    fun getRatingText(rating: Float): String {
        // The rating is truncated before lookup, so 4.5 looks up 4.
        return evaluateConfig?.getRatingText(rating.toInt()) ?: ""
    }

    fun restoreDraft(
        beforeText: String,
        positionList: MutableList<Int>,
        dataList: MutableList<EvaluateLabelResult>,
    ) {
        // Stores the caller's lists by reference, so later changes to them are visible here.
        this.beforeText = beforeText
        this.positionList = positionList
        this.dataList = dataList
    }

}
