/*
 * Shows a teacher's evaluations as a nested vertical list and falls back to one placeholder row
 * when there are none. bindItem passes the binding the rows from toItems, the shared adapter and a
 * decoration chosen by the same emptiness test. registerTypes maps each row type to its binder.
 * The nested EvaluateContentItem fills one evaluation row's views and inflates its own binding.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.resource.SpanUtils
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.model.NoDataModel
import com.velviria.chatroom.code.ui.teainfo.model.TeaEvaListResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaEvaResult
import com.velviria.chatroom.databinding.ChatRoomEvaluateContentItemBinding
import com.velviria.chatroom.databinding.ChatRoomTeacherEvaluateListBinding
import com.velviria.chatroom.util.ImageLoadHelper
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

class TeacherEvaluateListItem : BaseBindingItem<TeaEvaListResult,ChatRoomTeacherEvaluateListBinding>() {

    /**
     * Kept for the item's lifetime and reused on every bind; its row types come from
     * registerTypes.
     */
    private val evaluateAdapter = RAdapter()
    override fun getLayoutId(): Int {
        return R.layout.chat_room_teacher_evaluate_list
    }

    override fun bindItem(
        binding: ChatRoomTeacherEvaluateListBinding?,
        item: TeaEvaListResult,
        holder: RViewHolder
    ) {

        binding?.apply {
            setList(toItems(item))
            setAdapter(this@TeacherEvaluateListItem.evaluateAdapter)
            // Empty list: only the second spacing value is 15dp, for the placeholder. Otherwise
            // 15dp goes in the first three positions and the last, wider than the answer list's
            // 4dp second and last values.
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
                        SpanUtils.dpToPxInt(15),
                        SpanUtils.dpToPxInt(15),
                        0,
                        "linear_vertical_type",
                        SpanUtils.dpToPxInt(15)
                    )
                }
            )
        }

    }

    /**
     * super runs first; then TeaEvaResult rows go to EvaluateContentItem and NoDataModel rows to
     * the placeholder binder. These are the only two types toItems produces.
     */
    override fun registerTypes(binding: ChatRoomTeacherEvaluateListBinding) {
        super.registerTypes(binding)
        evaluateAdapter.register(TeaEvaResult::class.java,EvaluateContentItem())
        evaluateAdapter.register(NoDataModel::class.java,NoDataViewBinder())
    }


    /**
     * An empty list becomes one TYPE_COMMENT placeholder with the no-evaluation string; otherwise
     * the list passes through unchanged.
     */
    private fun toItems(item: TeaEvaListResult): List<Any> {
        val list = item.list
        return if (list.isEmpty()) {
            listOf(
                NoDataModel(
                    NoDataModel.TYPE_COMMENT,
                    SpanUtils.getStringRes(R.string.chat_no_evaluation)
                )
            )
        } else {
            list
        }
    }

    /**
     * Binds one TeaEvaResult row and builds its binding by inflation in createBinding, not from a
     * layout id.
     */
    class EvaluateContentItem : BaseBindingItem<TeaEvaResult, ChatRoomEvaluateContentItemBinding>(){
        override fun bindItem(
            binding: ChatRoomEvaluateContentItemBinding?,
            item: TeaEvaResult,
            holder: RViewHolder
        ) {

            binding?.apply {
                ImageLoadHelper.loadIdentityImage(iv_avatar, item.avatar)
                tv_name.text = item.nickname
                // The raw rating string is shown as text beside the stars.
                tv_rating_text.text = item.rating
                // The rating arrives as text: "4.5" shows 4.5 stars, while unparseable text such
                // as "abc" shows 0.
                tv_star.rating = item.rating.toFloatOrNull() ?: 0f
                tv_timer.text = item.createdAt
                tv_content.text = item.content
                // Fills the service line by formatting the category name into the
                // chat_service_type_for template.
                tv_service.text =
                    SpanUtils.getFormattedString(R.string.chat_service_type_for, item.evaluateCate.name)


            }

        }

        override fun createBinding(
            context: Context,
            parent: ViewGroup
        ): ChatRoomEvaluateContentItemBinding {
            // attachToRoot is false, so the parent supplies layout params but the view is returned
            // unattached for the list to add.
            return ChatRoomEvaluateContentItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        }

    }
}
