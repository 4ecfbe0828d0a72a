/*
 * Fetches the remote config for identifier obtain_ask_help_coupon_way inside doUILaunch and passes
 * its way list to the fast-list base as one list item.
 */
package com.velviria.bountycommunity.helpticket.viewmodel

import api.BountyUrls
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.bean.ConfigModel
import com.velviria.bountycommunity.bean.GetHelpTicketWayModel
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import androidx.recyclerview.widget.RecyclerView

class GetHelpTicketViewModel : BaseFastViewModel() {

    override fun onLoadData(recyclerView: RecyclerView, position: Int) {
        doUILaunch {
            val url = BountyUrls.getConfigUrl()
            val params = HttpParams()
            params
                .put("identifier", "obtain_ask_help_coupon_way")

            val model = getHttpModel<ConfigModel<List<GetHelpTicketWayModel?>?>>(
                url, params, null, false, null, null
            )
            // Safe calls turn a missing response, body or config into null instead of throwing.
            val config = model.data?.data?.config

            // When config is null, onLoadSuccess is never called, so this load delivers no result
            // to the list.
            if (config != null) {
                // The whole way list is shown as a single item
                val result: MutableList<List<GetHelpTicketWayModel?>?> =
                    mutableListOf()
                result.add(config)
                onLoadSuccess(result)
            }
        }
    }

}
