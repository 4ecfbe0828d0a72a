/*
 * Binds a whole list of way models into one row that holds a nested RecyclerView, whose own
 * RAdapter draws each model with GetHelpTicketItemViewBinder.
 */
package com.velviria.bountycommunity.helpticket.adapter

import androidx.recyclerview.widget.RecyclerView
import binder.ItemBinder
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.GetHelpTicketWayModel
import app.resource.dpToPxInt
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import app.binding.adapters.RecyclerBindingAdapters

class GetHelpTicketWayListBinder: ItemBinder<List<GetHelpTicketWayModel>>() {

    override fun getLayoutId(): Int = R.layout.item_get_help_ticket_way

    override fun onBindViewHolder(holder: RViewHolder, item: List<GetHelpTicketWayModel>) {
        val recyclerView = holder.getView<android.view.View>(R.id.vGetHelpTicketWayRv) as RecyclerView
        // A fresh adapter is built and attached on each bind, replacing whatever adapter a
        // recycled row held before.
        val adapter = RAdapter().apply {
            register(GetHelpTicketWayModel::class.java, GetHelpTicketItemViewBinder())
        }
        recyclerView.adapter = adapter
        RecyclerBindingAdapters.bindItemDecoration(recyclerView, 
            ItemDecoration(0, 0, 0, 0, "linear_vertical_type", dpToPxInt(20))
        )
        // Hands this row's whole list to the nested adapter once its binder and decoration are in
        // place.
        adapter.refreshList(item, null)
    }

}
