/*
 * Binds one CoinDetail record into a reused row of the coin-detail list layout. It looks up four
 * text views by id, copies the title, subtitle and creation time straight in, and builds the
 * amount text with a sign chosen by mode.
 */
package com.velviria.bountycommunity.yuanbao.adapter

import androidx.appcompat.widget.AppCompatTextView
import binder.ItemBinder
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.yuanbao.bean.CoinDetail
import oms.mmc.fast.multitype.RViewHolder

/**
 * 金币明细
 */
internal class CoinDetailBinder : ItemBinder<CoinDetail>() {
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
            // Mode 1 turns a number of 50 into "+50金币" and mode 2 into "-50金币". Any other mode
            // writes nothing, so the count view keeps whatever text the recycled row last held.
            1 -> vRewardCountTv.text = "+${item.number}金币"
            2 -> vRewardCountTv.text = "-${item.number}金币"
        }
    }
}
