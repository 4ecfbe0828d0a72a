/*
 * Builds the five tabs of a festival page (Buddhist and Taoist, first and fifteenth of the lunar
 * month, traditional, solar terms, fasting days), each backed by its own LiveData list of
 * FestivalShowBean. A tab's fetch callback loads a first window of AlmanacData starting from the
 * current date and replaces that tab's list. Its load-more callback shifts the start date forward
 * by the page number and appends the result. Both paths turn raw AlmanacData into display items
 * through buildFestivalShowList or an equivalent loop, set the list, stamp updateTime, and only
 * then run the caller's completion callback.
 */
package com.wz.platform.tools.festival.viewmodel

import almanac.PageNavigator
import androidx.lifecycle.MutableLiveData
import com.wz.platform.common.bean.AlmanacData
import com.wz.platform.tools.R
import com.wz.platform.tools.festival.activity.FestivalActivity
import com.wz.platform.tools.festival.bean.FestivalShowBean
import java.util.Calendar
import kotlinx.coroutines.async
import oms.mmc.compose.fast.bean.SingleTabInfo
import oms.mmc.fast.vm.BaseViewModel
import app.resource.SpanUtils

/**
 * Each private list field belongs to exactly one tab and is handed to it in getFestivalTabs, so
 * the tab observes it directly; updateTime is the only public state and changes on every replace
 * or append, whether or not anything was added.
 */
public class FestivalViewModel : BaseViewModel() {

    /**
     * 黄历数据
     */
    private val almanacDataList = MutableLiveData<MutableList<AlmanacData>?>()

    /**
     * 佛道节日
     */
    private val foDaoList = MutableLiveData<List<FestivalShowBean>?>()

    /**
     * 传统节日
     */
    private val traditionalList = MutableLiveData<List<FestivalShowBean>?>()

    /**
     * 初一十五
     */
    private val chuYiShiWuList = MutableLiveData<List<FestivalShowBean>?>()

    /**
     * 二十四节气
     */
    private val jieQiList = MutableLiveData<List<FestivalShowBean>?>()

    /**
     * 斋日
     */
    private val zhaiRiList = MutableLiveData<List<FestivalShowBean>?>()

    /**
     * 数据更新时间
     */
    val updateTime = MutableLiveData<Long>()

    /**
     * 获取初一十五列表
     */
    private fun getChuYiShiWuFestivalList(finishCallback: () -> Unit) {
        // The calendar is captured before the coroutine starts, so the window begins at the moment
        // of the call, the same start that page 1 of the load-more path computes.
        val calendar = Calendar.getInstance()
        doUILaunch {
            val fastDataList = async {
                PageNavigator.getChuYiShiWuList(calendar, 200)
            }.await()

            // Lunar-date mode is used here, so each returned day gives exactly one item labelled
            // with its lunar month and day, not with any festival name.
            val showBeanList = buildFestivalShowList(fastDataList, true, false)

            // Replaces rather than appends, so calling the fetch callback again drops pages loaded
            // earlier and starts the list over from the first window.
            replaceDataAndNotify(this@FestivalViewModel.chuYiShiWuList, showBeanList, finishCallback)
        }
    }

    /**
     * 制造FestivalShowBean列表
     */
    private fun buildFestivalShowList(
        fastDataList: List<AlmanacData>,
        isNongliTradition: Boolean,
        isJieqi: Boolean,
    ): List<FestivalShowBean> {
        val showBeanList = mutableListOf<FestivalShowBean>()

        // The solar-term flag is checked first and wins over isNongliTradition when both are true.
        // Solar-term and lunar modes give one item per day, while festival-name mode gives zero or
        // more per day.
        if (isJieqi) {
            for (data in fastDataList) {
                showBeanList.add(FestivalShowBean(data, data.jieQiName))
            }
        } else {
            if (isNongliTradition) {
                // 显示农历日期
                for (data in fastDataList) {
                    // The label is the two lunar strings joined with no separator between them.
                    val festivalName = "${data.lunarMonthStr}${data.lunarDayStr}"
                    showBeanList.add(FestivalShowBean(data, festivalName))
                }
            } else {
                // 显示对应节日的名称
                for (data in fastDataList) {
                    // A day with an empty festivalList adds nothing, and a day with two festivals
                    // adds two items that share the same AlmanacData.
                    for (festival in data.festivalList) {
                        showBeanList.add(FestivalShowBean(data, festival))
                    }
                }
            }
        }

        return showBeanList
    }

    /**
     * 获取佛道节日列表
     */
    private fun getFoDaoFestivalList(finishCallback: () -> Unit) {
        val calendar = Calendar.getInstance()

        doUILaunch {
            val fastDataList = async {
                PageNavigator.getFoDaoList(calendar, 60)
            }.await()

            // Festival-name mode, so the list length depends on how many festivals fall in the
            // window, not on the number of days.
            val showBeanList = buildFestivalShowList(fastDataList, false, false)

            replaceDataAndNotify(foDaoList, showBeanList, finishCallback)
        }
    }

    /**
     * 获取二十四节气列表
     */
    private fun getJieQiFestivalList(finishCallback: () -> Unit) {
        val calendar = Calendar.getInstance()

        doUILaunch {
            val fastDataList = async {
                PageNavigator.getJieQiList(calendar, 200)
            }.await()

            val showBeanList = buildFestivalShowList(fastDataList, false, true)

            replaceDataAndNotify(jieQiList, showBeanList, finishCallback)
        }
    }

    /**
     * 获取传统节日列表
     */
    private fun getTraditionalFestivalList(finishCallback: () -> Unit) {
        val calendar = Calendar.getInstance()

        doUILaunch {
            val fastDataList = async {
                PageNavigator.getTraditionalList(calendar, 200)
            }.await()

            // Builds the same result as buildFestivalShowList(fastDataList, false, false), which
            // the load-more path for this tab uses, so first and later pages label items the same
            // way.
            val showBeanList: MutableList<FestivalShowBean> = mutableListOf()
            // 传统节日，显示对应节日的名称
            for (data in fastDataList) {
                for (festival in data.festivalList) {
                    val item = FestivalShowBean(data, festival)
                    showBeanList.add(item)
                }
            }


            replaceDataAndNotify(traditionalList, showBeanList, finishCallback)
        }
    }

    /**
     * 获取斋日列表
     */
    private fun getZhaiRiFestivalList(finishCallback: () -> Unit) {
        val calendar = Calendar.getInstance()

        doUILaunch {
            val fastDataList = async {
                PageNavigator.getZhaiRiList(calendar, 60)
            }.await()

            // Fasting days are shown by lunar date, like the first and fifteenth tab, with one
            // item per returned day.
            val showBeanList = buildFestivalShowList(fastDataList, true, false)

            replaceDataAndNotify(zhaiRiList, showBeanList, finishCallback)
        }
    }

    /**
     * 追加数据并通知
     */
    private fun appendDataAndNotify(
        data: MutableLiveData<List<FestivalShowBean>?>,
        list: List<FestivalShowBean>?,
        function: (Boolean) -> Unit,
    ) {
        // Copies the current value into a new list, so the LiveData gets a fresh instance and the
        // list observers already hold is not changed in place; a null or unset value starts from
        // empty.
        val currentList = data.value?.toMutableList() ?: mutableListOf()

        var success = false
        // A null batch leaves the items as they were and reports false, but the value is still
        // reassigned below, so observers are notified either way.
        if (list != null) {
            currentList.addAll(list)
            success = true
        }

        // Assigning LiveData.value directly is only allowed on the main thread, so this method
        // must be reached from there.
        data.value = currentList

        this@FestivalViewModel.updateTime.value = System.currentTimeMillis()

        // The callback runs after the value and timestamp are set, so a caller reacting to it
        // already sees the merged list.
        function.invoke(success)
    }

    /**
     * 替换数据并通知
     */
    private fun replaceDataAndNotify(
        data: MutableLiveData<List<FestivalShowBean>?>,
        list: List<FestivalShowBean>?,
        finishCallback: () -> Unit,
    ) {
        // A null result becomes an empty list, so after a fetch the tab sees an empty list instead
        // of null.
        data.value = list ?: emptyList()

        this@FestivalViewModel.updateTime.value = System.currentTimeMillis()

        finishCallback.invoke()
    }

    /**
     * 加载更多初一十五
     */
    private fun loadMoreChuYiShiWuFestivalList(page: Int, function: (Boolean) -> Unit) {
        doUILaunch {
            val calendar = Calendar.getInstance()
            // The start date moves (page - 1) * 200 days ahead of now. For example, page 1 gives
            // offset 0, the same window as the first fetch, and page 3 gives 400 days. Unlike the
            // first fetch, the calendar is read inside the coroutine.
            calendar.add(Calendar.DAY_OF_YEAR, (page - 1) * 200)
            val fastDataList = async {
                PageNavigator.getChuYiShiWuList(calendar, 200)
            }.await()

            val showBeanList = buildFestivalShowList(fastDataList, true, false)

            appendDataAndNotify(chuYiShiWuList, showBeanList, function)
        }
    }

    /**
     * 加载更多佛道节日
     */
    private fun loadMoreFoDaoFestivalList(page: Int, function: (Boolean) -> Unit) {
        doUILaunch {
            val calendar = Calendar.getInstance()
            // This tab pages in steps of 60, so page 2 starts 60 days ahead and page 4 starts 180
            // days ahead, matching the count of 60 passed to the query.
            calendar.add(Calendar.DAY_OF_YEAR, (page - 1) * 60)
            val fastDataList = async {
                PageNavigator.getFoDaoList(calendar, 60)
            }.await()

            val showBeanList = buildFestivalShowList(fastDataList, false, false)

            appendDataAndNotify(foDaoList, showBeanList, function)
        }
    }

    /**
     * 加载更多二十四节气
     */
    private fun loadMoreJieQiFestivalList(page: Int, function: (Boolean) -> Unit) {
        doUILaunch {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, (page - 1) * 200)
            val fastDataList = async {
                PageNavigator.getJieQiList(calendar, 200)
            }.await()

            val showBeanList = buildFestivalShowList(fastDataList, false, true)

            appendDataAndNotify(jieQiList, showBeanList, function)
        }
    }

    /**
     * 加载更多传统节日
     */
    private fun loadMoreTraditionalFestivalList(page: Int, function: (Boolean) -> Unit) {
        doUILaunch {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, (page - 1) * 200)
            val fastDataList = async {
                PageNavigator.getTraditionalList(calendar, 200)
            }.await()

            // 传统节日，显示对应节日的名称
            val showBeanList = buildFestivalShowList(fastDataList, false, false)

            appendDataAndNotify(traditionalList, showBeanList, function)
        }
    }

    /**
     * 加载更多斋日
     */
    private fun loadMoreZhaiRiFestivalList(page: Int, function: (Boolean) -> Unit) {
        doUILaunch {
            val calendar = Calendar.getInstance()
            // Same 60-step paging as the Buddhist and Taoist tab, with lunar-date labels as in the
            // first fetch of this tab.
            calendar.add(Calendar.DAY_OF_YEAR, (page - 1) * 60)
            val fastDataList = async {
                PageNavigator.getZhaiRiList(calendar, 60)
            }.await()

            val showBeanList = buildFestivalShowList(fastDataList, true, false)

            appendDataAndNotify(zhaiRiList, showBeanList, function)
        }
    }

    /**
     * 构建节日页面的各个 Tab
     */
    public fun getFestivalTabs(activity: FestivalActivity): List<SingleTabInfo<FestivalShowBean>> {
        val showLoading: () -> Unit = {}
        val hideLoading: () -> Unit = {}

        val tabFoDao = SingleTabInfo<FestivalShowBean>(
            SpanUtils.getStringRes(R.string.festival_type_shenfo),
            "shenfo"
        ).apply {
            // Only this tab sets isSelected, so it is the one selected at start.
            isSelected = true
            tabDataList = this@FestivalViewModel.foDaoList
            // The fetch callback receives a completion function `it`, which is called only after
            // replaceDataAndNotify has set the list.
            tabDataListFetchCallback = {
                showLoading()
                getFoDaoFestivalList {
                    hideLoading()
                    it()
                }
            }
            // The page number and the boolean success from appendDataAndNotify are passed through
            // unchanged.
            tabDataListLoadMoreCallback = { page, finishCallback ->
                loadMoreFoDaoFestivalList(page) { finishCallback(it) }
            }
        }

        val tabTraditional = SingleTabInfo<FestivalShowBean>(
            SpanUtils.getStringRes(R.string.festival_type_traditional),
            "traditional"
        ).apply {
            tabDataList = this@FestivalViewModel.traditionalList
            tabDataListFetchCallback = {
                showLoading()
                getTraditionalFestivalList {
                    hideLoading()
                    it()
                }
            }
            tabDataListLoadMoreCallback = { page, finishCallback ->
                loadMoreTraditionalFestivalList(page) { finishCallback(it) }
            }
        }

        val tabChuYiShiWu = SingleTabInfo<FestivalShowBean>(
            SpanUtils.getStringRes(R.string.festival_type_chuyishiwu),
            "chuYiShiWu"
        ).apply {
            tabDataList = this@FestivalViewModel.chuYiShiWuList
            tabDataListFetchCallback = {
                showLoading()
                getChuYiShiWuFestivalList {
                    hideLoading()
                    it()
                }
            }
            tabDataListLoadMoreCallback = { page, finishCallback ->
                loadMoreChuYiShiWuFestivalList(page) { finishCallback(it) }
            }
        }

        val tabJieQi = SingleTabInfo<FestivalShowBean>(
            SpanUtils.getStringRes(R.string.festival_type_jieqi),
            "jieqi"
        ).apply {
            tabDataList = this@FestivalViewModel.jieQiList
            tabDataListFetchCallback = {
                showLoading()
                getJieQiFestivalList {
                    hideLoading()
                    it()
                }
            }
            tabDataListLoadMoreCallback = { page, finishCallback ->
                loadMoreJieQiFestivalList(page) { finishCallback(it) }
            }
        }

        val tabZhaiRi = SingleTabInfo<FestivalShowBean>(
            SpanUtils.getStringRes(R.string.festival_type_zhairi),
            "zhairi"
        ).apply {
            tabDataList = this@FestivalViewModel.zhaiRiList
            tabDataListFetchCallback = {
                showLoading()
                getZhaiRiFestivalList {
                    hideLoading()
                    it()
                }
            }
            tabDataListLoadMoreCallback = { page, finishCallback ->
                loadMoreZhaiRiFestivalList(page) { finishCallback(it) }
            }
        }

        // The returned order differs from the order of construction: the first and fifteenth tab
        // comes second and the traditional tab third.
        return listOf(
            tabFoDao,
            tabChuYiShiWu,
            tabTraditional,
            tabJieQi,
            tabZhaiRi
        )
    }
}
