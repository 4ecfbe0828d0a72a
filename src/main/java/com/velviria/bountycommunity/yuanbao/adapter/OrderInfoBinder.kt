/*
 * Fills an order row from an OrderInfo. The subject is shown as is, while the id, creation time
 * and amount are each inserted into their own format string resource through getFormattedString.
 * The wording around each value and the currency mark therefore come from resources, not from this
 * code.
 */
package com.velviria.bountycommunity.yuanbao.adapter

import androidx.appcompat.widget.AppCompatTextView
import binder.ItemBinder
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.yuanbao.bean.OrderInfo
import app.resource.getFormattedString
import oms.mmc.fast.multitype.RViewHolder

/**
 * 订单
 */
internal class OrderInfoBinder : ItemBinder<OrderInfo>() {
    override fun getLayoutRes(): Int = R.layout.item_yuanbao_order_list

    override fun bind(holder: RViewHolder, item: OrderInfo) {
        // All four views are overwritten on every bind, so a recycled row never shows an earlier
        // order's values.
        val vPayItemNameTv = holder.getView<android.view.View>(R.id.vPayItemNameTv) as AppCompatTextView
        val vPayOrderIdTv = holder.getView<android.view.View>(R.id.vPayOrderIdTv) as AppCompatTextView
        val vPayOrderPayTimeTv = holder.getView<android.view.View>(R.id.vPayOrderPayTimeTv) as AppCompatTextView
        val vPayOrderMoneyTv = holder.getView<android.view.View>(R.id.vPayOrderMoneyTv) as AppCompatTextView
        //商品名称
        vPayItemNameTv.text = item.subject
        //订单号
        vPayOrderIdTv.text = getFormattedString(R.string.community_yuanbao_order_name, item.id)
        //下单时间
        vPayOrderPayTimeTv.text = getFormattedString(R.string.community_yuanbao_create_order_time, item.created_at)
        //钱数
        vPayOrderMoneyTv.text = getFormattedString(R.string.community_rmb, item.amount)
    }
}
