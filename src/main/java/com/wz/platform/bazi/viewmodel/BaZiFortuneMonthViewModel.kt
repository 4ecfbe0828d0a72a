/*
 * Drives a month-by-month fortune screen for one contact archive: it fetches a year's
 * month-fortune data, tracks the selected year and month index, and works out whether that month
 * is unlocked. loadFortune fills liuYueYunCheng and monthIndex, then calls refreshSubscription,
 * which combines the per-month unlock check with the general subscription state into subscribed.
 * getMonthKey, built from year and monthIndex, is the key shared by the unlock check and the
 * single-month payment, so both must run after the selection is set. onMonthFortuneClick chooses
 * between a tip dialog, a subscribe page, a single payment and a choice dialog, and each success
 * path ends by setting or refreshing subscribed.
 */
package com.wz.platform.bazi.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import callback.Action
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.DateExt
import com.wz.platform.base.ext.getJsonBoolean
import com.wz.platform.base.ext.getJsonInt
import com.wz.platform.base.ext.showToast
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.PaiPanBean
import com.wz.platform.bazi.ui.activity.BaZiAnalysisMonthActivity
import com.wz.platform.common.ui.MonthFortuneSubActivity
import com.wz.platform.common.ui.dialog.MonthFortuneSubedTipDialog
import com.wz.platform.common.ui.dialog.MonthFortuneUnlockPayDialog
import config.ApiClient
import fortune.ui.FortunePayHelper
import service.hub.ServiceHub
import callback.JsonCallback
import oms.mmc.actresult.core.getResultHelper
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.numerology.CalendarUtils
import telsatra.pay.TelsatraPayManager
import app.pay2.PayParamsBuilder
import app.repository.BaZiApi
import app.resource.SpanUtils
import net.sydalor.CallbackResult
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BaZiFortuneMonthViewModel : BaseViewModel() {

    /**
     * Keyed by year as a string, so the ElreVan service is queried at most once per year per view
     * model.
     */
    private val dayListCache = hashMapOf<String, List<String>>()
    /**
     * Holds the first month-fortune bean of the last response handled by loadFortune and stays
     * null until one arrives.
     */
    val liuYueYunCheng = MutableLiveData<PaiPanBean.LiuYueYunChengBean?>()
    /**
     * Stays -1 until loadFortune copies the index from the response. At -1, getSelectedDate finds
     * no list entry and falls back to the first day of the current month.
     */
    val monthIndex = MutableLiveData<Int>(-1)
    /**
     * Starts at the device's current calendar year. nextMonth rolls it forward and setYear
     * replaces it.
     */
    val year = MutableLiveData<Int>(Calendar.getInstance().get(Calendar.YEAR))
    /**
     * Always replaced in init by the fortune_config value or getJsonInt's default. nextMonth stops
     * at month index 11 of this year.
     */
    var maxYear: Int = 2025
        private set
    var minYear: Int = 2022
        private set
    /**
     * Empty until refreshSubscription or a successful single payment sets it.
     */
    val subscribed = MutableLiveData<Boolean>()

    init {
        // The year bounds come from the fortune_config string held by ApiClient, and getJsonInt's
        // second argument serves as each default.
        val fortuneConfig = ApiClient.getInstance().getString(
            "fortune_config",
            "{\"minYear\":2022,\"maxYear:\":2026,\"packageYear\":2026}"
        )
        maxYear = fortuneConfig.getJsonInt("maxYear", 2026)
        minYear = fortuneConfig.getJsonInt("minYear", 2022)
    }

    /**
     * Buys a single month keyed by getMonthKey, so it targets whichever month is selected at call
     * time. The success lambda sets subscribed to true without a new unlock check.
     */
    private fun startPayment(activity: FragmentActivity, archive: ContactArchive) {
        val payParams = PayParamsBuilder.buildPayParams(
            archive.getRecordId().orEmpty(),
            6,
            getMonthKey()
        )
        TelsatraPayManager.instance.startPay(activity, payParams, {
            subscribed.value = true
        })
    }

    /**
     * If getResultHelper yields null, nothing is launched. Only a RESULT_OK result triggers a
     * subscription refresh.
     */
    private fun openSubscribePage(activity: FragmentActivity, archive: ContactArchive) {
        val intent = Intent(activity, MonthFortuneSubActivity::class.java)
        getResultHelper(activity)?.launch(intent) {
            if (it.resultCode == Activity.RESULT_OK) {
                // 订阅成功后刷新订阅状态
                refreshSubscription(activity, archive)
            }
        }
    }

    /**
     * 获取当前选中的月份日期
     * @return 当前选中月份的日历对象
     */
    private fun getSelectedDate(): Calendar {
        // 获取当前年份
        val currentYear = year.value ?: Calendar.getInstance().get(Calendar.YEAR)
        // 从缓存中获取当前年份的日期列表，如果没有则创建新的
        val dayList = dayListCache[currentYear.toString()] ?: run {
            // Entry 0 of the list is January 1 of the year in yyyyMMdd form. The ElreVan dates
            // follow it, so monthIndex selects an entry by position.
            val calendar = CalendarUtils.getCalendar(currentYear, 0, 1)
            // The service may be absent and give null. The cached list then holds only January 1,
            // so every monthIndex except 0 falls to the default date, and that short list stays
            // cached for the year.
            val elreVan = ServiceHub.getInstance().elreVanService?.getElreVanList(2, calendar)

            // 将该年首日日期和紫微服务返回的日期添加到列表中
            ArrayList<String>().apply {
                add(DateExt.formatToString(calendar, "yyyyMMdd"))
                elreVan?.let { addAll(it) }
            }.also { dayListCache[currentYear.toString()] = it }
        }

        // Picks an entry by position. For example, monthIndex 3 gives the fourth entry, which is
        // the third ElreVan date after January 1.
        val currentMonthIndex = monthIndex.value ?: 0
        // 从日期列表中获取选中月份的日期
        dayList
            .getOrNull(currentMonthIndex)
            ?.let { dateStr ->
                val format: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
                try {
                    // The return inside this let leaves getSelectedDate directly. A null parse
                    // result or a caught exception continues to the fallback below.
                    format.parse(dateStr)?.let { date ->
                        return Calendar.getInstance().apply { timeInMillis = date.time }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        // 如果无法获取有效日期，返回当月第一天作为默认值
        return Calendar.getInstance().apply { set(get(Calendar.YEAR), get(Calendar.MONTH), 1, 0, 0, 0) }
    }

    /**
     * 获取运势查询日历
     * @return 包含时间信息的日历对象
     */
    private fun getFortuneCalendar(): java.util.Calendar {
        // Derives the date from the selected month through FortunePayHelper.startOfLast30Days. It
        // is used only for the already-subscribed tip dialog.
        val selectedDate = getSelectedDate()
        val calendar = FortunePayHelper.startOfLast30Days(selectedDate)
        return calendar
    }


    /**
     * 刷新订阅状态
     * 检查当前选中月份的服务解锁状态和订阅状态，并更新LiveData中的订阅状态值
     */
    fun refreshSubscription(activity: FragmentActivity, archive: ContactArchive) {
        // 根据档案记录ID查找联系人档案
        val contactArchive =
            ContactArchiveManager.Companion.getInstance().findContactById(archive.getRecordId().orEmpty())
                ?: return
        // 检查月度命理服务是否已解锁
        if (TelsatraPayManager.instance.isServiceUnlocked(
                contactArchive, "bazi_month", getMonthKey()
            )
        ) {
            // 如果服务已解锁，更新订阅状态为true
            subscribed.value = true
        } else {
            // 服务未解锁时，未订阅则为false，否则根据选中月份判断
            subscribed.value = if (!FortunePayHelper.isSubscribed()) {
                false
            } else {
                // Without an unlock, a subscriber gets access only when FortunePayHelper accepts
                // the selected month's date. A non-subscriber stays locked.
                FortunePayHelper.isMonthFirstDayInRange(getSelectedDate())
            }
        }
        // 如果是八字分析月度活动，则更新底部按钮显示
        if (activity is BaZiAnalysisMonthActivity) {
            // Called only for the month analysis activity and only after subscribed is assigned.
            // Other activities get just the LiveData change.
            activity.updateBottomButton()
        }
    }

    /**
     * Changes only the year. monthIndex, the loaded fortune data and subscribed keep their values
     * until the caller reloads.
     */
    fun setYear(year: Int) {
        this.year.value = year
    }

    /**
     * 切换到下一个月份的运势数据
     * @param needGetFortuneCallback 需要获取新月份运势数据的回调函数
     * @return 是否成功切换到下一个月份，如果已经是最大年份的最后一个月则返回false
     */
    fun nextMonth(needGetFortuneCallback: Action<Unit>): Boolean {
        // 获取当前年份值
        val year = this.year.value ?: return false
        // 获取当前月份索引
        val monthIndex = this.monthIndex.value ?: return false
        // 检查是否已经是最大年份的最后一个月
        if (year == maxYear && monthIndex == 11) {
            // Example with maxYear 2026: year 2026 at index 11 shows the limit toast and returns
            // false. Year 2025 at index 11 becomes 2026 at index 0. Index 4 simply becomes 5.
            showToast(
                SpanUtils.getFormattedString(R.string.bazi_fortune_year_max_year, maxYear)
            )
            return false
        } else if (monthIndex == 11) {
            // 年份+1
            this.year.value = year + 1
            // 设置为第一个月
            this.monthIndex.value = 0
            // 调用需要获取新月份运势数据的回调
            needGetFortuneCallback.invoke()
        } else {
            // 增加月份值
            this.monthIndex.value = monthIndex + 1
        }
        // Only the year rollover calls needGetFortuneCallback, because loadFortune requests data
        // one year at a time.
        return true
    }

    /**
     * A null archive yields the current year. Otherwise the birthday millis are read in the
     * device's default time zone.
     */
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
     * Builds yyyyMM from year and the zero-padded monthIndex plus 1. Year 2024 with index 2 gives
     * 202403, and index 10 gives 202411. A null index counts as 0.
     */
    fun getMonthKey(): String {
        val year = this.year.value
        val month = this.monthIndex.value ?: 0
        return year.toString() + (month + 1).let { if (it > 9) it.toString() else "0$it" }
    }

    fun loadFortune(
        activity: FragmentActivity,
        archive: ContactArchive
    ) {
        // Requests the whole year's LiuYueYunCheng data using the archive's name, birthday and
        // gender. Results arrive only through the callback below.
        BaZiApi.getTypedYearData(
            name = archive.getName(),
            birthday = archive.getApiRequestBirthdayStr(),
            gender = archive.getApiRequestGenderStr(),
            year = year.value.toString(),
            type = "LiuYueYunCheng",
            callback = object : JsonCallback<PaiPanBean>() {
                override fun onCacheSuccess(response: CallbackResult<PaiPanBean>?) {
                    super.onCacheSuccess(response)
                    // Sends cached responses through onSuccess, so they update the LiveData the
                    // same way network responses do.
                    onSuccess(response)
                }

                override fun onSuccess(response: CallbackResult<PaiPanBean>?) {
                    val responseBody = response?.getBody() ?: return
                    if (responseBody.getLiu_yue_yun_cheng().isNotEmpty()) {
                        val bean = responseBody.getLiu_yue_yun_cheng().get(0)
                        liuYueYunCheng.value = bean
                        // The response's index replaces the user's selection. refreshSubscription
                        // then checks the unlock state for that month.
                        monthIndex.value = bean.getLiu_yue_index()
                        refreshSubscription(activity, archive)
                    }
                }
            }
        )
    }

    fun onMonthFortuneClick(activity: FragmentActivity, archive: ContactArchive?) {
        when {
            archive == null -> return
            // With an existing subscription, a tip dialog is shown, and its confirm action buys
            // the single month.
            FortunePayHelper.isSubscribed() -> {
                val fortuneCalendar = getFortuneCalendar()
                MonthFortuneSubedTipDialog(activity, fortuneCalendar) {
                    startPayment(activity, archive)
                }.showDialog()
            }

            else -> {
                val subConfig = ApiClient.getInstance().getString(
                    "month_sub_config",
                    "{\"isShowSingle\":false,\"isShowSub\":true,\"subDiscount\":\"30\",\"subBtnStr\":\"立即訂閱\",\"subPageTopImg\":\"https://assets.example/image/fa01860f08a41fb0a50c80b363e9b54c-750x510.png\",\"subPageContent\":[\"https://assets.example/image/8bc965c2bdd8b67eeb4ac9d712d925d4-710x650.png\",\"https://assets.example/image/e10997bbb574cd976b46d8666fa74e6d-710x1608.png\"]}",
                )
                // Examples: isShowSingle false with isShowSub true opens the subscribe page.
                // true/false or false/false both go straight to single payment. Only true/true
                // shows the dialog offering both.
                val isShowSingle = subConfig.getJsonBoolean("isShowSingle", true)
                val isShowSub = subConfig.getJsonBoolean("isShowSub", true)
                if (!isShowSingle || !isShowSub) {
                    if (isShowSub) {
                        openSubscribePage(activity, archive)
                    } else {
                        startPayment(activity, archive)
                    }
                } else {
                    MonthFortuneUnlockPayDialog(activity).apply {
                        setPaySingleMonthCallback {
                            startPayment(activity, archive)
                        }
                        setPaySubCallback {
                            openSubscribePage(activity, archive)
                        }
                    }.showDialog()
                }
            }
        }
    }

}
