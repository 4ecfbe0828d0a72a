/*
 * Renders one WithdrawalRecord row. The creation time is copied as is, the numeric status is
 * mapped to a fixed text and color, and the amount string is shown twice, once prefixed with "¥ "
 * and once bare.
 */
package com.velviria.bountycommunity.yuanbao.adapter

import androidx.appcompat.widget.AppCompatTextView
import binder.ItemBinder
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.yuanbao.bean.WithdrawalRecord
import app.resource.getColorRes
import oms.mmc.fast.multitype.RViewHolder

/**
 * 提现记录
 */
internal class WithdrawalRecordBinder : ItemBinder<WithdrawalRecord>() {
    override fun getLayoutRes(): Int = R.layout.item_withdrawal_record

    override fun bind(holder: RViewHolder, item: WithdrawalRecord) {
        val vWithdrawalTimeTv = holder.getView<android.view.View>(R.id.vWithdrawalTimeTv) as AppCompatTextView
        val vWithdrawalStatusTv = holder.getView<android.view.View>(R.id.vWithdrawalStatusTv) as AppCompatTextView
        val vWithdrawalMoneyTv = holder.getView<android.view.View>(R.id.vWithdrawalMoneyTv) as AppCompatTextView
        val vConsumeYuanBaoCountTv = holder.getView<android.view.View>(R.id.vConsumeYuanBaoCountTv) as AppCompatTextView
        //时间
        vWithdrawalTimeTv.text = item.createdAt
        //状态
        when (item.status) {
            // Status 0 shows 提现中 in the F5B226 color resource and status 1 shows 提现成功 in 50B983.
            // Every other value falls to 提现失败 in F24A3E, so the status view is always set. Colors
            // are resolved through getColorRes before being applied.
            0 -> {
                vWithdrawalStatusTv.text = "提现中"
                vWithdrawalStatusTv.setTextColor(getColorRes(R.color.community_color_F5B226))
            }
            1 -> {
                vWithdrawalStatusTv.text = "提现成功"
                vWithdrawalStatusTv.setTextColor(getColorRes(R.color.community_color_50B983))
            }
            else -> {
                vWithdrawalStatusTv.text = "提现失败"
                vWithdrawalStatusTv.setTextColor(getColorRes(R.color.community_color_F24A3E))
            }
        }
        //钱
        vWithdrawalMoneyTv.text = "¥ ${item.amount}"
        //消耗元宝
        vConsumeYuanBaoCountTv.text = item.amount
    }
}
