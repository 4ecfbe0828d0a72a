/*
 * Binds one question row on a user or master center page, filling the title and category through
 * format strings, the price, and a status badge. The fansList flag set at construction picks the
 * mode for every row: true hides the status and opens the question by askId, while false shows an
 * available, help or expired status and opens it by id. Unlike the other binders, it inflates by
 * layout id and wraps the existing view in a binding on each bind.
 */
package com.velviria.bountycommunity.user.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import binder.ItemBinder
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.MasterAnswerListDataBean
import com.velviria.bountycommunity.databinding.ItemUserInfoCenterQuestionBinding
import com.velviria.bountycommunity.helpticket.HelpTicket
import oms.mmc.fast.multitype.RViewHolder
import app.resource.SpanUtils
import app.resource.setOnClickLambda

class ItemMasterAnswerOrUserQuestionListBinder(
    private val activity: FragmentActivity,
    private val fansList: Boolean
) : ItemBinder<MasterAnswerListDataBean>() {
    override fun getLayoutId(): Int {
        return R.layout.item_user_info_center_question
    }

    override fun onBindViewHolder(holder: RViewHolder, item: MasterAnswerListDataBean) {
        // bind only looks up views in the already inflated item_user_info_center_question layout,
        // so the row must use that layout.
        val binding: ItemUserInfoCenterQuestionBinding = ItemUserInfoCenterQuestionBinding.bind(holder.itemView)

        binding.vQuestionTitle.text = SpanUtils.getFormattedString(
            R.string.community_master_center_comment_title_tip, item.content
        )
        binding.vQuestionCategory.text = SpanUtils.getFormattedString(
            R.string.community_master_center_comment_cate_tip, item.categoryName
        )

        binding.vQuestionPrice.text = item.showPrice

        if (fansList) {
            binding.vQuestionStatus.visibility = View.GONE
        } else {
            binding.vQuestionStatus.visibility = View.VISIBLE
            // An available question labelled as a help ticket shows the help status, and any
            // unavailable question shows expired regardless of its label.
            if (item.isCurrentAvailable) {
                binding.vQuestionStatus.setBackgroundResource(R.drawable.user_center_question_status_available)
                if (HelpTicket.isHelpTicket(item.label)) {
                    binding.vQuestionStatus.text = SpanUtils.getStringRes(R.string.question_detail_info_status_help)
                } else {
                    binding.vQuestionStatus.text = SpanUtils.getStringRes(R.string.question_detail_info_status_available)
                }
            } else {
                binding.vQuestionStatus.setBackgroundResource(R.drawable.user_center_question_status_finished)
                binding.vQuestionStatus.text = SpanUtils.getStringRes(R.string.question_detail_info_status_expired)
            }
        }

        // Both modes open the same question detail screen; only the id field differs.
        binding.root.setOnClickLambda {
            CommunityIntentHelper.goQuestionDetail(
                activity, if (fansList) item.askId else item.id
            )
        }
    }

}
