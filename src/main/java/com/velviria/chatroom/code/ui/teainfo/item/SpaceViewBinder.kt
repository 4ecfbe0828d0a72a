/*
 * Inflates a fixed spacer row for SpaceModel items. Nothing from the model is bound, so the row
 * keeps the look of its layout.
 */
package com.velviria.chatroom.code.ui.teainfo.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.velviria.chatroom.R
import com.velviria.chatroom.code.item.base.RViewHolder
import space.SpaceModel

class SpaceViewBinder : ItemViewBinder<SpaceModel, SpaceViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: SpaceModel) {

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(
            R.layout.chat_room_tea_info_space_item,
            parent, false
        )
        return ViewHolder(root)
    }


    /**
     * The holder adds no fields and only wraps the inflated root view.
     */
    class ViewHolder(itemView: View) : RViewHolder(itemView) {

    }
}
