/*
 * Shows a placeholder row whose only text is the content of a NoDataModel. onCreateViewHolder
 * inflates the no-comment layout, and the ViewHolder finds the text view once. onBindViewHolder
 * then just copies item.content into that view.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drakeet.multitype.ItemViewBinder
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.base.RViewHolder
import com.velviria.chatroom.code.ui.teainfo.model.NoDataModel

/**
 * No Comment
 */
class NoDataViewBinder : ItemViewBinder<NoDataModel, NoDataViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: NoDataModel) {
        holder.noDataText.text = item.content
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the view to the parent to the RecyclerView.
        val root = inflater.inflate(
            R.layout.chat_room_tea_info_no_comment_item,
            parent, false
        )
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RViewHolder(itemView) {
        /**
         * The text view is looked up once per holder, so rebinding a reused holder needs no
         * further lookups.
         */
        val noDataText: TextView = getView(R.id.tv_no_data) as TextView
    }
}
