/*
 * Binds one evaluated order row: after the base order binding, it fills in the rating bar, score
 * text, a publish-time line with the time tinted, and expandable review text, all taken from
 * item.evaluate. The rest depends on the user's identity. A teacher sees no delete button and
 * instead sees the reviewer's name and avatar, or an anonymous label with no avatar. Anyone else
 * sees the delete button, which hands the evaluation to callback.
 */
package com.velviria.chatroom.code.ui.pay.item

import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.bountycommunity.view.WeldaNoRatingBar
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.EvaluateInfoResult
import com.velviria.chatroom.code.ui.pay.model.OrderInfoResult
import com.velviria.chatroom.util.ImageLoadHelper
import com.velviria.chatroom.widget.ExpandTextView
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RViewHolder

/**
 * 已评价的订单处理
 *
 * @param callback 评价删除回调
 */
class OrderManagerEvaluatedItemViewBinder(val callback: ((EvaluateInfoResult?) -> Unit)) :
    OrderInfoItemViewBinder() {

    override fun getLayoutId(): Int {
        return R.layout.chat_room_order_manager_evaluated_item
    }

    override fun bind(holder: RViewHolder, item: OrderInfoResult) {
        super.bind(holder, item)

        val vRatingBar = holder.getView<WeldaNoRatingBar>(R.id.vEvaRatingBar)
        // A missing or non-numeric rating shows as zero stars, while "4.5" gives 4.5f.
        vRatingBar.rating = item.evaluate?.rating?.toFloatOrNull() ?: 0f

        // When there is no evaluation or no description, the score text is cleared to an empty
        // string.
        holder.setText(R.id.vEvaRatingScore, item.evaluate?.ratingDesc?.toString() ?: "")

        val time = (item.evaluate?.createdAt ?: "")
        val spanTime = SpannableString(
            SpanUtils.getFormattedString(
                R.string.chat_publish_time_for,
                time
            )
        )
        // Only the time substring inside the formatted sentence gets the c_999999 color, not the
        // surrounding text.
        SpanUtils.applyForegroundColor(
            spanTime,
            time,
            SpanUtils.getColorRes(R.color.c_999999)
        )
        holder.setText(R.id.vEvaTime, spanTime)

        // Expand state changes are sent to onExpandChanged, which ignores them.
        holder.getView<ExpandTextView>(R.id.vEvaContent)
            .setContent(item.evaluate?.content ?: "", false, ::onExpandChanged)

        val vEvaViewContact = holder.getView<TextView>(R.id.vEvaDelete)

        // This identity check decides between showing the reviewer's identity and offering the
        // delete action.
        if (UserIdentityManager.getInstance().isTeacher()) {
            vEvaViewContact.visibility = View.GONE
            //辅导老师
            val vEvaUserName = holder.getView<TextView>(R.id.vEvaUserName)
            vEvaUserName.visibility = View.VISIBLE
            // Comparing with true treats a null evaluation or a null flag as not anonymous.
            if (item.evaluate?.isAnonymous == true) {
                vEvaUserName.text = SpanUtils.getStringRes(R.string.chat_anonymous_name)
                holder.getView<ImageView>(R.id.vEvaUserAvatar).visibility = View.GONE
            } else {
                val vEvaUserAvatar = holder.getView<ImageView>(R.id.vEvaUserAvatar)
                // Visibility is set in both branches so a reused holder never keeps the avatar
                // state of an earlier row.
                vEvaUserAvatar.visibility = View.VISIBLE
                ImageLoadHelper.loadIdentityImage(vEvaUserAvatar, item.user?.avatar ?: "")
                vEvaUserName.text = item.user?.name ?: ""
            }
        } else {
            vEvaViewContact.visibility = View.VISIBLE
            vEvaViewContact.setOnClickLambda {
                // item.evaluate may be null here, and the callback receives it as is.
                callback(item.evaluate)
            }
        }
    }

    private fun onExpandChanged(isExpanded: Boolean) {
        //do nothing
    }

}
