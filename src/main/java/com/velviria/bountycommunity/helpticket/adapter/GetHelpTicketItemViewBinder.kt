/*
 * Binds one entry: it fills title, description and button text from a GetHelpTicketWayModel, and a
 * button tap may open the VIP page before reporting the click through CommunityLibManager.
 */
package com.velviria.bountycommunity.helpticket.adapter

import android.widget.TextView
import analytics.Analytics
import binder.ItemBinder
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.GetHelpTicketWayModel
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RViewHolder

class GetHelpTicketItemViewBinder: ItemBinder<GetHelpTicketWayModel>() {
    override fun getLayoutId(): Int = R.layout.item_get_help_ticket_way_item

    override fun onBindViewHolder(holder: RViewHolder, item: GetHelpTicketWayModel) {
        holder.setText(R.id.vWayTitle, item.title)
        holder.setText(R.id.vWayDesc, item.introduction)
        (holder.getView<android.view.View>(R.id.vWayBtn) as TextView).apply {
            text = item.buttonText
            setOnClickLambda {
                // The content may be null; comparing with true treats a null link as no match, so
                // no VIP page opens.
                val link = item.android.content
                // Links mentioning community_vip lead to the VIP purchase first
                if (link?.contains("community_vip") == true) {
                    Analytics.onEvent("V114_attain_vip_click|求助券获得页-点击购买VIP")
                    CommunityLibManager.getInstanceHolder().openVipPage()
                }
                // Runs on every tap, after the VIP branch when that branch fires.
                CommunityLibManager.getInstanceHolder().onHelpTicketWayClick()
            }
        }
    }

}
