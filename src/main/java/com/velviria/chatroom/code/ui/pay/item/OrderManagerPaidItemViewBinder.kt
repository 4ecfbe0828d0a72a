/*
 * Binds a paid order row on top of the timer binder, which counts down to serviceDeadline using
 * the shared date format. The button opens a private chat with the other party: a teacher chats
 * with the order's user, and a user chats with the teacher. The binder also supplies the
 * countdown's text format, target view id and visibility rule.
 */
package com.velviria.chatroom.code.ui.pay.item

import android.app.Activity
import android.widget.TextView
import analytics.Analytics
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.OrderInfoResult
import app.resource.getStringRes
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RViewHolder

class OrderManagerPaidItemViewBinder : TimerOrderManagerItemViewBinder() {

    override fun getLayoutRes(): Int {
        return R.layout.chat_room_order_manager_paid_item
    }

    override fun onBindViewHolder(holder: RViewHolder, item: OrderInfoResult) {
        super.onBindViewHolder(holder, item)
        holder.setText(R.id.vServiceYuanBaoPrice, item.amountInfo)
        val goToConsultBtn = holder.getView(R.id.vOrderInfoGoConsultBtn) as TextView
        val isTeacher = UserIdentityManager.getInstance().isTeacher()
        if (isTeacher) {
            goToConsultBtn.text = R.string.chat_go_reply.getStringRes()
        } else {
            goToConsultBtn.text = R.string.chat_go_consult.getStringRes()
        }
        goToConsultBtn.setOnClickLambda { v ->
            val context = v.context
            // Opening the chat needs an Activity; if the view's context is not one, the click does
            // nothing.
            if (context is Activity) {
                val userId: String? = if (isTeacher) {
                    item.user?.userId
                } else {
                    item.teacher?.userId
                }
                // If the other party or its userId is null, no event is tracked and no chat opens.
                if (userId != null) {
                    Analytics.trackEvent("V114_chat_click|用户点击私聊", "咨询订单")
                    CommunityIntentHelper.goChatWithUser(context, userId)
                }
            }

        }
    }

    override fun getTimeFormat(): String {
        return R.string.chat_common_date_format.getStringRes()
    }

    override fun getEndTime(item: OrderInfoResult): String {
        return item.serviceDeadline
    }

    /**
     * Seconds are dropped, so hours "05", minutes "07" and seconds "59" give "05:07".
     */
    override fun formatCountdown(
        hours: String,
        minutes: String,
        seconds: String
    ): String {
        return hours + ":" + minutes
    }

    override fun getTimerViewId(): Int {
        return R.id.vOrderInfoCountDownTime
    }

    /**
     * Checked against the current identity each time it is called, not cached per bind, and
     * returns true only for teachers.
     */
    override fun isTimerVisible(): Boolean {
        return UserIdentityManager.getInstance().isTeacher()
    }
}
