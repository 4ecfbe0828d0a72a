/*
 * Binds a message row through data binding. It hides the content and linked-question sections when
 * they have nothing to show and picks the action label from the message type. Taps report the item
 * and its adapter position to the callback.
 */
package com.velviria.bountycommunity.user.adapter

import android.app.Activity
import android.view.View
import binder.BaseBindingItem
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.UserMessageInfo
import com.velviria.bountycommunity.databinding.ItemMessageListBinding
import oms.mmc.fast.multitype.RViewHolder

class UserMessageViewBinder(
    private val activity: Activity,
    private val clickCallback: (UserMessageInfo, Int) -> Unit
) :
    BaseBindingItem<UserMessageInfo, ItemMessageListBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.item_message_list
    }

    override fun bindItem(binding: ItemMessageListBinding?, item: UserMessageInfo, holder: RViewHolder) {

        //应用绑定
        binding?.setItem(item)
        binding?.setActivity(activity)
        binding?.setAvatarPlaceholder(R.drawable.community_identity_user)

        //问题文本和缩略图的状态判断
        val showText = item.content.isEmpty()
        val showImage = item.ask?.id.isNullOrEmpty()

        if (showText) {
            binding?.vMessageContent?.visibility = View.GONE// 没有内容时隐藏内容布局
        } else {
            binding?.vMessageContent?.visibility = View.VISIBLE
        }

        //没有关联问题时隐藏问题布局
        if (showImage) {
            binding?.vMessageQuestion?.visibility = View.GONE
        } else {
            binding?.vMessageQuestion?.visibility = View.VISIBLE
        }

        when (item.type) {
            // Types 0 and 1 show the answer action only when a linked question exists; every other
            // type always shows the view action.
            0, 1 -> {
                binding?.vMessageAction?.visibility = if (showImage) View.GONE else View.VISIBLE
                binding?.vMessageAction?.text = "去回答"
            }

            else -> {
                binding?.vMessageAction?.visibility = View.VISIBLE
                binding?.vMessageAction?.text = "去查看"
            }
        }

        //点击事件
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read at tap time, so it reflects moves since binding and
            // may be RecyclerView.NO_POSITION if the item was removed.
            clickCallback?.invoke(
                item,
                holder.bindingAdapterPosition
            )
        }
    }
}
