/*
 * Shows a plain String item by inserting it into the community_withdrawal_total format resource
 * and setting the result on the row's only text view.
 */
package com.velviria.bountycommunity.yuanbao.adapter

import binder.ItemBinder
import com.velviria.bountycommunity.R
import app.resource.getFormattedString
import oms.mmc.fast.multitype.RViewHolder

/**
 * 提现总额
 */
internal class WithdrawalTotalBinder : ItemBinder<String>() {
    override fun getLayoutRes(): Int = R.layout.item_withdrawal_total

    override fun bind(holder: RViewHolder, item: String) {
        holder.setText(R.id.vWithdrawalTotal, getFormattedString(R.string.community_withdrawal_total, item))
    }
}
