package com.velviria.bountycommunity.question.adapter

import user.UserSession
import analytics.Analytics as EventTracker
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
import config.HostConfig
import app.imageloader.ImageLoaderHolder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.util.JsonUtils
import app.pay.ToastHelper
import app.resource.SpanUtils
import app.resource.setDrawableLeft
import utils.throttleClicks

/**
 * Binds one root answer with its nested replies. The first Int of actionCallback is an action
 * code: 0 accept, 1 reward, 2 comment follow-up, 3 like, 4 locked area, 5 expand replies, 6
 * collapse replies.
 */
class QuestionDetailItemSingleCommentBinder(
    private val activity: Activity,
) : ItemBinder<QuestionCommentItemBean>() {

    private val inflater = LayoutInflater.from(activity)

    // 回调列表
    var actionCallback: ((Int, QuestionCommentItemBean, Int) -> Unit)? = null
    var replyCallback: ((QuestionCommentItemBean, QuestionCommentSingleData, Int) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.item_question_detail_single_answer

    override fun onBindViewHolder(holder: RViewHolder, item: QuestionCommentItemBean) {
        // Views are recycled, so every branch below sets both visibility states; a branch that set
        // only one would leak state from a previously bound item.
        val binding = ItemQuestionDetailSingleAnswerBinding.bind(holder.itemView)
        val rootComment = item.rootComment
        //1 头像
        ImageLoaderHolder.getInstance().loader?.loadImageInto(
            activity,
            rootComment.avatar,
            binding.d,
            R.drawable.community_identity_user
        )
        binding.t.text = rootComment.nickname

        //3 内容
        binding.n.text = rootComment.content
        //4 点赞
        binding.o.text = rootComment.like.toString()
        //5 评论
        if ((activity as? QuestionDetailActivity)?.getQuestionDetailViewModel()?.isHelpTicket() == true) {
            binding.l.visibility = View.GONE
        } else {
            binding.l.visibility = View.VISIBLE
        }
        binding.l.text = rootComment.root_comment_count.toString()

        //6 时间
        binding.s.text = rootComment.createdAt
        //7 回答列表,添加回答列表
        binding.i.removeAllViews()
        // 10展开讨论、收起讨论
        if (item.rootComment.root_comment_count > 0) {
            binding.j.visibility = View.VISIBLE
            // When replies are hidden, the label shows the reply count and no rows are created.
            if (item.isCurrentHideReplyComment) {
                binding.r.text = SpanUtils.getFormattedString(
                    R.string.question_detail_answer_show_comment_reply,
                    item.rootComment.root_comment_count
                )
                // 加一个icon,箭头朝下
                binding.e.setImageResource(R.drawable.question_detail_answer_comment_arrow_down)
                binding.f.visibility = View.GONE
            } else {
                binding.r.text =
                    SpanUtils.getStringRes(R.string.question_detail_answer_hide_comment_reply)
                //7 回答列表
                binding.e.setImageResource(R.drawable.question_detail_answer_comment_arrow_up)
                // If the count is above zero but replyComment is null, the expanded area shows
                // with no rows.
                if (item.replyComment != null) {
                    for (child in item.replyComment!!) {
                        // Reply rows are rebuilt on every bind after the container is cleared. The
                        // position passed here is read at bind time, while the click handlers
                        // below read bindingAdapterPosition when tapped.
                        val childView = createReplyView(item, child, holder.bindingAdapterPosition)
                        binding.i.addView(childView)
                    }
                }
                binding.f.visibility = View.VISIBLE
            }
        } else {
            binding.j.visibility = View.GONE
            binding.f.visibility = View.GONE
        }
        // 8点赞状态
        val likeState = rootComment.isLiked
        if (likeState) {
            val drawable = SpanUtils.getDrawableRes(R.drawable.question_answer_like_selected)
            drawable?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                binding.o.setDrawableLeft(it)
            }
        } else {
            val drawable = SpanUtils.getDrawableRes(R.drawable.question_answer_like)
            drawable?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                binding.o.setDrawableLeft(it)
            }
            binding.o.isEnabled = !rootComment.isLiked
        }

        //9 采纳状态,如果当前回答未采纳并且允许采纳，则显示采纳按钮
        if (rootComment.isAccepted || !rootComment.isShowAccept) {
            binding.k.visibility = View.GONE
            if (rootComment.isAccepted) {
                binding.c.visibility = View.VISIBLE
                // accept_type 为 1 时显示普通采纳标识，否则显示平台采纳标识
                if(rootComment.accept_type == 1){
                    binding.c.setImageResource(R.drawable.question_answer_accepted)
                }else{
                    binding.c.setImageResource(R.drawable.question_answer_accepted_by_platfrom)
                }
            } else {
                binding.c.visibility = View.GONE
            }
        } else {
            binding.k.visibility = View.VISIBLE
        }

        // 11打赏，12评论追问，13私信追问
        if (rootComment.isShowReward) {
            binding.q.visibility = View.VISIBLE
        } else {
            binding.q.visibility = View.GONE
        }
        if (rootComment.isShowReply) {
            binding.p.visibility = View.VISIBLE
        } else {
            binding.p.visibility = View.GONE
        }
        if (rootComment.isShowProbe) {
            binding.m.visibility = View.VISIBLE
        } else {
            binding.m.visibility = View.GONE
        }
        // 内容加锁
        if (item.isNeedLockContent) {
            val params = binding.n.layoutParams
            // 设置固定高度
            params.height = SpanUtils.dpToPxInt(100)
            binding.n.layoutParams = params
            binding.g.visibility = View.VISIBLE
            binding.i.visibility = View.GONE //锁定状态下不显示回复列表
        } else {
            val params = binding.n.layoutParams
            // 恢复自适应高度
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            binding.n.layoutParams = params
            binding.g.visibility = View.GONE
            binding.i.visibility = View.VISIBLE
        }

        // 点击事件
        binding.k.throttleClicks {
            // 采纳
            actionCallback?.invoke(0, item, holder.bindingAdapterPosition)
        }
        binding.q.throttleClicks {
            // 打赏
            actionCallback?.invoke(1, item, holder.bindingAdapterPosition)
        }
        binding.p.throttleClicks {
            // 评论追问
            actionCallback?.invoke(2, item, holder.bindingAdapterPosition)
        }

        binding.m.throttleClicks {
            // 追问 私信追问事件
            EventTracker.onEvent("V114_chat_click|用户点击私聊", "追问")
            CommunityIntentHelper.goChatWithUser(activity, item.rootComment.user_id)
        }
        binding.o.throttleClicks {
            // 点赞
            actionCallback?.invoke(3, item, holder.bindingAdapterPosition)
        }
        binding.g.throttleClicks {
            // 点击锁定区域
            actionCallback?.invoke(4, item, holder.bindingAdapterPosition)
        }
        binding.j.throttleClicks {
            // 展开回复或者收起回复
            if (item.isCurrentHideReplyComment) {
                actionCallback?.invoke(5, item, holder.bindingAdapterPosition)
            } else {
                actionCallback?.invoke(6, item, holder.bindingAdapterPosition)
            }
        }

        // The default passed to getKey has the switch on, so with no stored value the teacher home
        // page opens. The false fallback is used only when the flag can't be read from the string.
        val goDetailInvoke: ((String) -> Unit) = {
            // 检查im开关 然后查看用户详情
           val defaultTimEnable =  "{\"timEnable\":true}"
            val imEnableSetting = ApiClient.getInstance().getKey(HostConfig.timKey,defaultTimEnable)
            val isOpenTim = JsonUtils.getBoolean(imEnableSetting,"timEnable",false)
            if(isOpenTim){
                CommunityIntentHelper.goTeacherHome(activity, it)
            }else{
                // Compared with the logged-in user so the master center can open in self mode.
                val isMySelf = UserSession.getInstance().userId == it
                CommunityIntentHelper.goMasterCenter(activity, it,isMySelf)
            }

        }

        //点击头像和昵称进入用户详情
        binding.d.throttleClicks {
            goDetailInvoke.invoke(item.rootComment.user_id)
        }
        binding.t.throttleClicks {
            goDetailInvoke.invoke(item.rootComment.user_id)
        }

        // Passes null when the activity is not a FragmentActivity.
        HelpTicket.setupRatingBar(activity as? FragmentActivity, rootComment, binding.b)

    }

    private fun createReplyView(
        item: QuestionCommentItemBean,
        child: QuestionCommentSingleData,
        position: Int
    ): View {
        // Inflated with no parent, so the root's layout_ attributes don't become layout params;
        // addView gives the row the container's default params.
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
            childBinding.b,
            R.drawable.community_identity_user
        )
        childBinding.h.text = child.nickname
        if (child.isReplyComment) {
            childBinding.f.visibility = View.VISIBLE
            childBinding.f.text = child.reply?.nickname
        } else {
            childBinding.f.visibility = View.GONE
        }
        if (child.isQuestionOwner) {
            childBinding.e.visibility = View.VISIBLE
        } else {
            childBinding.e.visibility = View.GONE
        }
        // A null reply target hides this view, the same as a target who isn't the question owner.
        if (child.reply?.isQuestionOwner == true) {
            childBinding.d.visibility = View.VISIBLE
        } else {
            childBinding.d.visibility = View.GONE
        }
        childBinding.c.text = child.content
        childBinding.g.text = child.createdAt
        childBinding.root.throttleClicks {
            // 回复评论
            if (child.user_id == UserSession.getInstance().getUserId()) {
                ToastHelper.showToastText(activity, "不能回复自己")
            } else {
                // 回复列表
                replyCallback?.invoke(item, child, position)
            }
        }
        return childBinding.root
    }

    companion object
}
