/*
 * Fetches hour omens through BaZiApi and publishes each callback's result, null included, to
 * observers of hoursOmen.
 */
package com.wz.platform.bazi.viewmodel

import androidx.lifecycle.MutableLiveData
import app.repository.BaZiApi
import com.wz.platform.bazi.bean.HoursOmenData
import java.util.Calendar
import oms.mmc.fast.vm.BaseViewModel

class BaZiFortuneDailyHoursDetailViewModel : BaseViewModel() {

    val hoursOmen: MutableLiveData<HoursOmenData?> = MutableLiveData()

    val calendar: Calendar = Calendar.getInstance()

    private var enabled = true

    fun loadHoursOmen() {
        // Each call starts a new request, and whichever callback arrives last sets the value.
        BaZiApi.getHoursOmen { data ->
            hoursOmen.value = data
        }
    }

}
