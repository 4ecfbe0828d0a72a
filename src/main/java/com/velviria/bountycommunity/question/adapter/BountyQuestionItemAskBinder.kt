/*
 * Binds a question row in the ask-everyone list. bind only forwards to the companion bindAsk, so
 * other adapters can reuse the same binding through a generic ViewDataBinding. The test button
 * sends logged-out users to login. Users without an archive record go to the archive flow, which
 * opens publishing in the question's category afterwards, and all other users go straight to
 * publishing. Tapping the row opens the question detail, also only after login.
 */
package com.velviria.bountycommunity.question.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyQuestionAskBean
import com.velviria.bountycommunity.databinding.ItemBountyQuestionAskBinding
import com.velviria.bountycommunity.utils.UserArchivesManager
import app.resource.setOnClickLambda
import app.pay.ToastHelper
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem
import user.UserSession

/**
 * 人人筹问题问大家 [item]
 * @ClassName: com.velviria.bountycommunity.question.adapter.BountyQuestionItemAskBinder.kt
 * @Description: 人人筹问题item
 */
open class BountyQuestionItemAskBinder(private val activity: FragmentActivity) :
    BaseBindingItem<BountyQuestionAskBean, ItemBountyQuestionAskBinding>() {
    /**
     * item需要布局资源
     */
    override fun getLayoutId(): Int = R.layout.item_bounty_question_ask

    /**
     * 绑定viewHolder
     * @param binding 布局item绑定类
     * @param item    item实体类
     * @param holder  Holder
     */
    override fun bind(binding: ItemBountyQuestionAskBinding?, item: BountyQuestionAskBean, holder: RViewHolder) {
        bindAsk(activity, binding, item, holder)
    }

    companion object {

        /**
         * 人人筹问题问大家 [item]
         */
        fun bindAsk(activity: FragmentActivity, binding: ViewDataBinding?, item: BountyQuestionAskBean, holder: RViewHolder) {
            // If the binding is null or belongs to another layout, the method returns without
            // binding anything.
            val askBinding = binding as? ItemBountyQuestionAskBinding ?: return
            askBinding.setActivity(activity)
            askBinding.setItem(item)
            askBinding.setIdentityIcon(R.drawable.community_identity_user)
            askBinding.tvBountyQuestionItemAskTest.setOnClickLambda {
                if (UserSession.getInstance().isLogin()) {
                    if (!UserArchivesManager.manager.hasRecord()) {
                        /**
                         * 未添加档案
                         */
                        UserArchivesManager.manager.launchArchives(activity) {
                            CommunityIntentHelper.goBountyPublishWithCategory(activity, item.categoryId, item.content)
                        }
                        ToastHelper.showToastText(activity, "请添加档案后再发布")
                    } else {
                        CommunityIntentHelper.goBountyPublishWithCategory(activity, item.categoryId, item.content)
                    }
                } else {
                    UserSession.getInstance().getLoginHandler().goLogin(activity)
                }
            }
            /**
             * 内容含"# "时高亮前两个字符
             */
            val spannableStringBuilderContent = SpannableString(item.content)
            val start: Int
            // The check only asks whether "# " appears anywhere, but the color always covers
            // characters 0 to 2. For example, "Love# now" colors "Lo". Because a match needs at
            // least two characters, end 2 always fits in the text.
            if (item.content.contains("# ")) {
                start = 0
                val end = 2
                spannableStringBuilderContent.setSpan(
                    ForegroundColorSpan(Color.parseColor("#D66E02")),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The text without "# " is still set, just with no span.
            askBinding.contentText.text = spannableStringBuilderContent
            // The id is passed as a string, and logged-out users go to login instead of the detail
            // page.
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
