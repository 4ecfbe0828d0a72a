/*
 * Binds one unpaid order row for the timer base binder, supplying its layout, the payment deadline
 * as the countdown end, the view that shows it, a date format and a colon-joined countdown format.
 * After the base binding, it fills in the price and makes the pay button open a consult dialog for
 * the order, which reports back through callback.
 */
package com.velviria.chatroom.code.ui.pay.item

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velviria.chatroom.R
import com.velviria.chatroom.code.dialog.ConsultOrderServerDialog
import com.velviria.chatroom.code.ui.pay.model.OrderInfoResult
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RViewHolder

/**
 * 待支付的订单处理
 *
 * @param callback 咨询订单弹窗回调，参数为条目位置与订单
 */
class OrderManagerCreateItemViewBinder(
    val act: FragmentActivity,
    val callback: ((Int, OrderInfoResult) -> Unit)
) : TimerOrderManagerItemViewBinder() {

    override fun getLayoutId(): Int {
        return R.layout.chat_room_order_manager_create_item
    }

    override fun getEndTime(item: OrderInfoResult): String? {
        return item.paymentDeadline
    }

    override fun getTimerViewId(): Int {
        return R.id.vOrderInfoLeftTime
    }

    override fun getTimeFormat(): String {
        return SpanUtils.getStringRes(R.string.chat_common_date_format)
    }

    /**
     * Joins the three parts with colons, so "01", "05" and "09" give "01:05:09".
     */
    override fun formatCountdown(hours: String, minutes: String, seconds: String): String {
        return "$hours:$minutes:$seconds"
    }

    override fun bind(holder: RViewHolder, item: OrderInfoResult) {
        super.bind(holder, item)
        holder.setText(R.id.vServiceYuanBaoPrice, item.amountInfo)

        holder.getView<TextView>(R.id.vOrderInfoGoPayBtn)
            .setOnClickLambda {
                ConsultOrderServerDialog(
                    act,
                    item
                ) {
                    // The position is read when the dialog calls back rather than at bind time, so
                    // it matches where the row sits at that moment.
                    callback(holder.layoutPosition, item)
                }.showPopup()
            }
    }

}
