/*
 * Binds a master-style question row. It shares the ask row's content highlighting and its
 * login-guarded detail tap, and adds a pinned tag and a status badge. bind forwards to the
 * companion bindAskMaster, so the binding can be reused through a generic ViewDataBinding. The
 * badge has three states, each with its own text, color and background: bounty with a help-ticket
 * label, bounty otherwise, and expired for every other item.
 */
package com.velviria.bountycommunity.question.adapter

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.ViewDataBinding
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyQuestionAskBean
import com.velviria.bountycommunity.databinding.ItemBountyQuestionAskMasterBinding
import com.velviria.bountycommunity.helpticket.HelpTicket
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem
import user.UserSession

/**
 * 人人筹问题大师问大家 [item]
 * @ClassName: com.velviria.bountycommunity.question.adapter.BountyQuestionItemAskMasterBinder.kt
 * @Description: 人人筹问题item
 */
open class BountyQuestionItemAskMasterBinder(private val activity: Activity) :
    BaseBindingItem<BountyQuestionAskBean, ItemBountyQuestionAskMasterBinding>() {
    /**
     * item需要布局资源
     */
    override fun getLayoutId(): Int = R.layout.item_bounty_question_ask_master

    /**
     * 绑定viewHolder
     * @param binding 布局item绑定类
     * @param item    item实体类
     * @param holder  Holder
     */
    override fun bind(binding: ItemBountyQuestionAskMasterBinding?, item: BountyQuestionAskBean, holder: RViewHolder) {
        bindAskMaster(activity, binding, item, holder)
    }

    companion object {

        /**
         * 人人筹问题大师问大家 [item]
         */
        fun bindAskMaster(activity: Activity, binding: ViewDataBinding?, item: BountyQuestionAskBean, holder: RViewHolder) {
            // If the binding is null or belongs to another layout, the method returns without
            // binding anything.
            val askMasterBinding = binding as? ItemBountyQuestionAskMasterBinding ?: return
            askMasterBinding.setActivity(activity)
            askMasterBinding.setItem(item)
            askMasterBinding.setIdentityIcon(R.drawable.community_identity_user)
            // is_top is compared as the string "1"; any other value, including "0", hides the tag.
            if (item.is_top == "1") {
                askMasterBinding.topTag.visibility = View.VISIBLE
            } else {
                askMasterBinding.topTag.visibility = View.GONE
            }
            val spannableStringBuilderContent = SpannableString(item.content)
            val start = 0
            val end: Int
            // Same rule as the ask row: if "# " occurs anywhere, characters 0 to 2 are colored.
            // For example, "Hi# there" colors "Hi", and a match guarantees at least two
            // characters.
            if (item.content.contains("# ")) {
                end = 2
                spannableStringBuilderContent.setSpan(
                    ForegroundColorSpan(Color.parseColor("#D66E02")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            askMasterBinding.contentText.text = spannableStringBuilderContent
            // Both bounty states share white text and the available background; only the text
            // differs, chosen by whether the label is a help ticket.
            if (item.getIsBounty()) {
                if (HelpTicket.isHelpTicket(item.label)) {
                    askMasterBinding.statusText.text = SpanUtils.getStringRes(R.string.question_detail_info_status_help)
                } else {
                    askMasterBinding.statusText.text = SpanUtils.getStringRes(R.string.question_detail_info_status_available)
                }
                askMasterBinding.statusText.setTextColor(SpanUtils.getColorRes(oms.mmc.R.color.oms_mmc_white))
                askMasterBinding.statusText.setBackgroundResource(R.drawable.question_status_available_bg)
            } else {
                // Items that are not bounties get the expired text with gray text and the expired
                // background.
                askMasterBinding.statusText.text = SpanUtils.getStringRes(R.string.question_detail_info_status_expired)
                askMasterBinding.statusText.setTextColor(SpanUtils.getColorRes(R.color.community_color_666))
                askMasterBinding.statusText.setBackgroundResource(R.drawable.question_status_expired_bg)
            }
            // Tapping the row opens the detail page by the id as a string, or goes to login when
            // no user is logged in.
            holder.itemView.setOnClickLambda {
                if (UserSession.getInstance().isLogin()) {
                    CommunityIntentHelper.goQuestionDetail(activity, item.id.toString())
                } else {
                    UserSession.getInstance().getLoginHandler().goLogin(activity)
                }
            }
        }
    }

}
