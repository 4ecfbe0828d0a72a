/*
 * Binds one answer card in a question's detail list, filling in the root comment's avatar, text,
 * like, accept, reward and follow-up controls from a QuestionCommentItemBean. When the item has
 * replies and is expanded, it builds one child view per reply into a container, and that
 * container's tag holds the ViewHolder so reply clicks can find the current position. Card actions
 * go to the host through actionCallback as numeric codes, and reply taps go through replyCallback.
 * Both callbacks are read when a click happens, so the host may set them at any time after
 * construction.
 */
package com.velviria.bountycommunity.question.adapter

import user.UserSession
import analytics.Analytics
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import config.ApiClient
import binder.ItemBinder
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.QuestionCommentItemBean
import com.velviria.bountycommunity.bean.QuestionCommentSingleData
import com.velviria.bountycommunity.databinding.ItemQuestionDetailSingleAnswerBinding
import com.velviria.bountycommunity.databinding.ItemQuestionDetailSingleAnswerSingleReplyBinding
import com.velviria.bountycommunity.helpticket.HelpTicket
import com.velviria.bountycommunity.question.activity.QuestionDetailActivity
import api.BountyUrls
import app.imageloader.ImageLoaderHolder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.util.JsonUtils
import app.pay.ToastHelper
import app.resource.SpanUtils
import app.resource.setDrawableLeft
import app.resource.setOnClickLambda

/**
 * The activity is used for the inflater, image loading, navigation and toasts, and it is cast to
 * check for a help-ticket question.
 */
class QuestionDetailItemSingleCommentBinder(
    private val activity: Activity,
) : ItemBinder<QuestionCommentItemBean>() {

    private val inflater = LayoutInflater.from(activity)

    // 回调列表
    var actionCallback: ((Int, QuestionCommentItemBean, Int) -> Unit)? = null
    /**
     * Called with the answer, the reply that was tapped and the answer's current adapter position.
     * It is never called for the user's own replies.
     */
    var replyCallback: ((QuestionCommentItemBean, QuestionCommentSingleData, Int) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.item_question_detail_single_answer

    override fun onBindViewHolder(holder: RViewHolder, item: QuestionCommentItemBean) {
        val binding = ItemQuestionDetailSingleAnswerBinding.bind(holder.itemView)
        val rootComment = item.rootComment
        //1 头像
        ImageLoaderHolder.getInstance().loader?.loadImageInto(
            activity,
            rootComment.avatar,
            binding.ivAnswerAvatar,
            R.drawable.community_identity_user
        )
        binding.tvAnswerNickname.text = rootComment.nickname

        //3 内容
        binding.tvAnswerContent.text = rootComment.content
        //4 点赞
        binding.tvAnswerLike.text = rootComment.like.toString()
        //5 评论
        if ((activity as? QuestionDetailActivity)?.getQuestionDetailViewModel()?.isHelpTicket() == true) {
            binding.tvAnswerCommentCount.visibility = View.GONE
        } else {
            binding.tvAnswerCommentCount.visibility = View.VISIBLE
        }
        binding.tvAnswerCommentCount.text = rootComment.root_comment_count.toString()

        //6 时间
        binding.tvAnswerTime.text = rootComment.createdAt
        //7 回答列表,添加回答列表
        binding.llAnswerReplyList.removeAllViews()
        // 10展开讨论、收起讨论
        if (item.rootComment.root_comment_count > 0) {
            binding.vAnswerReplyToggle.visibility = View.VISIBLE
            // The toggle text and arrow reflect the item's own hide flag. With 3 replies and the
            // flag set, it shows the formatted "show" string with 3 and a down arrow, and no reply
            // views are built.
            if (item.isCurrentHideReplyComment) {
                binding.tvAnswerReplyToggle.text = SpanUtils.getFormattedString(
                    R.string.question_detail_answer_show_comment_reply,
                    item.rootComment.root_comment_count
                )
                // 加一个icon,箭头朝下
                binding.ivAnswerReplyArrow.setImageResource(R.drawable.question_detail_answer_comment_arrow_down)
                binding.vAnswerReplyL.visibility = View.GONE
            } else {
                binding.tvAnswerReplyToggle.text =
                    SpanUtils.getStringRes(R.string.question_detail_answer_hide_comment_reply)
                //7 回答列表
                binding.ivAnswerReplyArrow.setImageResource(R.drawable.question_detail_answer_comment_arrow_up)
                if (item.replyComment != null) {
                    // The container keeps the holder so each reply click can read the holder's
                    // position later, instead of the position captured at bind time.
                    binding.llAnswerReplyList.tag = holder
                    for (child in item.replyComment!!) {
                        val childView = createReplyView(item, child, holder.bindingAdapterPosition)
                        binding.llAnswerReplyList.addView(childView)
                    }
                }
                binding.vAnswerReplyL.visibility = View.VISIBLE
            }
        } else {
            binding.vAnswerReplyToggle.visibility = View.GONE
            binding.vAnswerReplyL.visibility = View.GONE
        }
        // 8点赞状态
        val likeState = rootComment.isLiked
        if (likeState) {
            val drawable = SpanUtils.getDrawableRes(R.drawable.question_answer_like_selected)
            drawable?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                binding.tvAnswerLike.setDrawableLeft(it)
            }
        } else {
            val drawable = SpanUtils.getDrawableRes(R.drawable.question_answer_like)
            drawable?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                binding.tvAnswerLike.setDrawableLeft(it)
            }
            // This line runs only in the not-liked branch.
            binding.tvAnswerLike.isEnabled = !rootComment.isLiked
        }

        //9 采纳状态,如果当前回答未采纳并且允许采纳，则显示采纳按钮
        if (rootComment.isAccepted || !rootComment.isShowAccept) {
            binding.tvAnswerAccept.visibility = View.GONE
            if (rootComment.isAccepted) {
                binding.ivAnswerAccepted.visibility = View.VISIBLE
                // accept_type 为 1 时显示普通采纳标识，否则显示平台采纳标识
                if(rootComment.accept_type == 1){
                    binding.ivAnswerAccepted.setImageResource(R.drawable.question_answer_accepted)
                }else{
                    binding.ivAnswerAccepted.setImageResource(R.drawable.question_answer_accepted_by_platfrom)
                }
            } else {
                binding.ivAnswerAccepted.visibility = View.GONE
            }
        } else {
            binding.tvAnswerAccept.visibility = View.VISIBLE
            binding.ivAnswerAccepted.visibility = View.GONE
        }

        // 11打赏，12评论追问，13私信追问
        if (rootComment.isShowReward) {
            binding.tvAnswerReward.visibility = View.VISIBLE
        } else {
            binding.tvAnswerReward.visibility = View.GONE
        }
        if (rootComment.isShowReply) {
            binding.tvAnswerReply.visibility = View.VISIBLE
        } else {
            binding.tvAnswerReply.visibility = View.GONE
        }
        if (rootComment.isShowProbe) {
            binding.tvAnswerProbe.visibility = View.VISIBLE
        } else {
            binding.tvAnswerProbe.visibility = View.GONE
        }
        // 内容加锁
        if (item.isNeedLockContent) {
            val params = binding.tvAnswerContent.layoutParams
            // 设置固定高度
            params.height = SpanUtils.dpToPxInt(100)
            binding.tvAnswerContent.layoutParams = params
            binding.vAnswerLockL.visibility = View.VISIBLE
            binding.llAnswerReplyList.visibility = View.GONE //锁定状态下不显示回复列表
        } else {
            // The height must be reset to WRAP_CONTENT because a recycled view may still carry the
            // 100dp height from a locked item.
            val params = binding.tvAnswerContent.layoutParams
            // 恢复自适应高度
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            binding.tvAnswerContent.layoutParams = params
            binding.vAnswerLockL.visibility = View.GONE
            binding.llAnswerReplyList.visibility = View.VISIBLE
        }

        // 点击事件
        binding.tvAnswerAccept.setOnClickLambda {
            // 采纳
            actionCallback?.invoke(0, item, holder.bindingAdapterPosition)
        }
        binding.tvAnswerReward.setOnClickLambda {
            // 打赏
            actionCallback?.invoke(1, item, holder.bindingAdapterPosition)
        }
        binding.tvAnswerReply.setOnClickLambda {
            // 评论追问
            actionCallback?.invoke(2, item, holder.bindingAdapterPosition)
        }

        binding.tvAnswerProbe.setOnClickLambda {
            // 追问 私信追问事件
            Analytics.onEvent("V114_chat_click|用户点击私聊", "追问")
            CommunityIntentHelper.goChatWithUser(activity, item.rootComment.user_id)
        }
        binding.tvAnswerLike.setOnClickLambda {
            // 点赞
            actionCallback?.invoke(3, item, holder.bindingAdapterPosition)
        }
        binding.vAnswerLockL.setOnClickLambda {
            // 点击锁定区域
            actionCallback?.invoke(4, item, holder.bindingAdapterPosition)
        }
        binding.vAnswerReplyToggle.setOnClickLambda {
            // 展开回复或者收起回复
            if (item.isCurrentHideReplyComment) {
                actionCallback?.invoke(5, item, holder.bindingAdapterPosition)
            } else {
                actionCallback?.invoke(6, item, holder.bindingAdapterPosition)
            }
        }

        // Picks the profile screen for a user id. A config value is fetched with a default that
        // enables the flag, so a missing key opens the teacher home. If the stored JSON lacks
        // timEnable, the parse falls back to false and the master center opens instead.
        val goDetailInvoke: ((String) -> Unit) = {
            // 检查im开关 然后查看用户详情
           val defaultTimEnable =  "{\"timEnable\":true}"
            val imEnableSetting = ApiClient.getInstance().getKey(BountyUrls.timKey,defaultTimEnable)
            val isOpenTim = JsonUtils.getBoolean(imEnableSetting,"timEnable",false)
            if(isOpenTim){
                CommunityIntentHelper.goTeacherHome(activity, it)
            }else{
                // Compares the tapped id with the signed-in user so the master center can tell
                // whether the profile is the user's own.
                val isMySelf = UserSession.getInstance().userId == it
                CommunityIntentHelper.goMasterCenter(activity, it,isMySelf)
            }

        }

        //点击头像和昵称进入用户详情
        binding.ivAnswerAvatar.setOnClickLambda {
            goDetailInvoke.invoke(item.rootComment.user_id)
        }
        binding.tvAnswerNickname.setOnClickLambda {
            goDetailInvoke.invoke(item.rootComment.user_id)
        }

        // If the activity is not a FragmentActivity, null is passed in its place.
        HelpTicket.setupRatingBar(activity as? FragmentActivity, rootComment, binding.QuestionDetailItemRatingBar)

    }

    /**
     * Builds one standalone reply row for the container. The position argument is only a fallback
     * for when the container's tag cannot be read.
     */
    private fun createReplyView(
        item: QuestionCommentItemBean,
        child: QuestionCommentSingleData,
        position: Int
    ): View {
        // The view is inflated with no parent, so the root's layout_ attributes from XML are not
        // applied. The row gets the LinearLayout's default params when it is added.
        val childBinding =
            ItemQuestionDetailSingleAnswerSingleReplyBinding.bind(
                inflater.inflate(
                    R.layout.item_question_detail_single_answer_single_reply,
                    null,
                    false
                )
            )

        ImageLoaderHolder.getInstance().loader?.loadImageInto(
            activity,
            child.avatar,
            childBinding.ivReplyAvatar,
            R.drawable.community_identity_user
        )
        childBinding.tvReplyNickname.text = child.nickname
        // The target nickname is shown only for replies to another reply. A missing reply object
        // leaves the text null while the view stays visible.
        if (child.isReplyComment) {
            childBinding.tvReplyTarget.visibility = View.VISIBLE
            childBinding.tvReplyTarget.text = child.reply?.nickname
        } else {
            childBinding.tvReplyTarget.visibility = View.GONE
        }
        if (child.isQuestionOwner) {
            childBinding.tvReplyOwner.visibility = View.VISIBLE
        } else {
            childBinding.tvReplyOwner.visibility = View.GONE
        }
        // The owner badge for the target is independent of the sender's badge, so both can show on
        // one row.
        if (child.reply?.isQuestionOwner == true) {
            childBinding.tvReplyTargetOwner.visibility = View.VISIBLE
        } else {
            childBinding.tvReplyTargetOwner.visibility = View.GONE
        }
        childBinding.tvReplyContent.text = child.content
        childBinding.tvReplyTime.text = child.createdAt
        childBinding.root.setOnClickLambda {
            // 回复评论
            if (child.user_id == UserSession.getInstance().getUserId()) {
                ToastHelper.showToastText(activity, "不能回复自己")
            } else {
                // 回复列表
                val currentPosition =
                    ((childBinding.root.parent as? View)?.tag as? RViewHolder)?.bindingAdapterPosition ?: position
                replyCallback?.invoke(item, child, currentPosition)
            }
        }
        return childBinding.root
    }

    companion object
}
