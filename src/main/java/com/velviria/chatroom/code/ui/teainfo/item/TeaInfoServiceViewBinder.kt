/*
 * Binds a teacher's service list into a nested adapter. bindItem turns the result into adapter
 * items and hands the list, adapter and spacing decoration to the data binding. Each service row
 * shows its intro and, for non-teachers, an order button that reports the tapped service through
 * the callback. Subclasses may override the adapter, buildItems and the registrations.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import android.view.View
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.model.NoDataModel
import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceListResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceResult
import com.velviria.chatroom.databinding.ChatRoomTeacherServerListBinding
import com.velviria.chatroom.databinding.ChatRoomTeacherServerListItemBinding
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

/**
 * The callback defaults to null; the order button still shows for non-teachers, but tapping it
 * then does nothing.
 */
open class TeaInfoServiceViewBinder(private val callback: ((TeaServiceResult) -> Unit)? = null) :
    BaseBindingItem<TeaServiceListResult, ChatRoomTeacherServerListBinding>() {

    open val serviceAdapter = RAdapter()

    override fun getLayoutId(): Int = R.layout.chat_room_teacher_server_list

    /**
     * An empty list becomes one NoDataModel placeholder carrying the no-service text, so the
     * adapter always gets at least one row; otherwise the service list is used as is.
     */
    open fun buildItems(result: TeaServiceListResult): List<Any> {
        return when (result.list.isEmpty()) {
            true -> listOf(NoDataModel(0, SpanUtils.getStringRes(R.string.chat_no_server)))
            false -> result.list
        }
    }

    override fun bindItem(
        binding: ChatRoomTeacherServerListBinding?,
        item: TeaServiceListResult,
        holder: RViewHolder
    ) {
        binding?.apply {
            setList(buildItems(item))
            setAdapter(this@TeaInfoServiceViewBinder.serviceAdapter)
            // Checks the raw list, not the built items: the placeholder gets all-zero spacing,
            // while real rows get 15 dp in the first, third and sixth arguments.
            setDecoration(
                when (item.list.isEmpty()) {
                    true -> ItemDecoration(0, 0, 0, 0, "linear_vertical_type", 0)
                    else -> ItemDecoration(
                        SpanUtils.dpToPxInt(15),
                        0,
                        SpanUtils.dpToPxInt(15),
                        0,
                        "linear_vertical_type",
                        SpanUtils.dpToPxInt(15)
                    )
                }
            )
        }
    }

    override fun registerTypes(binding: ChatRoomTeacherServerListBinding) {
        // Keeps the base registrations, then maps service entries to the order-button row and the
        // placeholder to NoDataViewBinder.
        super.registerTypes(binding)
        serviceAdapter.register(TeaServiceResult::class.java, TeaInfoServiceItemViewBinder(callback))
        serviceAdapter.register(NoDataModel::class.java, NoDataViewBinder())
    }

    class TeaInfoServiceItemViewBinder(val callback: ((TeaServiceResult) -> Unit)?) :
        BaseBindingItem<TeaServiceResult, ChatRoomTeacherServerListItemBinding>() {

        override fun getLayoutId(): Int = R.layout.chat_room_teacher_server_list_item

        override fun bindItem(
            binding: ChatRoomTeacherServerListItemBinding?,
            item: TeaServiceResult,
            holder: RViewHolder
        ) {
            binding?.apply {
                setModel(item)
                vIntro.setContentText(item.intro, false) {}
                // Teachers (isTeacher() true) never see the order button, and no click
                // listener is set for them.
                if (UserIdentityManager.getInstance().isTeacher()) {
                    tvGoOrder.visibility = View.GONE
                } else {
                    tvGoOrder.visibility = View.VISIBLE
                    // The lambda captures this bind's item, so a tap reports the service most
                    // recently bound to this row.
                    tvGoOrder.setOnClickLambda {
                        callback?.invoke(item)
                    }
                }
            }
        }
    }
}
