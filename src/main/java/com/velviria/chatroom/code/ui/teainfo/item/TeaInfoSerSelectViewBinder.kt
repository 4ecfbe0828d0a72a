/*
 * Shows a teacher's service list where the user picks one entry instead of ordering from it. The
 * outer binder fills the list through its parent, then reports the amount at the selected index.
 * Each row marks itself selected when its layout position equals that index. The index lives in a
 * companion object, so every instance and every list shares one value.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import android.view.View
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.model.NoDataModel
import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceListResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceResult
import com.velviria.chatroom.code.viewModel.SerManagerViewModel
import com.velviria.chatroom.databinding.ChatRoomTeacherServerListBinding
import com.velviria.chatroom.databinding.ChatRoomTeacherServerSelectItemBinding
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class TeaInfoSerSelectViewBinder(private val viewModel: SerManagerViewModel, val callback: (amount: String) -> Unit) :
    TeaInfoServiceViewBinder() {
    /**
     * Replaces the parent's registrations without calling super, so service rows use the
     * selectable row binder and the parent's order-button row is not registered here.
     */
    override fun registerTypes(binding: ChatRoomTeacherServerListBinding) {
        serviceAdapter.register(
            TeaServiceResult::class.java, TeaInfoSerSelectItemViewBinder(
                viewModel
            ) { formerPosition: Int, selectPosition: Int, teaServiceResult: TeaServiceResult ->
                if (formerPosition != selectPosition) {
                    serviceAdapter.notifyItemChanged(formerPosition)
                    serviceAdapter.notifyItemChanged(selectPosition)
                    callback(teaServiceResult.amount)
                }
            }
        )
        serviceAdapter.register(NoDataModel::class.java, NoDataViewBinder())
    }

    override fun bindItem(
        binding: ChatRoomTeacherServerListBinding?,
        item: TeaServiceListResult,
        holder: RViewHolder
    ) {
        super.bindItem(binding, item, holder)
        binding?.apply {
           // Reports the amount of the stored selection on every bind; an empty list or an index
           // past its end reports "0".
           item.list.getOrNull(TeaInfoSerSelectItemViewBinder.position)?.let {
               callback(it.amount)
           }?: callback("0")
        }
    }

    class TeaInfoSerSelectItemViewBinder(
        private val viewModel: SerManagerViewModel,
        private val callback: (Int, Int, TeaServiceResult) -> Unit
    ) :
        BaseBindingItem<TeaServiceResult, ChatRoomTeacherServerSelectItemBinding>() {

        companion object {
            // 当前选中的位置，所有条目共用
            var position = 0
        }

        override fun getLayoutId(): Int = R.layout.chat_room_teacher_server_select_item

        override fun bindItem(
            binding: ChatRoomTeacherServerSelectItemBinding?,
            item: TeaServiceResult,
            holder: RViewHolder
        ) {
            binding?.apply {
                setModel(item)
                vItem.vCover.visibility = View.GONE
                vItem.vIntro.setContentText(item.intro, false) {}
                vItem.tvGoOrder.visibility = View.GONE
                vSelectIv.isSelected = (position == holder.layoutPosition)
                holder.itemView.setOnClickLambda {
                    val formerPosition = position
                    // Written before the callback runs, so the rows rebound by notifyItemChanged
                    // already see the new index.
                    position = holder.layoutPosition
                    callback(formerPosition, position, item)
                }
            }
        }

    }

    /**
     * Null when the shared index is out of range or the entry there is not a TeaServiceResult,
     * such as the no-data placeholder.
     */
    val selectedItem: TeaServiceResult?
        get() = serviceAdapter.items.getOrNull(TeaInfoSerSelectItemViewBinder.position) as? TeaServiceResult
}
