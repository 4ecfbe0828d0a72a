/*
 * Helpers for a question detail screen. They build the bounty value text, which is either a fixed
 * help ticket string or a coin amount. They set up the asker's rating bar and show a one-time
 * rating tip on the first comment. Ratings are collected by routing to an evaluation screen
 * through ARouter step by step, so the screen can be launched through a result launcher and its
 * score written back into the rating bar. A first-ask check can also show a coupon dialog.
 */
package com.velviria.bountycommunity.helpticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.BountyUrls
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.AskCheckUserFirstAsk
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.bean.QuestionCommentItemBean
import com.velviria.bountycommunity.bean.QuestionCommentSingleData
import com.velviria.bountycommunity.question.activity.QuestionDetailActivity
import com.velviria.bountycommunity.question.dialog.GetHelpTicketSucDialog
import com.velviria.bountycommunity.question.dialog.QuestionDetailCommentTipDialog
import com.velviria.bountycommunity.utils.PreferenceStore
import com.velviria.bountycommunity.utils.ScrollOffsetHelper
import com.velviria.bountycommunity.view.WeldaNoRatingBar
import oms.mmc.actresult.core.resultLauncher
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.vm.util.CoroutineUtil
import com.alibaba.android.arouter.core.LogisticsCenter
import route.RouteErrorHandler
import com.alibaba.android.arouter.launcher.ARouter
import app.resource.SpanUtils
import app.resource.TextViewUtils

object HelpTicket {

    /**
     * Returns the index of the first QuestionCommentItemBean in the mixed list, or -1 for an empty
     * list or one with no comments. The return inside forEachIndexed leaves the whole function.
     */
    private fun findFirstCommentIndex(dataList: ArrayList<Any>): Int {
        dataList.forEachIndexed { index, item -> if (item is QuestionCommentItemBean) return index }
        return -1
    }

    /**
     * The preference default is true, so an id that has never been marked counts as "tip still to
     * show" until markCommentTipShown writes false under the same key prefix.
     */
    private fun isCommentTipShown(commentId: String): Boolean {
        return PreferenceStore.getBoolean("SHOW_COMMENT_ID" + commentId, true)
    }

    private fun markCommentTipShown(commentId: String) {
        PreferenceStore.putBoolean("SHOW_COMMENT_ID" + commentId, false)
    }

    private fun scrollToRatingBar(
        layoutManager: RecyclerView.LayoutManager,
        position: Int,
        rootPosition: Int,
        recyclerView: RecyclerView,
        context: Context?,
        questionCommentItemBean: QuestionCommentItemBean
    ) {
        // Returns without a dialog when the item view is not laid out yet or has no rating bar.
        val itemView = layoutManager.findViewByPosition(position) ?: return
        val helper = ScrollOffsetHelper(layoutManager)
        val dx = helper.getHorizontalScrollOffset(itemView, rootPosition)
        val dy = helper.getVerticalScrollOffset(itemView, rootPosition)
        // Scrolls by the negated helper offsets plus 20dp vertically, and only when at least one
        // offset is non-zero.
        if (dx != 0 || dy != 0) recyclerView.scrollBy(-dx, -dy + SpanUtils.dpToPxInt(20))
        val ratingBar = itemView.findViewById<WeldaNoRatingBar>(R.id.QuestionDetailItemRatingBar) ?: return
        // context!! throws if the RecyclerView's context was null.
        showRatingTipDialog(context!!, questionCommentItemBean, ratingBar)
    }

    private fun showRatingTipDialog(
        context: Context,
        questionCommentItemBean: QuestionCommentItemBean,
        ratingBar: WeldaNoRatingBar
    ) {
        // The dialog is anchored at the rating bar. Its callback casts context to
        // FragmentActivity, so the context must be one. The returned score is then written into
        // the same bar.
        QuestionDetailCommentTipDialog(context) { _ ->
            openConsultEvaluation(context as FragmentActivity, questionCommentItemBean.rootComment) { score ->
                ratingBar.setRating(score)
            }
        }.showAtView(ratingBar)
    }

    /**
     * Performs ARouter's navigation steps by hand: pretreatment, route completion, interceptors,
     * then navigateTo. This lets the activity be started through resultLauncher and lets onResult
     * receive the score.
     */
    private fun openConsultEvaluation(
        fragmentActivity: FragmentActivity,
        rootCommentData: QuestionCommentSingleData,
        onResult: (Float) -> Unit
    ) {
        val postcard = ARouter.getInstance().build("/chatroom/private_consult_evaluate").with(Bundle().apply {
            putSerializable("QUESTION_COMMENT_DATA", rootCommentData)
        }).also {
            val service = ARouter.getInstance().navigation(PretreatmentService::class.java)
            // A pretreatment service that returns false cancels navigation. The return here leaves
            // openConsultEvaluation, because also is inline.
            if (service != null && !service.onPretreatment(fragmentActivity, it)) return
            it.context = fragmentActivity
        }
        try {
            LogisticsCenter.completion(postcard)
        } catch (e: NoRouteFoundException) {
            // When no route is found, the error handler and any degrade service are notified, and
            // onResult is never called.
            RouteErrorHandler.onRouteNotFound(fragmentActivity, postcard.path, postcard.group)
            ARouter.getInstance().navigation(DegradeService::class.java)?.onLost(fragmentActivity, postcard)
            return
        }
        val service = ARouter.getInstance().navigation(InterceptorService::class.java)
        // Interceptors are skipped for green-channel postcards. onInterrupt is empty, so an
        // interrupted route ends silently without a result.
        if (!postcard.isGreenChannel && service != null) {
            service.doInterceptions(postcard, object : InterceptorCallback {
                override fun onContinue(postcard: Postcard?) {
                    postcard?.let {
                        navigateTo(fragmentActivity, null, it, onResult)
                    }
                }

                override fun onInterrupt(exception: Throwable?) {
                }
            })
        } else {
            navigateTo(fragmentActivity, null, postcard, onResult)
        }
    }

    /**
     * Dispatches on the route type. Only the ACTIVITY branch delivers onResult. Both calls in this
     * object pass a null callback, so onArrival is not reached from here.
     */
    private fun navigateTo(
        fragmentActivity: FragmentActivity,
        callback: NavigationCallback?,
        postcard: Postcard,
        onResult: (Float) -> Unit
    ) {
        when (postcard.type) {
            RouteType.ACTIVITY -> {
                val intent = Intent(fragmentActivity, postcard.destination).apply {
                    postcard.extras?.let { putExtras(it) }
                    val flags = postcard.flags
                    // A flags value of 0 leaves the intent's default flags untouched.
                    if (flags != 0) setFlags(flags)
                    postcard.action?.let { setAction(it) }
                }
                // runOnUiThread makes the launch happen on the main thread, whichever thread
                // onContinue was called from.
                fragmentActivity.runOnUiThread {
                    // -1 means an animation is unset, so the transition is overridden only when
                    // both animations are given.
                    if (postcard.enterAnim != -1 && postcard.exitAnim != -1) {
                        fragmentActivity.overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
                    }
                    // If resultLauncher is null, the safe call skips the launch and no score comes
                    // back.
                    fragmentActivity.resultLauncher?.launch(intent, ActivityResultCallback<ActivityResult> { result ->
                        handleRatingResult(result.resultCode, result.data, onResult)
                    })
                }
                callback?.onArrival(postcard)
            }

            // The provider is read, but its value is not used.
            RouteType.PROVIDER -> postcard.provider

            // The destination is created through its no-argument constructor, and a Fragment
            // receives the extras as arguments. Any reflection failure is printed and swallowed.
            RouteType.BOARDCAST, RouteType.CONTENT_PROVIDER, RouteType.FRAGMENT -> {
                try {
                    val destination = postcard.destination
                    val constructor = destination.getConstructor()
                    val instance = constructor.newInstance()
                    if (instance is Fragment) {
                        instance.arguments = postcard.extras
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {}
        }
    }

    /**
     * Only RESULT_OK forwards a score. The Int extra "RATING_SCORE" defaults to 0 and is converted
     * to a Float, so 4 becomes 4.0f. A cancel leaves the bar unchanged.
     */
    private fun handleRatingResult(resultCode: Int, data: Intent?, onResult: (Float) -> Unit) {
        if (resultCode == Activity.RESULT_OK) {
            val score = data?.getIntExtra("RATING_SCORE", 0) ?: 0
            onResult(score.toFloat())
        }
    }

    /**
     * 判断记录首次提问并展示弹窗
     */
    fun checkFirstBountyAndShowDialog(context: FragmentActivity) {
        // Runs the request in a UI coroutine. Missing data maps both flags to -1, which never
        // matches the condition, so no dialog is shown.
        CoroutineUtil.instance.doUILaunch {
            val responseData = getHttpModel<HttpModel<AskCheckUserFirstAsk>>(BountyUrls.checkUserFirstAskUrl())
            if (responseData.isSuccessful) {
                val data = responseData.data?.data
                val isFirstAsk = data?.isFirstAsk ?: -1
                val isReceiveHelpCoupon = data?.isReceiveHelpCoupon ?: -1
                if (isFirstAsk == 1 && isReceiveHelpCoupon == 0) {
                    // 首次提问且未领取求助券
                    GetHelpTicketSucDialog(context).show()
                }
            }
        }
    }

    /**
     * Non-ticket values drop ".00" before the unit is appended. For example, "12.00" becomes "12"
     * plus the unit, while "12.50" stays as it is. replace removes every occurrence of ".00", not
     * just a trailing one.
     */
    fun getTicketText(ticket: String?, coin: String): String {
        return if (isHelpTicket(ticket)) {
            SpanUtils.getStringRes(R.string.question_detail_info_help_ticket)
        } else {
            val realPrice =
                coin.replace(".00", "") + SpanUtils.getStringRes(R.string.community_yuanbao)
            SpanUtils.getFormattedString(
                R.string.question_detail_info_question_value,
                realPrice
            )
        }
    }

    /**
     * Builds the same price text as getTicketText. needFormat wraps it in infoResId, whose default
     * is the resource getTicketText uses, and false returns the bare text.
     */
    fun getTicketLabel(
        ticket: String?,
        coin: String,
        needFormat: Boolean,
        @androidx.annotation.StringRes infoResId: Int = R.string.question_detail_info_question_value
    ): String {
        val realPrice = if (isHelpTicket(ticket)) {
            SpanUtils.getStringRes(R.string.question_detail_info_help_ticket)
        } else {
            coin.replace(".00", "") + SpanUtils.getStringRes(R.string.community_yuanbao)
        }
        return if (needFormat) {
            SpanUtils.getFormattedString(infoResId, realPrice)
        } else {
            realPrice
        }
    }

    fun setupRatingBar(context: FragmentActivity?, rootComment: QuestionCommentSingleData, vRatingBar: WeldaNoRatingBar) {
        // The bar is visible only when context is a QuestionDetailActivity whose view model
        // reports the asker. A null context or any other activity hides it.
        val isAsker = (context as? QuestionDetailActivity)?.getQuestionDetailViewModel()?.isAsker() == true
        vRatingBar.visibility = if (isAsker) View.VISIBLE else View.GONE
        // An unparsable or null rating counts as 0.
        var ratingScore = rootComment.rating?.toFloatOrNull() ?: 0f
        vRatingBar.setRating(ratingScore)
        // The lambda captures ratingScore, so a positive score returned from the evaluation stops
        // later clicks from reopening it. A returned 0 keeps the bar editable.
        TextViewUtils.setOnClick(vRatingBar) { _ ->
            val canEdit = ratingScore <= 0f
            if (canEdit && context != null) {
                openConsultEvaluation(context, rootComment) { score ->
                    ratingScore = score
                    vRatingBar.setRating(score)
                }
            }
        }
    }

    /**
     * Exact, case-sensitive match, so null and any other value give false.
     */
    fun isHelpTicket(ticket: String?): Boolean {
        return ticket == "help"
    }

    /**
     * 尝试显示评论评分提示
     */
    fun tryShowCommentTip(
        isTip: Boolean,
        vRecyclerView: RecyclerView,
        dataList: ArrayList<Any>
    ) {
        if (!isTip) return
        val firstCommentPosition = findFirstCommentIndex(dataList)
        if (firstCommentPosition == -1) return
        val firstCommentItem: QuestionCommentItemBean =
            dataList[firstCommentPosition] as? QuestionCommentItemBean ?: return
        // Locked comments, already evaluated comments and comment ids whose tip was shown before
        // all stop here.
        if (firstCommentItem.isNeedLockContent) return
        val evaluationId = firstCommentItem.rootComment.evaluateId
        if (evaluationId > 0) return /*如果已评价，不可更新*/
        val rootCommentData = firstCommentItem.rootComment
        val id = rootCommentData.id
        val isShowTipId = isCommentTipShown(id)
        if (!isShowTipId) return

        // The comment is marked before scrolling, so the tip is tried at most once per comment id,
        // even if the view is later not found.
        markCommentTipShown(id)

        val context = vRecyclerView.context
        val layoutManager = vRecyclerView.layoutManager ?: return

        // Scrolls first, then waits 200ms so the item has a chance to be laid out before
        // findViewByPosition. Position 1 is the alignment target.
        vRecyclerView.scrollToPosition(firstCommentPosition)
        vRecyclerView.postDelayed({
            scrollToRatingBar(layoutManager, firstCommentPosition, 1, vRecyclerView, context, firstCommentItem)
        }, 200)
    }

    /**
     * 设置求助券按钮的显示与点击
     */
    fun setupTicketBtn(
        needPayHint: Boolean,
        vBtn: TextView
    ) {
        // The listener is set even while the button is hidden. A click always opens the main page
        // from the button's own context.
        vBtn.visibility = when {
            needPayHint -> View.VISIBLE
            else -> View.GONE
        }
        TextViewUtils.setOnClick(vBtn) { _ ->
            CommunityIntentHelper.goYuanBaoMain(vBtn.context)
        }
    }
}
