/*
 * Holds the state behind one question's detail screen and turns server data into the rows that
 * screen lists. getQuestionDetailData requests the question detail and the first page of comments
 * in parallel. It then fills the shared fields (record, questionInfo, answerStatus,
 * askerWithoutAnswers, resultList, commentList). buildAnswerList, getCommentReplyData, the collect
 * toggle and the chart lookups all read those fields, so askId must be set first and the detail
 * load should finish before they are used. Comment actions post through commonHandleComment, which
 * reports success or the server message to a callback.
 */
package com.velviria.bountycommunity.question.viewmodel

import androidx.fragment.app.FragmentActivity
import api.BountyUrls
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bazi.bean.HePanPanInfoBean
import com.velviria.bountycommunity.bazi.bean.MingPanDataBean
import com.velviria.bountycommunity.bean.CommonRecordInfoBean
import com.velviria.bountycommunity.bean.QuestionCommentItemBean
import com.velviria.bountycommunity.bean.QuestionCommentListResBean
import com.velviria.bountycommunity.bean.QuestionDetailArchiveInfoBean
import com.velviria.bountycommunity.bean.QuestionDetailDataBean
import com.velviria.bountycommunity.bean.QuestionDetailHePanInfoBean
import com.velviria.bountycommunity.bean.QuestionDetailInfo
import com.velviria.bountycommunity.bean.QuestionDetailMasterAnswerListInfoBean
import com.velviria.bountycommunity.bean.QuestionDetailPaiPanInfoBean
import com.velviria.bountycommunity.bean.QuestionDetailQuestionInfoBean
import com.velviria.bountycommunity.bean.QuestionDetailResBean
import com.velviria.bountycommunity.helpticket.HelpTicket
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import com.velviria.bountycommunity.elrevan.bean.ElreVanDataBean
import com.velviria.bountycommunity.elrevan.bean.ElreVanHePanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.BaseViewModel
import app.resource.SpanUtils
import user.UserSession
import elrevan.ElreVanRepository
import com.velviria.bountycommunity.elrevan.bean.getHePanInfoByElreVanForTwo
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel

class QuestionDetailViewModel : BaseViewModel() {

    /**
     * Last detail payload, written by setDetailData, which getQuestionDetailData also calls.
     */
    private var detailData: QuestionDetailDataBean? = null
    /**
     * Source for every chart lookup below; while it is null, each lookup answers its callback with
     * null straight away.
     */
    private var record: CommonRecordInfoBean? = null
    private var questionInfo: QuestionDetailInfo? = null
    /**
     * Request key for most calls; when it is null, inviteAnswer, fetchQuestionStatus and
     * postComment return without doing anything or calling back.
     */
    private var askId: String? = null
    /**
     * Taken from the question info on each load, or forced to 998 by getQuestionDetailData; the
     * value 0 makes the comment rows show only the first comment, locked.
     */
    private var answerStatus: Int = 0
    /**
     * Once set, reloading the detail does not start the chart lookups again for the life of this
     * view model.
     */
    private var contactHandled: Boolean = false
    private var askerWithoutAnswers: Boolean = false
    /**
     * Rows last handed out by getQuestionDetailData; buildAnswerList reuses the rows in it that
     * are not comments.
     */
    private val resultList = ArrayList<Any>()
    /**
     * Wrapped comments from the first comment page; getCommentReplyData attaches replies to these
     * same objects.
     */
    private val commentList = ArrayList<QuestionCommentItemBean>()

    /**
     * After the server accepts the request, only the local flag is flipped; a failure leaves it
     * unchanged and passes the server message, while success passes null as the message.
     */
    fun handleCollectStatusChange(callback: Function2<Boolean, String?, Unit>) {
        doUILaunch {
            val url = BountyUrls.getCollectUrl()
            val httpParams = HttpParams()
            httpParams.put("ask_id", getAskId())
            httpParams.put("is_support_telsatra", 1)
            val it = postHttpModel<Any>(url, httpParams)
            if (it.isSuccessful) {
                // The new value is the opposite of the current state, so collect 1 becomes 0 and
                // anything counted as not collected becomes 1.
                if (isCollected()){
                    questionInfo?.collect = 0
                }else{
                    questionInfo?.collect = 1
                }
                callback.invoke(true, null)
            } else {
                callback.invoke(false, it.getMsg())
            }
        }
    }

    fun isCollected(): Boolean {
        return questionInfo?.isCollected() ?: false
    }

    fun isHelpTicket(): Boolean {
        return HelpTicket.isHelpTicket(questionInfo?.label)
    }

    fun isAsker(): Boolean {
        // With no question info, the left side is null, so this is true only when the session user
        // id is null as well.
        return questionInfo?.askerUserId == UserSession.getInstance().userId
    }

    fun isAskerWithoutAnswers(): Boolean {
        return askerWithoutAnswers
    }

    /**
     * Posts through commonHandleComment, so success reports an empty message rather than null.
     */
    fun supportComment(commentId: String, callback: Function2<Boolean, String?, Unit>) {
        val url = BountyUrls.getSupportCommentUrl()
        val httpParams = HttpParams()
        httpParams.put("comment_id", commentId)
        httpParams.put("is_support_telsatra", 1)
        commonHandleComment(url, httpParams, callback)
    }

    fun rewardAnswer(
        activity: FragmentActivity,
        commentId: String,
        coins: Int,
        callback: Function2<Boolean, String?, Unit>
    ) {
        // Only the success flag is forwarded; the message is always null here.
        YuanBaoRepository.requestRewardYuanBao(activity, commentId, coins) { isSuccess ->
            callback.invoke(isSuccess, null)
        }
    }

    /** Opens the page to invite teachers to answer this question. */
    fun inviteAnswer(activity: FragmentActivity) {
        askId?.let { CommunityIntentHelper.goInviteAsk(activity, it) }
    }

    fun setAskId(id: String?) {
        this.askId = id
    }

    fun setAnswerStatus(answerStatus: Int) {
        this.answerStatus = answerStatus
    }

    fun setDetailData(bean: QuestionDetailDataBean?) {
        this.detailData = bean
    }

    fun setQuestionInfo(bean: QuestionDetailInfo?) {
        this.questionInfo = bean
    }

    fun setAskerWithoutAnswers(answers: Boolean) {
        askerWithoutAnswers = answers
    }

    fun setRecord(commonRecordInfoBean: CommonRecordInfoBean?) {
        this.record = commonRecordInfoBean
    }

    /**
     * Rebuilds the rows with every comment unlocked. For example, resultList [archive, question,
     * summary, locked c0] and commentList [c0, c1, c2] give [archive, question, summary, c0, c1,
     * c2, finished text]. The text resource is appended even when commentList is empty.
     */
    fun buildAnswerList(callback: (List<Any>) -> Unit) {
        val resultList = mutableListOf<Any>()
        this.resultList.forEach {
            if (it !is QuestionCommentItemBean) {
                resultList.add(it)
            }
        }
        commentList.forEach {
            // Both branches add the comment; the only difference is that the lock flag is cleared
            // on the shared object, so later views of that item see it unlocked too.
            if (it.isNeedLockContent) {
                it.isNeedLockContent = false
                resultList.add(it)
            } else {
                resultList.add(it)
            }
        }
        resultList.add(SpanUtils.getStringRes(R.string.question_detail_answer_finished))
        callback.invoke(resultList)
    }

    fun fetchQuestionStatus(callback: Function2<Boolean, String?, Unit>) {
        // Nothing is sent and the callback never fires when askId is null.
        askId?.let {
            val url = BountyUrls.getQuestionStatusUrl()
            val httpParams = HttpParams()
            httpParams.put("ask_id", it)
            commonHandleComment(url, httpParams, callback)
        }
    }

    fun deleteComment(commentId: String, callback: Function2<Boolean, String?, Unit>) {
        val url = BountyUrls.getDeleteCommentUrl()
        val httpParams = HttpParams()
        // askId is sent as it stands, with no null check, unlike postComment.
        httpParams.put("ask_id", this.askId)
        httpParams.put("comment_id", commentId)
        commonHandleComment(url, httpParams, callback)
    }

    /**
     * When the caller passes no commentId, the default "0" is sent as it stands.
     */
    fun postComment(commentContent: String, commentId: String = "0", callback: Function2<Boolean, String?, Unit>) {
        askId?.let {
            val url = BountyUrls.getPostCommentUrl()
            val httpParams = HttpParams()
            httpParams.put("ask_id", it)
            httpParams.put("comment_id", commentId)
            // The content is URL-encoded as UTF-8 before it is put into the parameters.
            httpParams.put("content", URLEncoder.encode(commentContent, "utf-8"))
            commonHandleComment(url, httpParams, callback)
        }
    }

    /**
     * Fetches the first page of up to 100 replies for one comment and stores them on the matching
     * cached item. The callback gets that item, or null when the response has no list or no cached
     * comment has that root id; if several items match, the last one is returned.
     */
    fun getCommentReplyData(commentId: String, callback: (QuestionCommentItemBean?) -> Unit) {
        doUILaunch {
            val url = BountyUrls.getCommentListUrl()
            val httpParams = HttpParams()
            httpParams.put("ask_id", getAskId())
            httpParams.put("page", 1)
            httpParams.put("size", 100)
            httpParams.put("comment_id", commentId)
            httpParams.put("is_support_telsatra", 1)
            val it = getHttpModel<QuestionCommentListResBean>(url, httpParams)
            var replyBean: QuestionCommentItemBean? = null
            it.data?.data?.list?.let { list ->
                commentList.forEach {
                    if (it.rootComment.id == commentId) {
                        it.replyComment = list
                        replyBean = it
                    }
                }
            }
            callback.invoke(replyBean)
        }
    }

    fun getAskId(): String? {
        return askId
    }

    fun getAnswerStatus(): Int {
        return answerStatus
    }

    fun getQuestionDetailData(callback: (List<Any>) -> Unit) {
        doUILaunch {
            val detailData = mutableListOf<Any>()
            // The detail endpoint takes the ask id appended directly to its base URL, with no
            // separate parameter.
            val detailUrl = "${BountyUrls.getQuestionDetailUrl()}${getAskId()}"
            val detailParams = HttpParams()
            // Both requests are started before either is awaited, so they overlap; shared state
            // changes only after both have returned.
            val detailRequest = async {
                getHttpModel<QuestionDetailResBean>(detailUrl, detailParams)
            }
            val commentUrl = BountyUrls.getCommentListUrl()
            val commentParams = HttpParams()
            commentParams.put("ask_id", getAskId())
            commentParams.put("page", 1)
            commentParams.put("size", 100)
            commentParams.put("is_support_telsatra", 1)
            val commentRequest = async {
                getHttpModel<QuestionCommentListResBean>(commentUrl, commentParams)
            }
            val detailResp = detailRequest.await()
            val commentResp = commentRequest.await()
            // Cleared even when both requests fail, so a failed reload leaves resultList holding
            // only the rows built by this call.
            resultList.clear()
            if (detailResp.isSuccessful) {
                detailResp.data?.getData()?.let {
                    setDetailData(it)
                    setRecord(it.getRecord())
                    // True only when the current user asked, there are no latest comments yet and
                    // the question is still available.
                    askerWithoutAnswers = it.getQuestionInfo().askerUserId == UserSession.getInstance().userId
                            && it.getLatestComments().isEmpty()
                            && it.getQuestionInfo().isAvailableNow()
                    // The lookups run with null callbacks, so their results are dropped here. They
                    // rely on record, which was set just above, so setRecord has to come first.
                    if (it.getRecordEntityName() == "contact" && !contactHandled) {
                        getUserBaZiPaiPanInfo(null)
                        getUserElreVanPaiPanInfo(null)
                        contactHandled = true
                    } else if (it.getRecordEntityName() == "ask_relation_contact" && !contactHandled) {
                        getUserBaZiHePanInfo(null)
                        getUserElreVanHePanInfo(null)
                        contactHandled = true
                    }
                    questionInfo = it.getQuestionInfo()
                    answerStatus = it.getQuestionInfo().answerStatus
                    // Questions that are no longer available get their own status
                    if (!it.getQuestionInfo().isAvailableNow()) {
                        answerStatus = 998
                    }
                    // Row order is archive info, question info, an optional chart card chosen by
                    // the record entity name, the answer summary, then the comment rows.
                    detailData.add(
                        QuestionDetailArchiveInfoBean(
                            it.getQuestionInfo(),
                            it.getRecordEntityName(),
                            it.getRecord()
                        )
                    )
                    detailData.add(
                        QuestionDetailQuestionInfoBean(
                            it.getQuestionInfo()
                        )
                    )
                    if (it.getRecordEntityName() == "contact") {
                        detailData.add(
                            QuestionDetailPaiPanInfoBean(
                                it.getRecord(),
                                false,
                                true,
                                null,
                                null
                            )
                        )
                    } else if (it.getRecordEntityName() == "ask_relation_contact") {
                        detailData.add(
                            QuestionDetailHePanInfoBean(
                                it.getRecord(),
                                false,
                                true,
                                null,
                                null
                            )
                        )
                    }
                    detailData.add(
                        QuestionDetailMasterAnswerListInfoBean(
                            it.getLatestComments(),
                            it.getQuestionInfo().playersNumber,
                            it.getQuestionInfo().commentsNumber
                        )
                    )
                }
            }
            // Cleared whatever the result, so commentList always matches the latest comment
            // response.
            commentList.clear()
            if (commentResp.isSuccessful) {
                val commentItems = mutableListOf<QuestionCommentItemBean>()
                commentResp.data?.data?.list?.forEach {
                    commentItems.add(QuestionCommentItemBean(it, null))
                }
                commentList.addAll(commentItems)
                // With answer status 0 only the first answer is shown, with its content locked
                if (getAnswerStatus() == 0) {
                    // For example, status 0 with three comments adds only c0, locked. Any other
                    // status adds all three plus the finished text, and an empty list adds no
                    // finished text.
                    if (commentList.size > 0) {
                        commentList[0].let {
                            it.isNeedLockContent = true
                            detailData.add(it)
                        }
                    }
                } else {
                    detailData.addAll(commentList)
                    if (commentList.size > 0) {
                        detailData.add(SpanUtils.getStringRes(R.string.question_detail_answer_finished))
                    }
                }
            }
            // resultList keeps exactly the rows the callback receives, for later use by
            // buildAnswerList.
            resultList.addAll(detailData)
            callback.invoke(detailData)
        }
    }

    fun getQuestionInfo(): QuestionDetailInfo? = questionInfo

    fun getUserBaZiHePanInfo(result: ((HePanPanInfoBean?) -> Unit)?) {
        // Delegates to the record, which gets a callback that forwards the result; with no record,
        // the caller gets null at once.
        record?.let {
            it.getBaZiHePanApiInfo { info -> result?.invoke(info) }
        } ?: result?.invoke(null)
    }

    fun getUserBaZiPaiPanInfo(result: ((MingPanDataBean?) -> Unit)?) {
        record?.let {
            /**
             * Uses the first value of getEffectiveInfo; getUserElreVanPaiPanInfo reads the second
             * value of the same call.
             */
            it.getEffectiveInfo { mingPanData, _ -> result?.invoke(mingPanData) }
        } ?: result?.invoke(null)
    }

    fun getUserElreVanHePanInfo(callback: ((ElreVanHePanDataBean?) -> Unit)?) {
        record?.let {
            /**
             * The record supplies name, gender and birthday for both people, and the combined
             * result comes from mergeElreVanHePanRequest.
             */
            it.getElreVanHePanApiInfo { nameA, genderA, birthdayA, nameB, genderB, birthdayB ->
                mergeElreVanHePanRequest(nameA, genderA, birthdayA, nameB, genderB, birthdayB) { data ->
                    callback?.invoke(data)
                }
            }
        } ?: callback?.invoke(null)
    }

    fun getUserElreVanPaiPanInfo(result: ((SanHePanDataBean?) -> Unit)?) {
        record?.let {
            it.getEffectiveInfo { _, sanHePanData -> result?.invoke(sanHePanData) }
        } ?: result?.invoke(null)
    }

    /**
     * The two lookups run one after the other, not in parallel.
     */
    private fun mergeElreVanHePanRequest(
        username: String,
        gender: String,
        birthday: String,
        matename: String,
        matename_gender: String,
        mate_birthday: String,
        result: ((ElreVanHePanDataBean?) -> Unit)?
    ) {
        doUILaunch {
            // The first person's data is awaited before the second request starts, and
            // getHePanInfoByElreVanForTwo then receives both results, nullable as returned.
            val dataA = requestUserElreVanHePanInfo(username, gender, birthday)
            val dataB = requestUserElreVanHePanInfo(matename, matename_gender, mate_birthday)
            val info = getHePanInfoByElreVanForTwo(dataA, dataB)
            result?.invoke(info)
        }
    }

    /**
     * Turns the repository callback into a suspend call: the coroutine stays suspended until the
     * callback resumes it with the data, which may be null.
     */
    internal suspend fun requestUserElreVanHePanInfo(name: String, gender: String, birthday: String) =
        suspendCancellableCoroutine<ElreVanDataBean?> {
            ElreVanRepository.requestElreVanData(name, gender, birthday) { data -> it.resume(data) }
        }

    /**
     * Shared POST path for comment actions. Success reports an empty message, and failure reports
     * the server message from the response.
     */
    private fun commonHandleComment(url: String, httpParams: HttpParams, callback: Function2<Boolean, String?, Unit>) {
        doUILaunch {
            val it = postHttpModel<Any>(url, httpParams)
            if (it.isSuccessful) {
                callback.invoke(true, "")
            } else {
                callback.invoke(false, it.getMsg())
            }
        }
    }

    companion object
}
