/*
 * Loads one response from the timestamp endpoint and spreads its solar, lunar, BaZi and
 * hour-content fields into LiveData for the screen to observe. getHealthTimestamp launches a UI
 * coroutine and sends the calendar's time in seconds. It parses the body as Data through
 * DataTypeToken and writes each section only when that section is non-null, so a missing section
 * keeps its earlier values. The two bitmaps are loaded once, when the view model is created.
 */
package com.wz.platform.tools.hour.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lzy.okgo.model.HttpParams
import com.wz.platform.tools.R
import com.wz.platform.tools.hour.dto.Data
import convert.ClassTypeToken
import app.resource.SpanUtils
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.vm.BaseViewModel
import java.util.Calendar
import api.urls.ApiUrls

/**
 * 十二时辰 VM（仅请求 timestamp 接口）
 */
class TwelveHourViewModel : BaseViewModel() {

    /**
     * Captured at construction and not reassigned in this class, so repeated requests send the
     * same moment.
     */
    private var calendar: Calendar = Calendar.getInstance()

    val solarDate = MutableLiveData("")
    val solarDay = MutableLiveData("")

    val lunarDate = MutableLiveData("")

    val baZiYear = MutableLiveData("")
    val baZiMonth = MutableLiveData("")
    val baZiDay = MutableLiveData("")
    val baZiHour = MutableLiveData("")

    val hourTitle = MutableLiveData("")
    val hourSubtitle = MutableLiveData("")
    val hourNote = MutableLiveData("")

    /**
     * Holds 1 until a response supplies content.rangeIndex.
     */
    val rangeIndex = MutableLiveData(1)
    val timeRange = MutableLiveData("")
    val suitable = MutableLiveData("")
    val description = MutableLiveData("")

    val timeImage = MutableLiveData("")
    val currentHourBackground = SpanUtils.getBitmap(R.drawable.twelve_hour_current_hour_bg)
    val dianIcon = SpanUtils.getBitmap(R.drawable.twelve_hour_dian_icon)

    fun getHealthTimestamp() {
        doUILaunch {
            val params = HttpParams()
            // Integer division truncates to epoch seconds, so 5999 ms is sent as 5.
            params.put("timestamp", calendar.timeInMillis / 1000)
            params.put("encryption", "yes")
            // The ClassTypeToken built from DataTypeToken tells the parser to decode the body as
            // Data.
            val response = getHttpModel<Data>(
                ApiUrls.timestampUrl, params = params, classTypeToken = ClassTypeToken<Data>(DataTypeToken().type)
            )
            // A null data leaves every LiveData unchanged, timeImage included.
            response.data?.let { data ->
                // Solar
                data.solar?.let { solar ->
                    solarDate.value = "${solar.year}/${solar.month}"
                    solarDay.value = solar.day
                }

                // Lunar
                data.lunar?.let { lunar ->
                    lunarDate.value = "${lunar.month}${lunar.day}"
                }

                // BaZi
                data.baZi?.let { baZi ->
                    baZiYear.value = baZi.year
                    baZiMonth.value = baZi.month
                    baZiDay.value = baZi.day
                    baZiHour.value = baZi.hour
                }

                // Content
                data.content?.let { content ->

                    rangeIndex.value = content.rangeIndex

                    // For example, dizhi "子" and range "23:00-01:00" give "子時（23:00-01:00）".
                    timeRange.value = "${content.dizhi}時（${content.range}）"

                    suitable.value = content.suitable

                    description.value = content.desc
                }

                // Time image
                timeImage.value = data.timeImage
            }
        }
    }
}
