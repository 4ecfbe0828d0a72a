package com.wz.platform.home.ui.adapter

import android.app.Activity
import app.api2.MessageApi
import app.pay.ToastHelper
import app.resource.getStringRes
import app.resource.setOnClickLambda
import com.wz.platform.home.R
import com.wz.platform.home.bean.SystemMessageBean
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.databinding.ItemAppMessageServiceTypeViewBinding
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

/**
 * Binds one system message row. messageType is passed unchanged to MessageApi.deleteMessage,
 * together with the message id as a string.
 */
class SystemMessageAdapter(private var activity: Activity, private val messageType: String) :
    BaseBindingItem<SystemMessageBean, ItemAppMessageServiceTypeViewBinding>() {

    override fun getLayoutId(): Int = R.layout.item_app_message_service_type_view

    override fun bindItem(
        binding: ItemAppMessageServiceTypeViewBinding?,
        item: SystemMessageBean,
        holder: RViewHolder
    ) {
        binding?.apply {
            setActivity(this@SystemMessageAdapter.activity)
            setItem(item)

        }
        // The jump runs first and does not wait for the read request, so navigation happens even
        // if marking as read fails.
        holder.itemView.setOnClickLambda {
            val params = item.actionContent
            ContentJumper.instance.handleAction(
                activity,
                item.action,
                params,
                item.title
            )
            // Only unread messages send the request. Success hides the red point; failure keeps it
            // visible and shows a toast.
            if (item.isMsgRead.not()) {
                MessageApi.deleteMessage(messageType, "${item.id}") {
                    if (it) {
                        holder.setVisible(R.id.vItemMessageRedPoint, false)
                    } else {
                        holder.setVisible(R.id.vItemMessageRedPoint, true)
                        ToastHelper.showToastText(
                            activity,
                            getStringRes(R.string.message_read_message_failed)
                        )
                    }
                }
            }
        }

    }
}
