/*
 * Shows one community question as a RecyclerView of mixed items and sends each user action on it
 * to QuestionDetailViewModel. loadQuestionDetail fills the ordered items list that backs the
 * RAdapter. Most later changes edit entries of that list in place and notify only their positions.
 * Posting an answer or a reward reloads the whole list instead. The registered binders call back
 * into the internal handle* and showCommentReplyDialog methods, which open dialogs, call the view
 * model and then patch items. The question id is read from the intent's questionId extra, both in
 * initData and in onNewIntent.
 */
package com.velviria.bountycommunity.question.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels

import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.base.BaseCommunityActivity
import com.velviria.bountycommunity.bazi.bean.HePanPanInfoBean
import com.velviria.bountycommunity.bazi.bean.MingPanDataBean
import com.velviria.bountycommunity.bean.QuestionCommentItemBean
import com.velviria.bountycommunity.bean.QuestionCommentSingleData
import com.velviria.bountycommunity.bean.QuestionDetailArchiveInfoBean
import com.velviria.bountycommunity.bean.QuestionDetailHePanInfoBean
import com.velviria.bountycommunity.bean.QuestionDetailMasterAnswerListInfoBean
import com.velviria.bountycommunity.bean.QuestionDetailPaiPanInfoBean
import com.velviria.bountycommunity.bean.QuestionDetailQuestionInfoBean
import com.velviria.bountycommunity.databinding.ActivityQuestionDetailBinding
import com.velviria.bountycommunity.helpticket.HelpTicket
import com.velviria.bountycommunity.question.adapter.QuestionDetailItemSingleCommentBinder
import com.velviria.bountycommunity.question.adapter.QuestionFinishedTipItem
import com.velviria.bountycommunity.question.adapter.QuestionAnswerTitleItem
import com.velviria.bountycommunity.question.adapter.HePanArchiveInfoItem
import com.velviria.bountycommunity.question.adapter.HePanItem
import com.velviria.bountycommunity.question.adapter.NormalArchiveInfoItem
import com.velviria.bountycommunity.question.adapter.QuestionDetailPaiPanBinder
import com.velviria.bountycommunity.question.adapter.QuestionDetailInfoBinder
import com.velviria.bountycommunity.question.adapter.QuestionDetailArchiveBinder
import com.velviria.bountycommunity.question.dialog.QuestionAcceptAnswerDialog
import com.velviria.bountycommunity.question.dialog.QuestionAddCommentDialog
import com.velviria.bountycommunity.question.dialog.QuestionAddReplyDialog
import com.velviria.bountycommunity.question.dialog.QuestionAnswerVerifyTipDialog
import com.velviria.bountycommunity.question.dialog.QuestionRewardDialog
import com.velviria.bountycommunity.question.dialog.QuestionWatchOtherAnswerConfirmDialog
import com.velviria.bountycommunity.question.viewmodel.QuestionDetailViewModel
import com.velviria.bountycommunity.utils.CommunityPrefs
import com.velviria.bountycommunity.utils.StatusBarUtils
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import com.velviria.bountycommunity.yuanbao.dialog.ChangeIdentityDialog

import app.resource.SpanUtils
import app.resource.setOnClickLambda

import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter

import app.ui.util.showToast

import app.binding.adapters.RecyclerBindingAdapters

import user.UserSession

import analytics.Analytics

class QuestionDetailActivity :
    BaseCommunityActivity<ActivityQuestionDetailBinding>() {

    /**
     * Built on first use in showAddCommentDialog and reused after that. Its submit callback is
     * fixed when it is built.
     */
    private var addCommentDialog: QuestionAddCommentDialog? = null

    /**
     * Shared by showReplyDialog and showCommentReplyDialog. Whichever runs first builds it, and
     * both build the same post-then-refresh callback. Each call then sets a new reply target on
     * it.
     */
    private var addReplyDialog: QuestionAddReplyDialog? = null


    private val viewModel by viewModels<QuestionDetailViewModel>()
    /**
     * Gets its registrations in initRecyclerView. It renders items, and positions passed to
     * notifyItemChanged index into items.
     */
    private val adapter = RAdapter()

    /**
     * Backs the adapter. It holds beans of several unrelated types, so updates find entries by
     * type checks or by position.
     */
    private val items = ArrayList<Any>()

    /**
     * Set once in initRecyclerView. They are kept as fields and force-unwrapped at registration,
     * so they must be assigned before that step.
     */
    private var paiPanBinder: QuestionDetailPaiPanBinder? = null
    private var hePanBinder: HePanItem? = null


    /**
     * Gives the activity-scoped view model to code that holds a reference to this activity.
     */
    fun getQuestionDetailViewModel(): QuestionDetailViewModel {
        return viewModel
    }

    // 方法：获取本人八字排盘信息
    private fun fetchBaZiPanInfo(callback: (MingPanDataBean?) -> Unit) {
        // The loading indicator is dismissed whatever the result, and a null bean is still passed
        // on to the callback.
        showLoading()
        viewModel.getUserBaZiPaiPanInfo { bean ->
            dismissLoading()
            callback(bean)
        }
    }

    // 方法：获取本人八字合盘信息
    private fun fetchBaZiHePanInfo(callback: (HePanPanInfoBean?) -> Unit) {
        // Like fetchBaZiPanInfo: the loading indicator always closes and a null HePan result still
        // reaches the caller.
        showLoading()
        viewModel.getUserBaZiHePanInfo { info ->
            dismissLoading()
            callback(info)
        }
    }

    // 方法：获取本人紫微合盘信息
    private fun fetchElreVanHePanInfo() {
        // The ElreVan fetches show no loading. A null result leaves the item untouched, so any
        // earlier data stays.
        viewModel.getUserElreVanHePanInfo { info ->
            info?.let { data ->
                updateHePanInfo { hePanInfo -> hePanInfo.elreVanPanDataBean = data }
            }
        }
    }

    // 方法：获取本人紫微排盘信息
    private fun fetchElreVanPanInfo() {
        // A null bean is dropped here, so the PaiPan item keeps whatever ElreVan data it already
        // had.
        viewModel.getUserElreVanPaiPanInfo { bean ->
            bean?.let { data ->
                updatePaiPanInfo { paiPanInfo -> paiPanInfo.elreVanPanDataBean = data }
            }
        }
    }

    // 方法：更新单条评论信息
    private fun updateCommentItem(
        commentPosition: Int,
        updateAction: (QuestionCommentItemBean) -> Unit
    ) {
        // An out-of-range position does nothing. For example, position 5 with 5 items is skipped.
        // An in-range non-comment item is left unchanged but still gets notified.
        if (commentPosition >= 0 && commentPosition < items.size) {
            val item = items[commentPosition]
            if (item is QuestionCommentItemBean) {
                updateAction(item)
            }
            // Writes the same object back, since updateAction edited it in place. The notify is
            // what makes the row redraw.
            items[commentPosition] = item
            adapter.notifyItemChanged(commentPosition)
        }
    }

    //方法：更新合盘信息
    private fun updateHePanInfo(updateAction: (QuestionDetailHePanInfoBean) -> Unit) {
        // Applies updateAction to every HePan item in the list. Only the last match's index is
        // written back and notified, so a single HePan item is assumed.
        if (items.isNotEmpty()) {
            var findIndex = -1
            var targetItem: QuestionDetailHePanInfoBean? = null

            // 查找合盘信息项
            items.forEachIndexed { index, item ->
                if (item is QuestionDetailHePanInfoBean) {
                    findIndex = index
                    targetItem = item
                    updateAction(item)
                }
            }

            // 如果找到合盘信息项，更新UI
            targetItem?.let {
                items[findIndex] = it
                // Posting to the RecyclerView delays the notify to a later main-thread turn, after
                // the current callback returns.
                binding.rvQuestionDetail.post { adapter.notifyItemChanged(findIndex) }
            }
        }
    }

    //方法：更新排盘信息
    private fun updatePaiPanInfo(updateAction: (QuestionDetailPaiPanInfoBean) -> Unit) {
        // Same single-item search as updateHePanInfo, but for the PaiPan bean.
        if (items.isNotEmpty()) {
            var findIndex: Int = -1
            var targetItem: QuestionDetailPaiPanInfoBean? = null

            // 查找排盘信息项
            items.forEachIndexed { index, item ->
                if (item is QuestionDetailPaiPanInfoBean) {
                    findIndex = index
                    targetItem = item
                    updateAction(item)
                }
            }

            // 如果找到排盘信息项，更新UI
            targetItem?.let {
                items[findIndex] = it
                // The notify is deferred through post for the same reason as in updateHePanInfo.
                binding.rvQuestionDetail.post { adapter.notifyItemChanged(findIndex) }
            }
        }
    }

    // 方法：加载问题详情并处理成功和失败状态
    private fun loadQuestionDetail() {
        showLoading()
        // The loading indicator is dismissed only inside the non-null branch.
        viewModel.getQuestionDetailData { list ->
            if (list != null) {
                dismissLoading()
                // An empty list shows the network-error toast but still goes through the steps
                // below. The list is then cleared and the UI refreshed with no items.
                if (list.isEmpty()) {
                    showToast(getString(R.string.oms_mmc_network_error))
                }
                items.clear()
                items.addAll(list)
                // The adapter is handed the items list itself, so the in-place edits elsewhere in
                // this class act on what it displays.
                adapter.refreshList(items, null)
                refreshCollectIcon()
                // Runs before the asker check below, which can then hide the bottom layout that
                // refreshBottomLayout set visible.
                refreshBottomLayout()
                //问题为我的提问，并且还没有人为我的问题提出回复
                if (viewModel.isAskerWithoutAnswers()) {
                    binding.vQuestionDetailBottomL.visibility = View.GONE
                    binding.tvQuestionDetailInviteAnswer.visibility = View.VISIBLE
                    //去邀约回答点击事件
                    binding.tvQuestionDetailInviteAnswer.setOnClickLambda { viewModel.inviteAnswer(this) }
                    // Adds 80dp of bottom spacing per item, on top of the 15dp decoration from
                    // initRecyclerView, so the list clears the invite button.
                    RecyclerBindingAdapters.bindItemDecoration(
                        binding.rvQuestionDetail,
                        ItemDecoration(0, 0, 0, SpanUtils.dpToPxInt(80), "linear_vertical_type", 0)
                    )
                }
                // Passes the freshly loaded items so the tip can be placed against the current
                // list.
                HelpTicket.tryShowCommentTip(viewModel.isAsker(), binding.rvQuestionDetail, items)

            }
        }
    }


    // 方法：刷新底部操作按钮状态
    private fun refreshBottomLayout() {
        // Picks which bottom controls show from the view model's answer status. A status not
        // listed here leaves the views as they were.
        when (viewModel.getAnswerStatus()) {
            998 -> {
                binding.vQuestionDetailBottomL.visibility = View.VISIBLE
                binding.tvQuestionDetailAnswer.visibility = View.GONE
                binding.tvQuestionDetailBottomTip.visibility = View.VISIBLE
                binding.tvQuestionDetailBottomTip.text = SpanUtils.getStringRes(R.string.question_detail_question_finished_tip)
            }

            2 -> {
                binding.vQuestionDetailBottomL.visibility = View.VISIBLE
                binding.tvQuestionDetailAnswer.visibility = View.VISIBLE
                binding.tvQuestionDetailBottomTip.visibility = View.GONE

            }

            1 -> {
                // For status 1 the bar depends on the stored community identity. Identity 1 sees
                // the tip text, and any other identity hides the bar.
                if (CommunityPrefs.getCurrentCommunityIdentity() == 1) {

                    binding.vQuestionDetailBottomL.visibility = View.VISIBLE
                    binding.tvQuestionDetailAnswer.visibility = View.GONE
                    binding.tvQuestionDetailBottomTip.visibility = View.VISIBLE
                    binding.tvQuestionDetailBottomTip.text = SpanUtils.getStringRes(R.string.question_detail_watched_other_comment_tip)
                } else {
                    binding.vQuestionDetailBottomL.visibility = View.GONE
                }
            }

            3 -> {
                binding.vQuestionDetailBottomL.visibility = View.VISIBLE
                binding.tvQuestionDetailAnswer.visibility = View.GONE
                binding.tvQuestionDetailBottomTip.visibility = View.VISIBLE
                binding.tvQuestionDetailBottomTip.text = SpanUtils.getStringRes(R.string.question_detail_watched_max_answer_tip)
            }


            // Statuses 0 and 2 show the same layout: the bar and the answer button, with no tip.
            0 -> {
                binding.vQuestionDetailBottomL.visibility = View.VISIBLE
                binding.tvQuestionDetailAnswer.visibility = View.VISIBLE
                binding.tvQuestionDetailBottomTip.visibility = View.GONE
            }
            4->{

                binding.vQuestionDetailBottomL.visibility = View.GONE
            }
        }
    }


    // 方法：检查评论权限，决定显示认证提示还是评论框
    private fun checkAndShowAddComment() {

        // Askers cannot answer their own question. If questionInfo is null, this compares null
        // with the session user id.
        val questionInfo = viewModel.getQuestionInfo()
        if (questionInfo?.askerUserId == UserSession.getInstance().userId) {
            showToast(SpanUtils.getStringRes(R.string.question_detail_can_not_reply_self))
            return
        }

        // Identity 0 goes to the verification tip flow, which may still open the comment dialog.
        // Every other identity opens the comment dialog directly.
        if (CommunityPrefs.getCurrentCommunityIdentity() == 0) {
            showVerifyTipDialog()
        } else {
            showAddCommentDialog()
        }
    }


    internal fun handleCommentAction(
        actionType: Int,
        commentItem: QuestionCommentItemBean,
        commentPosition: Int,
    ) {
        // The action code from the comment binder selects one handler. 0 is accept, 1 reward, 2
        // direct reply, 3 like, 4 watch-other confirm, and 5 and 6 expand and collapse replies.
        // Other codes are ignored.
        when (actionType) {
            0 -> {
                showAcceptAnswerDialog(commentItem, commentPosition)
            }

            1 -> {
                showRewardAnswerDialog(commentItem)

            }

            2 -> {
                showReplyDialog(commentItem, commentPosition)
            }

            3 -> {
                handleLikeComment(commentItem, commentPosition)
            }

            4 -> {
                showWatchOtherAnswerConfirmDialog()
            }

            5 -> {
                handleCommentReplyToggle(true, commentItem, commentPosition)
            }

            6 -> {
                handleCommentReplyToggle(false, commentItem, commentPosition)
            }
        }
    }

    /**
     * 处理合盘排盘图表显示/隐藏状态
     */
    internal fun handleHePanShowOrHide(show: Boolean) {
        // The BaZi and ElreVan requests run independently and may finish in either order. isShowPan
        // is set only in the BaZi callback, even when its data is null.
        if (show) {
            // 显示八字合盘
            fetchBaZiHePanInfo { hePanInfo ->
                updateHePanInfo { hePan ->
                    hePan.baZiPanDataBean = hePanInfo
                    // Set in the BaZi callback even when hePanInfo is null, so the chart can show
                    // with no BaZi data. The ElreVan request below runs on its own and may finish
                    // in either order.
                    hePan.showPaiPanNow = true
                }
            }

            // 显示紫微合盘
            fetchElreVanHePanInfo()
        } else {
            // 隐藏合盘
            updateHePanInfo { hePan -> hePan.showPaiPanNow = false }
        }
    }

    /**
     * 处理显示/隐藏紫微排盘或八字排盘
     */
    internal fun handlePaiPanShowOrHide(show: Boolean) {
        // Mirrors handleHePanShowOrHide for the PaiPan item: BaZi data and the show flag arrive
        // together, and ElreVan data is filled in separately.
        if (show) {
            // 显示八字排盘
            fetchBaZiPanInfo { panInfo ->
                updatePaiPanInfo { paiPan ->
                    paiPan.baZiPanDataBean = panInfo
                    // Set even when panInfo is null, because fetchBaZiPanInfo always calls back.
                    paiPan.showPaiPanNow = true
                }
            }

            // 显示紫微排盘

            fetchElreVanPanInfo()
        } else {
            // 隐藏排盘
            updatePaiPanInfo { paiPan -> paiPan.showPaiPanNow = false }
        }
    }

    /**
     * Only the flag changes. The BaZi and ElreVan data already stored on the item stay as they
     * were.
     */
    internal fun handleHePanTypeChange(isBaZi: Boolean) {
        // 标记是否使用八字类型
        updateHePanInfo { hePan -> hePan.showBaZi = isBaZi }
    }

    // 处理点赞
    private fun handleLikeComment(
        commentItem: QuestionCommentItemBean,
        commentPosition: Int,
    ) {
        showLoading()
        // On success the comment is marked supported locally without a reload. Nothing here ever
        // sets is_support back to 0.
        viewModel.supportComment(commentItem.rootComment.id) { success, message ->
            dismissLoading()
            if (success) {
                updateCommentItem(commentPosition) { it.rootComment.is_support = 1 }
            } else {
                // A failure with no message shows a toast with empty text.
                showToast(message ?: "")
            }
        }
    }

    /**
     * 处理排盘页面类型变化
     */
    internal fun handlePaiPanTypeChange(isBaZi: Boolean) {
        // Switches which chart the PaiPan item shows without fetching anything.
        updatePaiPanInfo { paiPan -> paiPan.showBaZi = isBaZi }
    }

    // 处理评论追问展开/收起
    private fun handleCommentReplyToggle(
        show: Boolean,
        commentItem: QuestionCommentItemBean,
        commentPosition: Int,
    ) {
        if (show) {
            // 定义本地函数处理展开追问的逻辑
            val updateWithReplies: (List<QuestionCommentSingleData>?) -> Unit = { replies ->
                updateCommentItem(commentPosition) {
                    it.replyComment = replies
                    it.isShowReply = true
                }
            }

            // Replies already cached on the item are reused. Only the first expand of a comment
            // asks the view model for them.
            if (commentItem.replyComment != null) {
                updateWithReplies(commentItem.replyComment)
            } else {
                showLoading()
                viewModel.getCommentReplyData(commentItem.rootComment.id) { replyData ->
                    dismissLoading()
                    // If the fetch returns null, replyComment becomes null and isShowReply still
                    // turns true. The next expand then fetches again.
                    updateWithReplies(replyData?.replyComment)
                }
            }
        } else {
            // Collapsing keeps the cached replies, so expanding again needs no request.
            updateCommentItem(commentPosition) { it.isShowReply = false }
        }
    }


    // 显示验收答案对话框
    private fun showAcceptAnswerDialog(
        commentItem: QuestionCommentItemBean,
        commentPosition: Int,
    ) {
        // The dialog's confirm callback calls viewModel.deleteComment with this comment's id. On
        // success it updates the list locally instead of reloading.
        val dialog = QuestionAcceptAnswerDialog(this, {
            showLoading()
            viewModel.deleteComment(
                commentItem.rootComment.id
            ) { success, message ->
                dismissLoading()
                if (success) {
                    markAcceptedAnswer(commentPosition)
                } else {
                    showToast(message ?: "")
                }
            }
        })
        dialog.show()
    }

    // 显示认证提示对话框
    private fun showVerifyTipDialog() {
        // 请求教师认证状态
        YuanBaoRepository.getTeacherCertified { data, error ->
            if (data?.isGotCertified == true) {
                ChangeIdentityDialog(this, {}).show()
            } else {
                // 认证状态接口调用失败或未认证
                val dialog = QuestionAnswerVerifyTipDialog(this, { showAddCommentDialog() })
                dialog.show()
            }
        }
    }

    // 显示添加评论对话框
    private fun showAddCommentDialog() {
        if (addCommentDialog == null) {
            // The minimum word count comes from the question and is 200 when the question info or
            // its value is null. It is captured when the dialog is first built, so later loads do
            // not change it.
            addCommentDialog = QuestionAddCommentDialog(this, viewModel.getQuestionInfo()?.minWordNumber ?: 200, {
                showLoading()



                // Logs the answer event with a label chosen by whether the question uses a help
                // ticket.
                Analytics.onEvent("V114_questions_reply|\u56de\u7b54\u63d0\u95ee\u7684\u4eba\u6570",
                    if (viewModel.isHelpTicket()) "\u6c42\u52a9\u5238" else "\u666e\u901a\u5143\u5b9d")

                viewModel.postComment(it) { success, message ->
                    dismissLoading()
                    if (success) {
                        // A posted answer can change several items and the bottom bar, so the
                        // whole detail is reloaded.
                        loadQuestionDetail()
                    } else {
                        showToast(message ?: "")
                    }
                }
            })
        }
        addCommentDialog?.showDialog()
    }

    internal fun showCommentReplyDialog(
        commentItem: QuestionCommentItemBean,
        replyTarget: QuestionCommentSingleData,
        listPosition: Int,
    ) {
        if (addReplyDialog == null) {
            // The dialog hands back the root comment id and the list position it was given. After
            // a successful post, only that comment's replies are refetched and patched in at that
            // position.
            addReplyDialog = QuestionAddReplyDialog(this) { replyContent, rootCommentId, commentId, position ->
                showLoading()
                viewModel.postComment(
                    replyContent, commentId
                ) { success, message ->
                    dismissLoading()
                    if (success) {
                        // This refetch does not toggle the loading indicator. A null result clears
                        // the cached replies.
                        viewModel.getCommentReplyData(rootCommentId) { replyData ->
                            updateCommentItem(position) { it.replyComment = replyData?.replyComment }
                        }
                    } else {
                        showToast(message ?: "")
                    }
                }
            }
        }
        // Replying to a specific reply inside a thread: the target is set on the shared dialog
        // before it is shown.
        addReplyDialog?.setReplyTarget(commentItem, replyTarget, listPosition)
        addReplyDialog?.show()
    }

    // 显示回复对话框
    private fun showReplyDialog(
        commentItem: QuestionCommentItemBean,
        position: Int,
    ) {
        if (addReplyDialog == null) {
            //直接回复
            addReplyDialog = QuestionAddReplyDialog(this) { replyContent, rootCommentId, commentId, replyPosition ->
                showLoading()

                viewModel.postComment(
                    replyContent, commentId
                ) { success, message ->
                    dismissLoading()
                    if (success) {
                        viewModel.getCommentReplyData(rootCommentId) { replyData ->
                            updateCommentItem(replyPosition) { it.replyComment = replyData?.replyComment }
                        }
                    } else {
                        showToast(message ?: "")
                    }
                }
            }
        }
        // A direct reply targets the root comment itself rather than a reply within it.
        addReplyDialog?.setDirectReplyTarget(commentItem.rootComment, position)
        addReplyDialog?.show()
    }

    private fun showRewardAnswerDialog(
        commentItem: QuestionCommentItemBean,
    ) {
        // The dialog passes the chosen reward value as it. The view model gets this activity, the
        // comment id and that value.
        val dialog = QuestionRewardDialog(this, {
            showLoading()
            viewModel.rewardAnswer(
                this, commentItem.rootComment.id,
                it
            ) { success, message ->
                dismissLoading()
                if (success) {
                    // A successful reward reloads everything, since it can change the status, the
                    // bottom bar and comment states.
                    loadQuestionDetail()
                } else {
                    showToast(message ?: "")
                }
            }
        })
        dialog.show()
    }


    // 标记某条评论为已验收答案并更新UI
    private fun markAcceptedAnswer(position: Int) {
        // replyIndex counts every item, not only comments, so it matches the adapter position
        // given by handleCommentAction. For example, with items [question, title, comment,
        // comment] and position 3, the second comment is accepted.
        var replyIndex = 0
        items.forEach { item ->
            if (item is QuestionCommentItemBean) {
                if (replyIndex == position) {
                    item.rootComment.is_accept = 1
                }
                //关闭所有评论的验收按钮
                item.rootComment.acceptButton = "close"
                adapter.notifyItemChanged(replyIndex)
            }
            replyIndex++
        }
    }

    // 显示查看他人答案确认对话框
    private fun showWatchOtherAnswerConfirmDialog() {
        val dialog = QuestionWatchOtherAnswerConfirmDialog(this, {
            // Confirming refreshes the question status, then reloads the detail whatever the
            // result. Declining goes to the answer flow.
            if (it) {

                showLoading()
                viewModel.fetchQuestionStatus { _, _ ->
                    dismissLoading()
                    loadQuestionDetail()
                }
            } else {
                // Here only identity 1 goes straight to the comment dialog, which differs from
                // checkAndShowAddComment, where any non-zero identity does.
                if (CommunityPrefs.getCurrentCommunityIdentity() == 1) {
                    showAddCommentDialog()
                } else {
                    showVerifyTipDialog()
                }
            }

        })
        dialog.show()
    }

    // 初始化子视图和事件处理
    private fun initOtherViews() {
        binding.tvQuestionDetailAnswer.setOnClickLambda {
            checkAndShowAddComment()
        }

        // 标题栏的点击事件
        val topImageView = binding.vQuestionDetailTopBar.findViewById<ImageView>(R.id.QuestionDetailIvTopCollect)

        // Toggles the collect state through the view model. The icon is redrawn from
        // viewModel.isCollected() whatever the result.
        topImageView.setOnClickLambda {
            showLoading()
            viewModel.handleCollectStatusChange { _, _ ->
                dismissLoading()
                refreshCollectIcon()
            }
        }

    }

    override fun inflateBinding(): ActivityQuestionDetailBinding {
        return ActivityQuestionDetailBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        initRecyclerView()
        initOtherViews()
    }

    // 初始化列表并注册各个数据类型的绑定器
    private fun initRecyclerView() {
        // 初始化绑定控制器
        paiPanBinder = QuestionDetailPaiPanBinder(
            PaiPanShowOrHideRef(this),
            PaiPanTypeChangeRef(this)
        )

        // Both chart binders get wrapper objects built from this activity. Through them, show/hide
        // and type-change events reach the internal handle* methods.
        hePanBinder = HePanItem(
            HePanShowOrHideRef(this),
            HePanTypeChangeRef(this)
        )

        QuestionDetailItemSingleCommentBinder(this).apply {
            // The comment binder is given menu and reply-dialog wrappers built from this activity.
            // They lead to handleCommentAction and showCommentReplyDialog.
            actionCallback = CommentMenuClickRef(this@QuestionDetailActivity)
            replyCallback = CommentReplyDialogRef(this@QuestionDetailActivity)
        }.let { binder ->
            adapter.register(QuestionDetailArchiveInfoBean::class.java)
                .to(
                    NormalArchiveInfoItem(this),
                    HePanArchiveInfoItem(),
                    QuestionDetailArchiveBinder()
                )
                .withLinker { _, item -> item.type }

            adapter.register(QuestionDetailQuestionInfoBean::class.java, QuestionDetailInfoBinder())
            adapter.register(QuestionDetailPaiPanInfoBean::class.java, paiPanBinder!!)
            adapter.register(QuestionDetailHePanInfoBean::class.java, hePanBinder!!)
            adapter.register(QuestionDetailMasterAnswerListInfoBean::class.java, QuestionAnswerTitleItem())
            adapter.register(QuestionCommentItemBean::class.java, binder)
            // Plain String entries in items are drawn as the finished-question tip.
            adapter.register(String::class.java, QuestionFinishedTipItem())

            binding.rvQuestionDetail.adapter = adapter
            // Adds 15dp spacing below each item. loadQuestionDetail can add an extra 80dp
            // decoration.
            binding.rvQuestionDetail.addItemDecoration(
                ItemDecoration(0, 0, 0, SpanUtils.dpToPxInt(15), "linear_vertical_type", 0)
            )
        }
    }

    override fun loadData() {
        // Fetches the detail for whatever ask id the view model currently holds.
        super.loadData()
        loadQuestionDetail()
    }

    override fun initData() {
        super.initData()
        // 设置状态栏
        StatusBarUtils.apply(this)
        // 获取传入ID
        viewModel.setAskId(intent.getStringExtra("questionId"))

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent for a reused activity switches the question id and reloads. Reply targets
        // from the previous question stay on the cached dialogs until they are set again.
        viewModel.setAskId(intent.getStringExtra("questionId"))
        loadData()
    }

    private fun refreshCollectIcon() {

        val topImageView = binding.vQuestionDetailTopBar.findViewById<ImageView>(R.id.QuestionDetailIvTopCollect)

        // Looks up the top-bar image by id each time and picks the selected or normal drawable
        // from the view model's collect state.
        if (viewModel.isCollected()) {
            topImageView.setImageResource(R.drawable.question_detail_ic_collect_selected)
        } else {
            topImageView.setImageResource(R.drawable.question_detail_ic_collect_normal)
        }
    }
}
