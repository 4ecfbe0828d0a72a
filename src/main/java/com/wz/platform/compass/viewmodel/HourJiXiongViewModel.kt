/*
 * Fetches hour-by-hour flag data for the current time from a remote endpoint and exposes it
 * through LiveData. getHourJiXiong formats the call time, sends it with fixed parameters, and,
 * when the nested timeYiJi is present, replaces the current index, hour labels and flags. Until
 * then, observers see twelve default entries.
 */
package com.wz.platform.compass.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiUrls
import com.lzy.okgo.model.HttpParams
import com.wz.platform.compass.bean.HourJiXiongDto
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import oms.mmc.fast.ext.getHttpModel
import convert.ClassTypeToken
import oms.mmc.fast.vm.BaseViewModel
import com.google.gson.reflect.TypeToken

class HourJiXiongViewModel : BaseViewModel() {

    val timeText = MutableLiveData("")
    val hourNames = MutableLiveData<List<String>>(listOf<String>("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"))
    val jiXiongFlags = MutableLiveData<List<String>?>(listOf<String>("吉", "吉", "凶", "凶", "吉", "吉", "凶", "吉", "凶", "凶", "吉", "凶"))
    val currentHourIndex = MutableLiveData(0)
    /**
     * Twelve digits, year down to minute, sent as yunshi_time.
     */
    private val timeFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA)

    fun getHourJiXiong() {
        // The time is read when the method is called, not when the coroutine runs.
        val calendar = Calendar.getInstance()
        doUILaunch {
            val map = HttpParams().apply {
                put("yunshi_time", timeFormat.format(calendar.time))
                put("encryption", "yes")
                put("optional_list", "1")
            }
            val type = object : TypeToken<HourJiXiongDto>() {}.type
            val response = getHttpModel<HourJiXiongDto>(
                ApiUrls.belnetorUrl,
                map,
                classTypeToken = ClassTypeToken(type)
            )
            // If any level is null, nothing changes and earlier values stay.
            response.data?.data?.timeYiJi?.let { timeYiJi ->
                currentHourIndex.value = timeYiJi.currentHourIndex
                val hourNameList = ArrayList<String>()
                val jiXiongList = ArrayList<String>()
                // A null list yields two empty lists. Labels and flags are added separately, so an
                // entry missing one field leaves the lists out of step.
                timeYiJi.shiChenYiJiList?.forEach {
                    // keep only the last character of the hour label
                    it.currentHour?.let { hour ->
                        hourNameList.add(hour.substring(hour.length - 1))
                    }
                    it.shiChenYj?.let { flag ->
                        jiXiongList.add(flag)
                    }
                }
                hourNames.value = hourNameList
                jiXiongFlags.value = jiXiongList
            }
        }
    }
}
