/*
 * Binds a normal order row: it runs the shared order-info binding from the parent, then puts the
 * item's amount text into the price view of the normal order layout.
 */
package com.velviria.chatroom.code.ui.pay.item

import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.OrderInfoResult
import oms.mmc.fast.multitype.RViewHolder

class NormalOrderInfoItemViewBinder : OrderInfoItemViewBinder() {

    override fun getLayoutRes(): Int = R.layout.chat_room_order_manager_normal_item

    override fun bind(holder: RViewHolder, item: OrderInfoResult) {
        super.bind(holder, item)
        holder.setText(R.id.vServiceYuanBaoPrice, item.amountInfo)
    }
}
