/*
 * Base binder that fills the views every order card shares: service name, the other party's avatar
 * and name, order number and creation time. Subclasses supply the layout and extend bind, calling
 * super first.
 */
package com.velviria.chatroom.code.ui.pay.item

import android.widget.ImageView
import binder.ItemBinder
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.OrderInfoResult
import com.velviria.chatroom.util.ImageLoadHelper
import oms.mmc.fast.multitype.RViewHolder

abstract class OrderInfoItemViewBinder : ItemBinder<OrderInfoResult>() {

    override fun bind(holder: RViewHolder, item: OrderInfoResult) {
        holder.setText(R.id.vOrderInfoTitle, item.serverName)

        val teacherAvatar = holder.getView(R.id.vOrderInfoTeaAvatar) as ImageView
        val isTeacher = UserIdentityManager.getInstance().isTeacher()
        // A teacher sees the order's user and anyone else sees the teacher. A missing person or
        // field becomes an empty string, so the views get "" and not null.
        val (teacherAvatarUrl, teacherName) = if (isTeacher) {
            (item.user?.avatar ?: "") to (item.user?.name ?: "")
        } else {
            (item.teacher?.avatar ?: "") to (item.teacher?.name ?: "")
        }

        ImageLoadHelper.loadIdentityImage(teacherAvatar, teacherAvatarUrl)

        holder.setText(R.id.vOrderInfoTeaName, teacherName)
        holder.setText(R.id.vOrderInfoOrderNum, item.orderId)
        holder.setText(R.id.vOrderInfoOrderTime, item.createdAt)
    }
}
