/*
 * Binds one payment-channel row and tracks which row is chosen. The selection lives in a companion
 * field that every instance shares, and each row compares it with its holder's layout position.
 * Clicking a row updates it and passes the old and new positions to callback, so the owner can
 * refresh both rows. A yuanbao row with too little balance hides the selector, shows a top-up
 * entry instead and cannot be selected. A result from that top-up screen may trigger onPaySuccess.
 */
package com.velviria.chatroom.code.ui.pay.item

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binder.BaseBindingItem
import com.talvavan.pay.model.PayChannelModel
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.PayWayResult
import com.velviria.chatroom.databinding.ChatRoomOrderServerPayWayItemBinding
import com.velviria.chatroom.util.ImageLoadHelper
import oms.mmc.fast.multitype.RViewHolder
import app.resource.SpanUtils
import app.resource.TextViewUtils

class OrderPayItemVIewBinder(val onPaySuccess: (() -> Unit)?,
                             val callback: (Int, Int) -> Unit
) : BaseBindingItem<PayChannelModel, ChatRoomOrderServerPayWayItemBinding>() {

    companion object {
        /**
         * Shared by all instances in the process, so it keeps its value between lists unless
         * reset. It starts at position 0, the first row.
         */
        var selectedPosition = 0
    }

    override fun onBindViewHolder(
        binding: ChatRoomOrderServerPayWayItemBinding?,
        item: PayChannelModel,
        holder: RViewHolder
    ) {
        binding?.apply {
            // The balance styling below also needs the item to be a PayWayResult; a yuanbao mark
            // on any other model falls to the plain description branch.
            val isYuanBao = item.mark == "yuanbao_app"
            ImageLoadHelper.loadIdentityImage(binding.vPayWayIcon,item.iconUrl)
            binding.vPayWayName.text = item.name

            //yuanbao_app  元宝支付
            if (isYuanBao && item is PayWayResult) {
                val yuanBaoPayWayResult = item
                // Shows the description followed by the balance, passing the balance as the text
                // to colour and bold, e.g. description "Balance: " and balance "120" show
                // "Balance: 120" with "120" styled.
                binding.vPayWayDesc.text = SpanUtils.applyStyleSpan(
                    SpanUtils.applyForegroundColor(SpannableString("${yuanBaoPayWayResult.description}${yuanBaoPayWayResult.balance}"),
                        yuanBaoPayWayResult.balance, SpanUtils.getColorRes(R.color.c_e49e30)),
                    yuanBaoPayWayResult.balance, Typeface.BOLD)
                if(yuanBaoPayWayResult.isNotEnoughBalance()){
                    binding.vPayWaySelector.visibility = View.GONE
                    binding.vPayWaySelectorGoYuanBao.visibility = View.VISIBLE
                    TextViewUtils.setOnClickLambda(binding.vPayWaySelectorGoYuanBao){
                        CommunityIntentHelper.goYuanBaoMain(it.context, onResult = { requestCode, data ->
                            if(requestCode == 10086 && data != null){
                                val payStatus = data.getIntExtra("pay_status", -1)
                                if (payStatus == 2) {
                                    onPaySuccess?.invoke()
                                }
                            }
                        })
                    }
                }else{
                    binding.vPayWaySelector.visibility = View.VISIBLE
                    binding.vPayWaySelectorGoYuanBao.visibility = View.GONE
                    // The row shows as selected only if its current layout position equals the
                    // shared selectedPosition.
                    binding.vPayWaySelector.isSelected = holder.layoutPosition == selectedPosition

                }

            }else{
                binding.vPayWayDesc.text = item.description
                binding.vPayWaySelector.visibility = View.VISIBLE
                binding.vPayWaySelectorGoYuanBao.visibility = View.GONE
                binding.vPayWaySelector.isSelected = holder.layoutPosition == selectedPosition
            }

            TextViewUtils.setOnClickLambda(holder.itemView){
                // Repeats the bind-time check, so a yuanbao row with too little balance ignores
                // clicks and the selection stays as it was.
                if(isYuanBao && item is PayWayResult && item.isNotEnoughBalance()){
                    return@setOnClickLambda
                }

                // The old position is read before it is overwritten so callback gets both, e.g.
                // moving from row 0 to row 2 calls callback(0, 2). Clicking the row that is
                // already selected calls it with two equal values.
                val oldPosition = selectedPosition
                val newPosition = holder.layoutPosition
                selectedPosition = newPosition
                callback(oldPosition, newPosition)

            }

        }
    }

    override fun createBinding(context: Context, parent: ViewGroup): ChatRoomOrderServerPayWayItemBinding {
        return ChatRoomOrderServerPayWayItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
