/*
 * Fills the he-pan archive card on the question detail page from one record that holds two people.
 * convert splits the record into two CommunityRecordModel objects, one from the fields ending in A
 * and one from those ending in B, and bindRecordModel writes each into its own included layout.
 * The same bind then sets the status tag from the question's availability, its help-ticket label
 * and whether the current user is a teacher.
 */
package com.velviria.bountycommunity.question.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.SpanUtils
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.CommonRecordInfoBean
import com.velviria.bountycommunity.bean.CommunityRecordModel
import com.velviria.bountycommunity.bean.QuestionDetailArchiveInfoBean
import com.velviria.bountycommunity.helpticket.HelpTicket
import com.velviria.bountycommunity.utils.UserIdentityManager
import binder.ItemBinder
import oms.mmc.fast.multitype.RViewHolder

class HePanArchiveInfoItem : ItemBinder<QuestionDetailArchiveInfoBean>() {

    override fun getLayoutId(): Int = R.layout.item_question_detail_he_pan_archive_info

    override fun convert(holder: RViewHolder, item: QuestionDetailArchiveInfoBean) {

        val tvInfoStatus = holder.getView<android.view.View>(R.id.QuestionDetailItemUserInfoTvStatus) as TextView

        val videoHePanInfoCView = holder.getView<android.view.View>(R.id.vHePanManInfoL) as ConstraintLayout
        val videoHePanInfoDView = holder.getView<android.view.View>(R.id.vHePanWomanInfoL) as ConstraintLayout

        val dataBean = item.record
        // Model A goes to the vHePanManInfoL layout and model B to vHePanWomanInfoL; the layout is
        // picked by the record's A/B position, while the gender label inside each still comes from
        // that model.
        val recordModelA = createRecordModelA(dataBean)
        val recordModelB = createRecordModelB(dataBean)

        bindRecordModel(videoHePanInfoCView, recordModelA)
        bindRecordModel(videoHePanInfoDView, recordModelB)

        // There are three outcomes: an available question with a help-ticket label and a teacher
        // viewer shows the help text; any other available question, including a teacher on an
        // ordinary question, shows the available text; an unavailable one shows the expired text.
        // Both available cases share the available background and white text, and the expired case
        // uses the expired background with colour 666.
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
    }

    /**
     * Copies only the first person's name, gender, birthday, calendar type and default hour into a
     * fresh model; every other property stays as the constructor leaves it.
     */
    private fun createRecordModelA(commonRecordInfoBean: CommonRecordInfoBean): CommunityRecordModel {
        val recordModelC = CommunityRecordModel()
        recordModelC.name = commonRecordInfoBean.nameA
        recordModelC.gender = commonRecordInfoBean.genderA
        recordModelC.birthday = commonRecordInfoBean.birthdayA
        recordModelC.calendarType = commonRecordInfoBean.calendarTypeA
        recordModelC.defaultHour = commonRecordInfoBean.defaultHourA
        return recordModelC
    }

    private fun createRecordModelB(commonRecordInfoBean: CommonRecordInfoBean): CommunityRecordModel {
        val recordModelD = CommunityRecordModel()
        recordModelD.name = commonRecordInfoBean.nameB
        recordModelD.gender = commonRecordInfoBean.genderB
        recordModelD.birthday = commonRecordInfoBean.birthdayB
        recordModelD.calendarType = commonRecordInfoBean.calendarTypeB
        recordModelD.defaultHour = commonRecordInfoBean.defaultHourB
        return recordModelD
    }

    /**
     * Each TextView is looked up inside the given container rather than the whole row, which lets
     * the two included layouts reuse the same child ids. Any model whose isMale is false gets the
     * woman label.
     */
    private fun bindRecordModel(view: ConstraintLayout, recordModel: CommunityRecordModel) {

        val tvHePanUserGender = view.findViewById<TextView>(R.id.tvHePanUserGender)
        val tvHePanUserName = view.findViewById<TextView>(R.id.tvHePanUserName)
        val tvHePanUserCZodiac = view.findViewById<TextView>(R.id.tvHePanUserCZodiac)
        val tvHePanUserBirthday = view.findViewById<TextView>(R.id.tvHePanUserBirthday)
        val tvHePanUserLunar = view.findViewById<TextView>(R.id.tvHePanUserLunar)

        if (recordModel.isMale) {
            tvHePanUserGender.text = SpanUtils.getStringRes(R.string.community_hepan_gender_man)
        } else {
            tvHePanUserGender.text = SpanUtils.getStringRes(R.string.community_hepan_gender_woman)
        }

        tvHePanUserName.text = recordModel.name
        tvHePanUserCZodiac.text = recordModel.shengXiao
        tvHePanUserBirthday.text = recordModel.solarBirthday
        tvHePanUserLunar.text = recordModel.lunarBirthday
    }


}
