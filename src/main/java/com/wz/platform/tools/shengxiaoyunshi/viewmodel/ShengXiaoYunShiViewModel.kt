/*
 * Loads ad data and a monthly result for a given animalsIndex, and exposes each through its own
 * LiveData. loadAdData fills adData, and getBannerImg, getShengXiaoAdBlocks and getAdContent then
 * read blocks from it, so they give null or empty results until a response has arrived.
 * loadZhunShengXiao sends the current solar year together with the current lunar month. It
 * publishes the returned monthlyYunShi and then always runs the caller's completion callback.
 */
package com.wz.platform.tools.shengxiaoyunshi.viewmodel

import ad.AdRequest
import androidx.lifecycle.MutableLiveData
import app.config4.ApiHosts
import callback.JsonCallback
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.wz.platform.tools.shengxiaoyunshi.bean.MonthlyYunShi
import com.wz.platform.tools.shengxiaoyunshi.bean.ZhunShengXiaoBean
import http.HttpClient
import java.util.Calendar
import user.UserSession
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.numerology.LunarCalendar
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import oms.mmc.repository.dto.model.AdDataModel
import net.sydalor.CallbackResult

class ShengXiaoYunShiViewModel : BaseViewModel() {
    private val zhunShengXiaoUrl = "${ApiHosts.getApiUrl()}/algorithm/v2/bazi/zhunshengxiao"

    private val adData: MutableLiveData<AdDataModel> = MutableLiveData()
    private val monthlyYunShi: MutableLiveData<MonthlyYunShi> = MutableLiveData()

    /**
     * Converts today's solar date with LunarCalendar.solarToLunar and returns only its lunarMonth,
     * so the value can differ from the solar month near month boundaries.
     */
    private fun getCurrentLunarMonth(): Int {
        val instance = Calendar.getInstance()
        val year = instance.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January reads as 0 and becomes 1 here.
        val month = instance.get(Calendar.MONTH) + 1
        val day = instance.get(Calendar.DAY_OF_MONTH)
        return LunarCalendar.solarToLunar(instance.get(Calendar.YEAR), month, day).lunarMonth
    }

    fun getAdData() = adData

    fun getMonthlyYunShi() = monthlyYunShi

    /**
     * 拉取生肖页面广告
     */
    fun loadAdData() {
        AdRequest.requestAd(
            false,
            "",
            UserSession.getInstance().getUserId(),
            false,
            CacheMode.NO_CACHE,
            null
        ) { model ->
            if (model != null) {
                // Only non-null models are published, so a request that yields null keeps whatever
                // value adData already held.
                adData.setValue(model)
            }
        }
    }

    /**
     * Returns the img of the first ad in the first block whose flag is "bottom_banner" (isBottom
     * true) or "top_banner" (default) and whose adList is non-empty. It returns null when the
     * model, its data or any such block is missing.
     */
    fun getBannerImg(model: AdDataModel?, isBottom: Boolean = false): String? {
        val flag = if (isBottom) "bottom_banner" else "top_banner"
        if (model?.data.isNullOrEmpty()) {
            return null
        }
        model?.data?.forEach { block ->
            if (block.flag == flag && !block.adList.isNullOrEmpty()) {
                return block.adList!![0].img
            }
        }
        return null
    }

    /**
     * Filters the current adData value by substring, so any flag containing "shengxiao" matches,
     * in server order. Before loadAdData delivers, the list is empty.
     */
    fun getShengXiaoAdBlocks(): MutableList<AdBlockModel> {
        val homeBlocks = mutableListOf<AdBlockModel>()
        adData.value?.data?.forEach { block ->
            if(block.flag.contains("shengxiao")){
                homeBlocks.add(block)
            }
        }
        return homeBlocks
    }

    /**
     * listPosition indexes the filtered block list, while adPosition is matched against each ad's
     * sort field and not its list index. For example, (1, 2) with three blocks picks the second
     * block and returns its first ad whose sort is 2, or null if there is none.
     */
    fun getAdContent(listPosition: Int, adPosition: Int): AdContentModel? {
        val sizeAd = getShengXiaoAdBlocks()
        if (sizeAd.size > listPosition) {
            return sizeAd[listPosition].adList?.find { it.sort == adPosition }
        }
        return null
    }

    /**
     * onLoadCompleted runs on both the error and success paths, even when the body is null, so
     * callers can always end a loading state.
     */
    fun loadZhunShengXiao(animalsIndex: Int,onLoadCompleted:()->Unit) {
        val params = HttpParams()
        params.put("animalsIndex", animalsIndex)
        params.put("year", Calendar.getInstance().get(Calendar.YEAR))
        params.put("month", getCurrentLunarMonth())
        params.put("optionalList", "3")
        params.put("encryption", "")
        HttpClient.get(zhunShengXiaoUrl).cacheMode(CacheMode.NO_CACHE)
            .params(params)
            .execute(object : JsonCallback<ZhunShengXiaoBean>() {
                override fun onError(response: CallbackResult<ZhunShengXiaoBean>?) {
                    super.onError(response)
                    onLoadCompleted()
                }

                override fun onSuccess(response: CallbackResult<ZhunShengXiaoBean>?) {
                    response?.body?.also {
                        // Only a non-null body updates monthlyYunShi, and a failed request leaves
                        // the previous value in place.
                        getMonthlyYunShi().setValue(it.data.monthlyYunShi)
                    }
                    onLoadCompleted()
                }
            })
    }
}
