/*
 * Requests a compatibility chart for two contact archives and hands the result, possibly null, to
 * the caller. loadHePanInfo sends each person's name, birthday string, gender string and real-time
 * region id in male-then-female pairs, and respHePanInfo just forwards the response.
 */
package com.wz.platform.bazi.viewmodel

import app.repository.BaZiApi
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.bean.HePanPanInfoBean
import oms.mmc.fast.vm.BaseViewModel

class HePanPanInfoViewModel : BaseViewModel() {

    private fun respHePanInfo(callback: (HePanPanInfoBean?) -> Unit, hePanInfoBean: HePanPanInfoBean?) {
        callback.invoke(hePanInfoBean)
    }


    fun loadHePanInfo(maleInfo: ContactArchive, femaleInfo: ContactArchive, callback: (HePanPanInfoBean?) -> Unit) {
        BaZiApi.getHePanPanInfo(
            (maleInfo.name),
            (femaleInfo.name),
            (maleInfo.professionalPanApiRequestBirthdayStr),
            (femaleInfo.professionalPanApiRequestBirthdayStr),
            (maleInfo.apiRequestGenderStr),
            (femaleInfo.apiRequestGenderStr),
            maleInfo.appRealTimeRegionId,
            femaleInfo.appRealTimeRegionId
        ) {
            respHePanInfo(callback, it)
        }
    }

}
