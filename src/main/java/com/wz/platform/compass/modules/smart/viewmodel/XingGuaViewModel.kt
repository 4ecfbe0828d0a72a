/*
 * Fetches introduction entries from the xinggua endpoint in a coroutine started by doUILaunch, and
 * passes the caller each entry whose identification matches the requested type.
 */
package com.wz.platform.compass.modules.smart.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import api.ApiUrls
import com.wz.platform.compass.modules.smart.entity.XingGuaIntroduceData
import com.wz.platform.compass.modules.smart.entity.XingGuaSingleTypeData
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fast.vm.model.Response

@StabilityInferred(parameters = 1)
class XingGuaViewModel : BaseViewModel() {
    fun getIntroduceData(xingGuaType : String,callback: (XingGuaSingleTypeData) -> Unit) {
        doUILaunch {
            val xingguaResult: Response<XingGuaIntroduceData> =
                getHttpModel<XingGuaIntroduceData>(ApiUrls.xingguaUrl)
            if (xingguaResult.isSuccessful()) {
                // The callback runs once per matching entry, so several matches mean several
                // calls, while a failed request, null data or no match means no call at all.
                xingguaResult.data?.data?.forEach {data->
                    if (data.identification == xingGuaType) {
                        callback(data)
                    }
                }
            }

        }
    }
}
