/*
 * Binds a RecordMessage into a question-list row whose visible views and click target depend on
 * the questionType string given at construction. The question text is shown with all '#'
 * characters removed. The attached profile record becomes one or two lines of name, gender and
 * birthday through formatProfile. The numeric status picks the string resource passed to
 * HelpTicket.getTicketLabel, and a tap opens the question detail by either the item's id or its
 * askId.
 */
package com.velviria.bountycommunity.yuanbao.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import binder.ItemBinder
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.helpticket.HelpTicket
import com.velviria.bountycommunity.yuanbao.bean.RecordMessage
import app.resource.getFormattedString
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.numerology.BirthdayFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 我的提问
 */
internal class MyQuestionListBinder(private val questionType: String) : ItemBinder<RecordMessage>() {

    override fun getLayoutRes(): Int = R.layout.item_my_question_list

    override fun bind(holder: RViewHolder, item: RecordMessage) {
        val vQuestionContentTv = holder.getView<android.view.View>(R.id.vQuestionContentTv) as AppCompatTextView
        val vUserMessageTv = holder.getView<android.view.View>(R.id.vUserMessageTv) as AppCompatTextView
        val vQuestionReplyTv = holder.getView<android.view.View>(R.id.vQuestionReplyTv) as AppCompatTextView
        val vQuestionLookAtApplyTv = holder.getView<android.view.View>(R.id.vQuestionLookAtApplyTv) as AppCompatTextView
        val vQuestionOfferARewardStatusTv = holder.getView<android.view.View>(R.id.vQuestionOfferARewardStatusTv) as AppCompatTextView
        //问题
        vQuestionContentTv.text = item.content.replace("#", "")
        //用户信息
        var userMessage = ""
        // With no record, userMessage stays empty, so the profile view is cleared rather than
        // keeping a recycled row's text. A recordEntityName of "contact" yields one person and
        // "ask_relation_contact" yields two, joined by a newline. Any other name leaves the text
        // empty.
        item.record?.let { record ->
            when (item.recordEntityName) {
                "contact" -> {
                    record.getQuestionRecordInfo { name, gender, birthday, defaultHour ->
                        userMessage = formatProfile(holder.context, name, gender, birthday, defaultHour)
                    }
                }
                "ask_relation_contact" -> {
                    record.getQuestionRecordInfo { nameA, genderA, birthdayA, defaultHourA, nameB, genderB, birthdayB, defaultHourB ->
                        val message1 = formatProfile(holder.context, nameA, genderA, birthdayA, defaultHourA)
                        val message2 = formatProfile(holder.context, nameB, genderB, birthdayB, defaultHourB)
                        userMessage = "$message1\n$message2"
                    }
                }
            }
        }
        vUserMessageTv.text = userMessage
        //悬赏状态
        when (item.status) {
            // Statuses 1, 2 and 3 pass the same label and coin with a different string resource
            // each. Any other status leaves this view with its previous text.
            1 -> vQuestionOfferARewardStatusTv.text = HelpTicket.getTicketLabel(item.label, item.coin, true, R.string.question_offer_a_reward_start)
            2 -> vQuestionOfferARewardStatusTv.text = HelpTicket.getTicketLabel(item.label, item.coin, true, R.string.question_offer_a_reward_stop)
            3 -> vQuestionOfferARewardStatusTv.text = HelpTicket.getTicketLabel(item.label, item.coin, true, R.string.question_offer_a_reward_rollback)
        }

        // Only the "reply" type hides the reply count and shows the look-at-reply view. Every
        // other type shows the count formatted with commentNumber.
        if (questionType != "reply") {
            vQuestionReplyTv.text = getFormattedString(R.string.question_offer_a_reward_reply, item.commentNumber)
            vQuestionReplyTv.visibility = View.VISIBLE
            vQuestionLookAtApplyTv.visibility = View.GONE
        } else {
            vQuestionReplyTv.visibility = View.GONE
            vQuestionLookAtApplyTv.visibility = View.VISIBLE
        }

        //整个条目
        holder.itemView.setOnClickLambda {
            // "question" rows open the detail by the record's own id. Every other type, "reply"
            // included, uses askId instead.
            if (questionType == "question") {
                CommunityIntentHelper.goQuestionDetail(holder.context, item.id.toString())
            } else {
                CommunityIntentHelper.goQuestionDetail(holder.context, item.askId.toString())
            }
        }
    }

    /**
     * Parses birthday as a 14-digit yyyyMMddHHmmss string, so "19900315083000" becomes 15 March
     * 1990 08:30:00 in the default time zone, and hands that instant to BirthdayFormatter in a
     * Calendar. Any sex other than "male" prints 女, and solar is passed as true unless it equals
     * "no". The result joins name, gender and formatted birthday with single spaces.
     */
    private fun formatProfile(context: Context, name: String, sex: String, birthday: String, solar: String): String {
        val sexString = if (sex == "male") "男" else "女"
        val date = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(birthday)
                ?: return ""
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time
        val birthdayTime = BirthdayFormatter.formatBirthday(context, calendar, solar != "no")
        return "$name $sexString $birthdayTime"
    }
}
