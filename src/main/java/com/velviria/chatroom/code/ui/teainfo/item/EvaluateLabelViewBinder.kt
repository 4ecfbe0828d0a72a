/*
 * Renders one selectable evaluation label and toggles its selection on click. The selection lives
 * in selectedPositions as layout positions and is shared by every row this binder binds. Each bind
 * reads the list to pick the selected or normal colour and background. Each click adds or removes
 * that row's position, sorts the list and passes it to callback.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import android.widget.TextView
import binder.ItemBinder
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.model.EvaluateLabelResult
import oms.mmc.fast.multitype.RViewHolder
import app.resource.SpanUtils
import app.resource.TextViewUtils

/** 评价标签 ItemViewBinder **/
class EvaluateLabelViewBinder(val callback: (Int, List<Int>) -> Unit) : ItemBinder<EvaluateLabelResult>() {
    //选中的标签
    var selectedPositions: MutableList<Int> = mutableListOf()

    override fun getLayoutId(): Int { //对应的Item布局
        return R.layout.chat_room_evaluate_label_item
    }

    override fun onBindViewHolder(holder: RViewHolder, item: EvaluateLabelResult) {
        // The position is captured at bind time, and the click handler toggles this captured
        // value. The callback instead receives holder.layoutPosition read at click time, so the
        // two can differ if rows move without being rebound.
        val layoutPosition = holder.layoutPosition
        val textView = holder.getView(R.id.vEvaluateLabelText) as TextView
        textView.text = item.text

        // This lookup is a membership test, the same as contains.
        if ((selectedPositions.firstOrNull { it == layoutPosition }) != null) {
            //选中
            textView.setTextColor(SpanUtils.getColorRes(R.color.c_e49e30))
            textView.setBackgroundResource(R.drawable.chat_evaluate_label_select_bg)
        } else {
            //正常
            textView.setTextColor(SpanUtils.getColorRes(com.velviria.bountycommunity.R.color.community_color_555))
            textView.setBackgroundResource(R.drawable.chat_evaluate_label_normal_bg)
        }

        // The handler does not restyle the row itself; the selected look is applied only when
        // onBindViewHolder runs again.
        TextViewUtils.setOnClickLambda(holder.itemView) {
            if (selectedPositions.contains(layoutPosition)) {
                selectedPositions.remove(layoutPosition)
            } else {
                selectedPositions.add(layoutPosition)
            }
            // Sorting keeps the list ascending whatever the click order, so clicking 3 then 1
            // gives [1, 3].
            selectedPositions.sort()
            //点击事件
            callback(holder.layoutPosition, selectedPositions)
        }
    }

}
