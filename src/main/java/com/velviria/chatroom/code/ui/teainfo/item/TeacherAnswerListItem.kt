/*
 * Shows a master's answers as a nested vertical list inside one multitype item. Each bind turns
 * the bean into rows with toItems, which replaces an empty list with one NoDataModel placeholder,
 * and chooses spacing from the same emptiness test. registerTypes puts both row binders on the
 * shared adapter, since either row type can reach it.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import androidx.fragment.app.FragmentActivity
import app.resource.SpanUtils
import com.velviria.bountycommunity.bean.MasterAnswerListBean
import com.velviria.bountycommunity.bean.MasterAnswerListDataBean
import com.velviria.bountycommunity.user.adapter.ItemMasterAnswerOrUserQuestionListBinder
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.model.NoDataModel
import com.velviria.chatroom.databinding.ChatRoomTeacherAnswerListBinding
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class TeacherAnswerListItem(private val activity: FragmentActivity):BaseBindingItem<MasterAnswerListBean,ChatRoomTeacherAnswerListBinding>() {

    /**
     * One adapter per item instance, reused on every bind and given its row types in
     * registerTypes.
     */
    private val answerAdapter = RAdapter()
    override fun getLayoutId(): Int {
        return R.layout.chat_room_teacher_answer_list
    }

    override fun bindItem(
        binding: ChatRoomTeacherAnswerListBinding?,
        item: MasterAnswerListBean,
        holder: RViewHolder

    ) {
        binding?.apply {
            setList(toItems(item))
            setAdapter(this@TeacherAnswerListItem.answerAdapter)
            // Empty list: only the second spacing value is 15dp, for the placeholder row. Answers
            // get 15dp, 4dp, 15dp in the first three positions and 4dp in the last.
            setDecoration(
                if (item.list.isEmpty()){
                   ItemDecoration(
                       0,
                       SpanUtils.dpToPxInt(15),
                       0,
                       0,
                       "linear_vertical_type",
                       0
                   )
                }else{
                    ItemDecoration(
                        SpanUtils.dpToPxInt(15),
                        SpanUtils.dpToPxInt(4),
                        SpanUtils.dpToPxInt(15),
                        0,
                        "linear_vertical_type",
                        SpanUtils.dpToPxInt(4)
                    )
                }
            )
        }
    }

    /**
     * Calls super first, then registers the only two row types toItems yields: answer beans and
     * the placeholder.
     */
    override fun registerTypes(binding: ChatRoomTeacherAnswerListBinding) {
        super.registerTypes(binding)
        answerAdapter.register(MasterAnswerListDataBean::class.java, ItemMasterAnswerOrUserQuestionListBinder(activity,true))

        answerAdapter.register(NoDataModel::class.java,NoDataViewBinder())
    }


    /**
     * Never returns an empty list: no answers gives one TYPE_ANSWER placeholder with the no-answer
     * string.
     */
    private fun toItems(item: MasterAnswerListBean): List<Any> {
        val list = item.list
        return if (list.isEmpty()) {
            listOf(
                NoDataModel(
                    NoDataModel.TYPE_ANSWER,
                    SpanUtils.getStringRes(R.string.chat_no_answer)
                )
            )
        } else {
            list
        }
    }

}
