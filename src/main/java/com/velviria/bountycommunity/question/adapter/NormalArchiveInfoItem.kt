/*
 * Binds the ordinary archive card for a question's asker: avatar, name with gender, birth dates,
 * zodiac line and status tag, all from item.record and item.questionInfo. Name and avatar share
 * one click listener that opens the user center only while the stored community identity equals 1.
 */
package com.velviria.bountycommunity.question.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.QuestionDetailArchiveInfoBean
import com.velviria.bountycommunity.helpticket.HelpTicket
import com.velviria.bountycommunity.utils.CommunityPrefs
import com.velviria.bountycommunity.utils.UserIdentityManager
import gender.GenderUtils
import app.imageloader.ImageLoaderHolder
import app.resource.SpanUtils
import binder.ItemBinder
import oms.mmc.fast.multitype.RViewHolder

class NormalArchiveInfoItem(
    private val context: Context,
) : ItemBinder<QuestionDetailArchiveInfoBean>() {

    override fun getLayoutId(): Int = R.layout.item_question_detail_normal_archive_info

    override fun convert(holder: RViewHolder, item: QuestionDetailArchiveInfoBean) {

        val tvInfoStatus = holder.getView<android.view.View>(R.id.QuestionDetailItemUserInfoTvStatus) as TextView
        val ivAvatar = holder.getView<android.view.View>(R.id.QuestionDetailItemUserInfoIvAvatar) as ImageView
        val tvName = holder.getView<android.view.View>(R.id.QuestionDetailItemUserInfoTvName) as TextView
        val tvShengXiao = holder.getView<android.view.View>(R.id.QuestionDetailItemUserInfoTvShengXiao) as TextView
        val tvBirthday = holder.getView<android.view.View>(R.id.QuestionDetailItemUserInfoTvBirthday) as TextView

        val dataBean = item.record

        // The context is cast to Activity, so this binder must be built with an Activity. If the
        // shared loader is null, no avatar is loaded at all.
        ImageLoaderHolder.getInstance().loader?.loadImageInto(
            context as Activity,
            dataBean.avatar,
            ivAvatar,
            R.drawable.community_identity_user
        )

        val name = dataBean.name
        // A null gender gives an empty string, leaving the name followed by three spaces; the
        // birth dates are joined with the same three-space gap.
        val gender = dataBean.gender?.let { GenderUtils.format(it) } ?: ""
        tvName.text = "$name   $gender"
        tvBirthday.text = "${dataBean.solarDate}   ${dataBean.lunarDate}"
        // A null zodiac reaches the format string as an empty string.
        tvShengXiao.text = SpanUtils.getFormattedString(R.string.question_detail_info_shengxiao_tip, dataBean.zodiac.orEmpty())

        // The rule matches the he-pan card: the help text needs an available question, a
        // help-ticket label and a teacher viewer, and expired questions get grey text on the
        // expired background.
        if (item.questionInfo.isAvailableNow) {
            val isTeacher = UserIdentityManager.getInstance().isTeacher()
            if (HelpTicket.isHelpTicket(item.questionInfo.label) && isTeacher) {
                tvInfoStatus.setText(R.string.question_detail_info_status_help)
            } else {
                tvInfoStatus.setText(R.string.question_detail_info_status_available)

            }
            tvInfoStatus.setBackgroundResource(R.drawable.question_status_available_bg)
            tvInfoStatus.setTextColor(SpanUtils.getColorRes(oms.mmc.R.color.oms_mmc_white))
        } else {
            tvInfoStatus.setText(R.string.question_detail_info_status_expired)
            tvInfoStatus.setBackgroundResource(R.drawable.question_status_expired_bg)
            tvInfoStatus.setTextColor(SpanUtils.getColorRes(R.color.community_color_666))
        }

        val viewClickListener = View.OnClickListener {
            // The identity is read at tap time, not at bind time, and any other value makes the
            // tap do nothing.
            if (CommunityPrefs.getCurrentCommunityIdentity() == 1) {
                CommunityIntentHelper.goUserCenter(context, item.questionInfo.askerUserId, item.record)
            }
        }
        tvName.setOnClickListener(viewClickListener)
        ivAvatar.setOnClickListener(viewClickListener)
    }

}
