/*
 * Backs a yearly fortune screen for one contact archive: it keeps the selected year within the
 * configured bounds and the contact's birth year, fetches that year's LiuNianYunCheng data and
 * tracks whether the year is unlocked. loadFortune fills liuNianYunCheng, which getYunChengTexts
 * turns into three short previews. Unlike the month screen, loading does not refresh subscribed.
 * refreshSubscription or a successful startPayment must set it, and both key on the current year
 * as a string.
 */
package com.wz.platform.bazi.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.getJsonInt
import com.wz.platform.base.ext.showToast
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.PaiPanBean
import com.wz.platform.bazi.ui.activity.BaZiAnalysisYearActivity
import config.ApiClient
import callback.JsonCallback
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.util.TextConverter
import telsatra.pay.TelsatraPayManager
import app.pay2.PayParamsBuilder
import app.repository.BaZiApi
import app.resource.SpanUtils
import net.sydalor.CallbackResult
import java.util.Calendar

class BaZiFortuneYearViewModel : BaseViewModel() {

    val liuNianYunCheng = MutableLiveData<PaiPanBean.LiuNianYunChengBean?>()
    val year = MutableLiveData<Int>(Calendar.getInstance().get(Calendar.YEAR))
    /**
     * Replaced in init by the fortune_config value, and nextYear refuses to step past it.
     */
    var maxYear: Int = 2026
        private set
    var minYear: Int = 2022
        private set
    val subscribed = MutableLiveData<Boolean>()

    init {
        val fortuneConfig = ApiClient.getInstance().getString(
            "fortune_config",
            "{\"minYear\":2022,\"maxYear:\":2026,\"packageYear\":2026}",
        )

        maxYear = fortuneConfig.getJsonInt("maxYear", 2026)
        minYear = fortuneConfig.getJsonInt("minYear", 2022)
    }

    fun nextYear(): Boolean {
        // A null year counts as the current calendar year. Example with maxYear 2026: 2025 steps
        // to 2026 and returns true, while 2026 shows the limit toast and returns false.
        val year = year.value ?: Calendar.getInstance().get(Calendar.YEAR)
        if (year >= maxYear) {
            showToast(
                SpanUtils.getFormattedString(R.string.bazi_fortune_year_max_year, maxYear)
            )
            return false
        } else {
            this.year.value = year + 1
        }
        return true
    }

    fun previousYear(archive: ContactArchive?): Boolean {
        val year = year.value ?: Calendar.getInstance().get(Calendar.YEAR)
        // minYear is checked before the birth year, so this order decides which toast appears when
        // both limits apply.
        if (year <= minYear) {
            showToast(
                SpanUtils.getFormattedString(R.string.bazi_fortune_year_min_year, minYear)
            )
            return false
        } else if (year <= getBirthYear(archive)) {
            showToast(
                SpanUtils.getFormattedString(R.string.bazi_fortune_year_small_than_birth, minYear)
            )
            return false
        } else {
            this.year.value = year - 1
        }
        return true
    }

    fun setYear(year: Int) {
        this.year.value = year
    }

    fun getBirthYear(archive: ContactArchive?): Int {
        if (archive == null) {
            return Calendar.getInstance().get(Calendar.YEAR)
        } else {
            return Calendar.getInstance().apply {
                timeInMillis = archive.getBirthday()
            }.get(Calendar.YEAR)
        }
    }

    /**
     * 获取运程文本内容,包含总体运势、感情运势、财富运势的前30个字符
     * @return 返回包含三个运势文本的三元组(总体运势,感情运势,财富运势)
     */
    fun getYunChengTexts(): Triple<String, String, String> {
        // 从运程对象中获取流年运程数据
        val liuNianYunChengValue = liuNianYunCheng.value
        // Empty strings come back when nothing is loaded yet or the bean has no list.
        val yunChengList = liuNianYunChengValue?.getYun_cheng()

        // 如果没有数据，立即返回空字符串
        if (liuNianYunChengValue == null || yunChengList == null) {
            return Triple("", "", "")
        }

        var zhengTiText = ""
        var ganQingText = ""
        var caiFuText = ""

        // 遍历运程列表
        yunChengList.forEach { item ->
            when (TextConverter.convert(item.getBiao_ti())) {
                "\u6574\u4f53\u8fd0\u52bf" -> zhengTiText = item.getFen_xi()?.firstOrNull()?.take(30).orEmpty()
                "\u611f\u60c5\u8fd0\u52bf" -> ganQingText = item.getFen_xi()?.firstOrNull()?.take(30).orEmpty()
                "\u8d22\u5bcc\u8fd0\u52bf" -> caiFuText = item.getFen_xi()?.firstOrNull()?.take(30).orEmpty()
            }
        }

        return Triple(zhengTiText, ganQingText, caiFuText)
    }


    fun loadFortune(
        archive: ContactArchive
    ) {
        BaZiApi.getTypedYearData(
            name = archive.getName(),
            birthday = archive.getApiRequestBirthdayStr(),
            gender = archive.getApiRequestGenderStr(),
            year = year.value.toString(),
            type = "LiuNianYunCheng",
            callback = object : JsonCallback<PaiPanBean>() {
                override fun onCacheSuccess(response: CallbackResult<PaiPanBean>?) {
                    super.onCacheSuccess(response)
                    // Sends cached responses through onSuccess, so they fill liuNianYunCheng just
                    // as network responses do.
                    onSuccess(response)
                }

                override fun onSuccess(response: CallbackResult<PaiPanBean>?) {
                    val responseBody = response?.getBody() ?: return
                    if (responseBody.getLiu_nian_yun_cheng().isNotEmpty()) {
                        // Only the first year entry is kept. An empty list leaves the previous
                        // value in place.
                        liuNianYunCheng.value = responseBody.getLiu_nian_yun_cheng().get(0)
                    }
                }
            }
        )

    }

    /**
     * 开始支付流程
     * @param activity FragmentActivity 活动上下文
     * @param archive ContactArchive? 联系人档案信息
     */
    fun startPayment(activity: FragmentActivity, archive: ContactArchive?) {
        // 如果档案为空，直接返回
        if (archive == null) return

        // 构建支付参数
        val payParams = PayParamsBuilder.buildPayParams(
            // 使用联系人档案ID或空字符串
            archive.getRecordId().orEmpty(),
            7,
            yearParams = year.value.toString()
        )

        // 调用支付接口
        TelsatraPayManager.instance.startPay(activity, payParams, {
            // Marks the year as unlocked from the payment callback without rechecking the unlock
            // state.
            subscribed.value = true
        })
    }

    /**
     * 刷新订阅状态
     * @param archive ContactArchive 联系人档案信息
     */
    fun refreshSubscription(archive: ContactArchive) {
        // 根据ID查找联系人档案
        val contactArchive =
            ContactArchiveManager.Companion.getInstance().findContactById(archive.getRecordId().orEmpty())

        // 如果找不到联系人档案，直接返回
        if (contactArchive == null) return

        // 检查流年命理服务是否已解锁
        subscribed.value = TelsatraPayManager.instance.isServiceUnlocked(
            contactArchive,
            "bazi_year",
            year.value.toString()
        )

        // 如果当前上下文是流年分析活动，更新底部按钮状态
        if (context is BaZiAnalysisYearActivity) {
            (context as BaZiAnalysisYearActivity).updateBottomButton()
        }
    }
}
