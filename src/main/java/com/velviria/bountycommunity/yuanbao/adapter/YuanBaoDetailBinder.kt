/*
 * Binds a CoinDetail into the same item_coin_detail_list layout and view ids that CoinDetailBinder
 * uses. The two differ only in the unit appended to the signed amount.
 */
package com.velviria.bountycommunity.yuanbao.adapter

import androidx.appcompat.widget.AppCompatTextView
import binder.ItemBinder
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.yuanbao.bean.CoinDetail
import oms.mmc.fast.multitype.RViewHolder

/**
 * 元宝明细
 */
internal class YuanBaoDetailBinder : ItemBinder<CoinDetail>() {
    override fun getLayoutRes(): Int = R.layout.item_coin_detail_list

    override fun bind(holder: RViewHolder, item: CoinDetail) {
        val vRewardNameTv = holder.getView<android.view.View>(R.id.vRewardNameTv) as AppCompatTextView
        val vAboutQuestionTv = holder.getView<android.view.View>(R.id.vAboutQuestionTv) as AppCompatTextView
        val vRewardTimeTv = holder.getView<android.view.View>(R.id.vRewardTimeTv) as AppCompatTextView
        val vRewardCountTv = holder.getView<android.view.View>(R.id.vRewardCountTv) as AppCompatTextView
        //奖励名称
        vRewardNameTv.text = item.title
        //子标题
        vAboutQuestionTv.text = item.sub_title
        //时间
        vRewardTimeTv.text = item.created_at
        //奖励情况
        when (item.mode) {
            // Mode 1 turns a number of 30 into "+30元宝" and mode 2 into "-30元宝". Any other mode
            // leaves the count view with the text the recycled row already had.
            1 -> vRewardCountTv.text = "+${item.number}元宝"
            2 -> vRewardCountTv.text = "-${item.number}元宝"
        }
    }
}
