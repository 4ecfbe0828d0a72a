/*
 * Fetches chart data for a contact through PanApi and posts it to LiveData for several chart
 * views. loadChart is the entry point and keys the contact with ReportCacheKey. When that key is
 * unchanged and a chart is already loaded, it just reloads the last target; otherwise it resets
 * state, fetches the base chart, and onPanLoaded may chain a second loadSanHePan and a loadDaYun
 * for the requested target. requestSerial is shared by loadChart and loadSanHePan, and daYunSerial
 * by loadChart and loadDaYun, so callbacks can ignore responses that a newer call has superseded.
 * The two FeiXing loaders post whatever arrives, with no such check.
 */
package com.wz.platform.elrevan.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlin.Function0
import elrevan.chart.ReportCacheKey
import elrevan.chart.YearChartBuilder
import com.velviria.elrevan.professionalpanlib.bean.FeiXingPanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.elrevan.content.ElreVanChartTarget
import java.util.Calendar
import oms.mmc.fast.vm.BaseViewModel
import app.pan.network.PanApi

class ElreVanPaiPanViewModel : BaseViewModel() {
    /**
     * Shared by loadChart and loadSanHePan, so a call to either makes pending responses from the
     * other stale.
     */
    private var requestSerial: Int = 0

    val panLiveData: MutableLiveData<SanHePanDataBean?> = MutableLiveData<SanHePanDataBean?>()
    val feiXingAnalysisLiveData: MutableLiveData<FeiXingPanDataBean?> =
        MutableLiveData<FeiXingPanDataBean?>()
    val feiXingChartLiveData: MutableLiveData<FeiXingPanDataBean?> =
        MutableLiveData<FeiXingPanDataBean?>()
    val daYunLiveData: MutableLiveData<List<SanHeSingleTimeInfoBean>?> =
        MutableLiveData<List<SanHeSingleTimeInfoBean>?>()
    /**
     * Last target passed to loadSanHePan. loadChart reuses it on the cached path and resets it to
     * null otherwise.
     */
    var chartTarget: ElreVanChartTarget? = null
        private set
    /**
     * Report key of the contact from the previous loadChart call. Together with hasPanData, it
     * decides whether loadChart can skip the base request.
     */
    private var lastSignature: String = ""
    /**
     * True once the base chart response was non-null; reset on each fresh loadChart.
     */
    private var hasPanData: Boolean = false

    /**
     * Bumped by both loadChart and loadDaYun, so an older period-list response is ignored.
     */
    private var daYunSerial: Int = 0

    private fun onDaYunLoaded(
        requestId: Int,
        model: ElreVanPaiPanViewModel,
        list: List<SanHeSingleTimeInfoBean>?
    ) {
        // A null list, or one whose id is no longer the newest, is dropped without touching the
        // LiveData.
        if (list != null) {
            val value = if (requestId == model.daYunSerial) list else null
            if (value != null) {
                model.daYunLiveData.setValue(value)
            }
        }
    }

    private fun onPanLoaded(
        requestId: Int,
        model: ElreVanPaiPanViewModel,
        target: ElreVanChartTarget?,
        archive: ContactArchive,
        completed: Function0<Unit>,
        bean: SanHePanDataBean?
    ) {
        // A newer loadChart or loadSanHePan has bumped the serial, so this response is stale.
        if (requestId != model.requestSerial) {
            return
        }
        model.hasPanData = bean != null
        // For panType 2 the base chart is not published. The birth year and current year bound the
        // requested year, the target index is rebuilt from the base data, and a second request
        // carries completed, so completed fires only after that request returns.
        if (target != null && target.panType == 2 && bean != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = archive.getBirthday()
            val year = calendar.get(Calendar.YEAR)
            // 调整年份
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val yearTarget = YearChartBuilder.clampYear(target.year, year, currentYear)
            // 重新处理DaXianIndex
            val chartTargetResult = YearChartBuilder.buildTarget(bean, yearTarget)
            model.loadDaYun(yearTarget)
            model.loadSanHePan(
                archive,
                2,
                chartTargetResult.daXianIndex,
                yearTarget,
                completed = completed
            )
        } else if (target != null && target.panType == 1) {
            // For panType 1, the target period index is used only if the base data lists it;
            // otherwise the base chart is published as is.
            val hasTarget = bean?.daYunInfo?.any { it.index == target.daXianIndex } ?: false
            if (bean != null && !bean.daYunInfo.isNullOrEmpty() && hasTarget) {
                model.loadSanHePan(
                    archive,
                    1,
                    target.daXianIndex,
                    0,
                    0,
                    0,
                    0,
                    completed
                )
                return
            }
            model.panLiveData.setValue(bean)
            completed.invoke()
        } else {
            // Also reached for panType 2 when the base bean is null, which publishes null and
            // completes.
            model.panLiveData.setValue(bean)
            completed.invoke()
        }
    }

    private fun onFeiXingChartLoaded(
        model: ElreVanPaiPanViewModel,
        completed: Function0<Unit>?,
        bean: FeiXingPanDataBean?
    ) {
        // No serial check here: if calls overlap, the last response to arrive wins.
        model.feiXingChartLiveData.setValue(bean)
        completed?.invoke()
    }

    private fun onSanHePanLoaded(
        requestId: Int,
        model: ElreVanPaiPanViewModel,
        completed: Function0<Unit>?,
        bean: SanHePanDataBean?
    ) {
        // A stale response is dropped, and its completed is then never called.
        if (requestId == model.requestSerial) {
            model.panLiveData.setValue(bean)
            completed?.invoke()
        }
    }

    private fun onFeiXingAnalysisLoaded(
        model: ElreVanPaiPanViewModel,
        completed: Function0<Unit>?,
        bean: FeiXingPanDataBean?
    ) {
        model.feiXingAnalysisLiveData.setValue(bean)
        completed?.invoke()
    }

    fun loadChart(
        archive: ContactArchive,
        target: ElreVanChartTarget?,
        completed: Function0<Unit>
    ) {
        // Cached path: the contact key is the same and a non-null chart came back before, so only
        // the last target is fetched again. A default ElreVanChartTarget is used when none was
        // recorded.
        val signature = ReportCacheKey.reportKey(archive)
        if (lastSignature == signature && hasPanData) {
            val chartTarget = this.chartTarget ?: ElreVanChartTarget()
            loadSanHePan(
                archive,
                chartTarget.panType,
                chartTarget.daXianIndex,
                chartTarget.year,
                completed = completed
            )
            return
        }
        // Fresh path: everything tied to the old contact is cleared, and daYunSerial is bumped so
        // a period list still in flight for that contact is ignored.
        lastSignature = signature
        hasPanData = false
        chartTarget = null
        panLiveData.setValue(null)
        daYunSerial++
        daYunLiveData.setValue(null)

        // The base request always asks for index 0 and year 0; the requested target is applied
        // afterwards in onPanLoaded.
        val requestId = ++requestSerial
        PanApi.getSanHePan(
            name = archive.name,
            gender = archive.getApiRequestGenderStr(),
            birthday = archive.getApiRequestBirthdayStr(),
            appRegionId = archive.getAppRealTimeRegionId()?.toIntOrNull() ?: 0,
            daXianIndex = 0,
            liuNianYear = 0,
            callback = { bean ->
                onPanLoaded(
                    requestId,
                    this@ElreVanPaiPanViewModel,
                    target,
                    archive,
                    completed,
                    bean
                )
            }
        )
    }

    fun loadFeiXingChart(
        archive: ContactArchive,
        regionId: Int = 0,
        year: Int = 0,
        month: Int = 0,
        completed: Function0<Unit>? = null
    ) {
        // The region id comes from the archive and is parsed as an Int, with 0 when it is missing
        // or not numeric.
        PanApi.getFeiXingPan(
            name = archive.name,
            gender = archive.getApiRequestGenderStr(),
            birthday = archive.getApiRequestBirthdayStr(),
            appRegionId = archive.getAppRealTimeRegionId()?.toIntOrNull() ?: 0
        ) { bean ->
            onFeiXingChartLoaded(
                this@ElreVanPaiPanViewModel,
                completed,
                bean
            )
        }
    }

    fun loadSanHePan(
        archive: ContactArchive,
        panType: Int = 0,
        daXianIndex: Int = 0,
        year: Int = 0,
        month: Int = 0,
        day: Int = 0,
        hour: Int = 0,
        completed: Function0<Unit>? = null
    ) {
        val requestId = ++requestSerial
        // Recorded before the request, so loadChart's cached path can repeat it even if this
        // response is later discarded.
        chartTarget = ElreVanChartTarget(panType, daXianIndex, year)
        PanApi.getSanHePan(
            name = archive.name,
            gender = archive.getApiRequestGenderStr(),
            birthday = archive.getApiRequestBirthdayStr(),
            appRegionId = archive.getAppRealTimeRegionId()?.toIntOrNull() ?: 0,
            daXianIndex = daXianIndex,
            liuNianYear = year,
            monthly = month,
            callback = { bean ->
                onSanHePanLoaded(
                    requestId,
                    this@ElreVanPaiPanViewModel,
                    completed,
                    bean
                )
            }
        )
    }

    fun loadFeiXingAnalysis(
        archive: ContactArchive,
        regionId: Int = 0,
        year: Int = 0,
        month: Int = 0,
        completed: Function0<Unit>? = null
    ) {
        // Results go to feiXingAnalysisLiveData, which is kept separate from the
        // feiXingChartLiveData filled by loadFeiXingChart.
        PanApi.getSiHuaPan(
            name = archive.name,
            gender = archive.getApiRequestGenderStr(),
            birthday = archive.getApiRequestBirthdayStr(),
            appRegionId = archive.getAppRealTimeRegionId()?.toIntOrNull() ?: 0
        ) { bean ->
            onFeiXingAnalysisLoaded(
                this@ElreVanPaiPanViewModel,
                completed,
                bean
            )
        }
    }

    fun loadDaYun(year: Int) {
        // Clears the list first, so observers see null until the response for this newest id
        // arrives.
        val requestId = ++daYunSerial
        daYunLiveData.setValue(null)
        PanApi.getSanHeInfo(year) { list ->
            onDaYunLoaded(requestId, this@ElreVanPaiPanViewModel, list)
        }
    }
}
