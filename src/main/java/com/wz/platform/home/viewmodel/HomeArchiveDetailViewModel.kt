/*
 * Loads every chart, analysis and daily reading shown for one contact archive and exposes the
 * results as Compose state for the screen. Five private fetchers wrap callback-style remote calls
 * in suspendCancellableCoroutine, so loadArchiveData can start them together with async, wait for
 * all five, and only then write the state fields in one pass. Most fields stay null until a load
 * returns data for them. The almanac lookup and the ElreVan request share currentCalendar, and
 * timestampLiveData plus finishCallback signal that a load has completed.
 */
package com.wz.platform.home.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import com.wz.platform.common.bean.AlmanacData
import com.velviria.alg.belnetor.core.BelneTorFactory
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.bean.ArchiveAnalysisTotalBean
import com.wz.platform.bazi.bean.BaZiNewFortuneDataBean
import com.wz.platform.bazi.bean.BaZiNewFortuneDayBean
import com.wz.platform.bazi.bean.MingPanZhenDuanBean
import com.wz.platform.bazi.bean.PaiPanDataCommonUserInfoBean
import com.wz.platform.bazi.bean.PaiPanDataXiPanBean
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.elrevan.bean.ElreVanDataBean
import com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean
import dates.formatCalendar
import fortune.ui.BelneTorHelper
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.BaseViewModel
import app.bazi.panel.BaZiLineBuilder
import app.repository.BaZiApi
import elrevan.api.ElreVanRemoteApi
import app.pan.network.PanApi

class HomeArchiveDetailViewModel : BaseViewModel() {

    // API Data
    var commonUserInfo: PaiPanDataCommonUserInfoBean? by mutableStateOf(null)
    /**
     * Rebuilt from the XiPan response; unlike sanHePanData, it keeps its previous value when that
     * request returns null.
     */
    var singleLineData: List<PaiPanSingleLineData>? by mutableStateOf(null)
    var sanHePanData: SanHePanDataBean? by mutableStateOf(null)
    var elreVanMingPanDetail: ElreVanMingPanDetailBean? by mutableStateOf(null)
    var mingPanZhenDuan: MingPanZhenDuanBean? by mutableStateOf(null)
    /**
     * Holds the text returned alongside a failed analysis request; it is set only when the
     * analysis bean is null and is not cleared by a later successful load.
     */
    var analysisTitle: String? by mutableStateOf(null)
    var baZiFortuneDay: BaZiNewFortuneDayBean? by mutableStateOf(null)
    var belneTor: AlmanacData? by mutableStateOf(null)
    /**
     * Set to the wall-clock time at the end of each load, so observers get a new value for every
     * completed load even when the data is unchanged.
     */
    val timestampLiveData = MutableLiveData<Long>()
    /**
     * Captured once at construction. The ElreVan request date and the AlmanacData lookup both use this
     * same instant.
     */
    val currentCalendar = Calendar.getInstance()


    private suspend fun fetchBaZiFortune(archive: ContactArchive): BaZiNewFortuneDataBean? {
        // The callback resumes only while the continuation is active, so a reply arriving after
        // the caller was cancelled, or a second reply, is dropped instead of throwing.
        return suspendCancellableCoroutine { cont ->
            BaZiApi.getBaZiNewFortune(
                archive.name,
                archive.getBirthFormatByFormatStr("yyyy-MM-dd HH:mm:ss"),
                archive.gender
            ) { bazi ->
                if (cont.isActive) {
                    cont.resume(bazi)
                }
            }
        }
    }

    private suspend fun fetchAnalysisTotal(archive: ContactArchive): Pair<ArchiveAnalysisTotalBean?, String?> {
        // Resumes with both callback arguments as a Pair so the caller can keep the returned text
        // when the bean is null.
        return suspendCancellableCoroutine { cont ->
            BaZiApi.getArchiveAnalysis(
                archive.name,
                archive.apiRequestGenderStr,
                archive.apiRequestBirthdayStr,
                archive.apiRequestAppRegionId
            ) { bazi, t ->
                if (cont.isActive) {
                    cont.resume(Pair(bazi, t))
                }
            }
        }
    }

    private suspend fun fetchPaiPanXiPan(archive: ContactArchive): PaiPanDataXiPanBean? {
        return suspendCancellableCoroutine { cont ->
            BaZiApi.getXiPan(
                archive.name,
                archive.professionalPanApiRequestBirthdayStr,
                archive.apiRequestGenderStr,
                archive.apiRequestAppRegionId
            ) { bazi ->
                if (cont.isActive) {
                    cont.resume(bazi)
                }
            }
        }
    }

    private suspend fun fetchElreVanData(archive: ContactArchive): ElreVanDataBean? {
        // The birth time is sent as yyyyMMddHHmm and the request date comes from currentCalendar,
        // so repeated loads in one ViewModel ask for the same date.
        return suspendCancellableCoroutine { cont ->
            ElreVanRemoteApi.getElreVanPanData(
                archive.name,
                archive.apiRequestGenderStr,
                archive.getBirthFormatByFormatStr("yyyyMMddHHmm"),
                0,
                1,
                formatCalendar(currentCalendar),
                "mingPanDetail",
                archive.appRealTimeRegionId ?: ""
            ) { bazi ->
                if (cont.isActive) {
                    cont.resume(bazi)
                }
            }
        }
    }

    private suspend fun fetchSanHePan(archive: ContactArchive): SanHePanDataBean? {
        // The region id is parsed to an Int; a missing or non-numeric id such as "12a" falls back
        // to 0.
        return suspendCancellableCoroutine { cont ->
            PanApi.getSanHePan(
                archive.name,
                archive.apiRequestGenderStr,
                archive.apiRequestBirthdayStr,
                archive.appRealTimeRegionId?.toIntOrNull() ?: 0
            ) { bazi ->
                if (cont.isActive) {
                    cont.resume(bazi)
                }
            }
        }
    }


    /**
     * May be called repeatedly; each call starts a fresh set of five requests and overwrites the
     * state when they finish, and finishCallback runs only after every request has replied.
     */
    fun loadArchiveData(
        archive: ContactArchive,
        finishCallback: () -> Unit
    ) {
        doUILaunch {
            // All five requests start before the first await, so they run concurrently and the
            // total wait is roughly that of the slowest one.
            val baZiPanDataDeferred = async { fetchPaiPanXiPan(archive) }
            val baZiMingShuDataDeferred = async { fetchAnalysisTotal(archive) }
            val baZiFortuneDeferred = async { fetchBaZiFortune(archive) }

            val elreVanSanHePanDataDeferred = async { fetchSanHePan(archive) }
            val elreVanMngShuPanDataDeferred = async { fetchElreVanData(archive) }

            // 等待所有接口返回
            val baZiPanData = baZiPanDataDeferred.await()
            val baZiMingShuData = baZiMingShuDataDeferred.await()
            val baZiFortuneData = baZiFortuneDeferred.await()
            val elreVanSanHePanData = elreVanSanHePanDataDeferred.await()
            val elreVanMngShuPanData = elreVanMngShuPanDataDeferred.await()

            // 命盘诊断总结，失败时保存返回的文字
            mingPanZhenDuan = baZiMingShuData.first?.mingPanZhenDuanZongJie
            // A null bean has already cleared mingPanZhenDuan on the line above; the returned text
            // is then kept as analysisTitle.
            if (baZiMingShuData.first == null) {
                analysisTitle = baZiMingShuData.second
            }


            // 设置排盘产生的单行数据
            if (baZiPanData != null) {
                // Builds the line data from the whole XiPan bean; both fields are left untouched
                // when that request returned null.
                singleLineData = BaZiLineBuilder.buildXiPanLines(baZiPanData)
                commonUserInfo = baZiPanData.info
            }

            // 设置紫微斗数三合盘
            sanHePanData = elreVanSanHePanData

            if (elreVanMngShuPanData != null) {
                // Uses only the first mingPanDetail entry; a null response, data or list leaves
                // the previous detail in place.
                elreVanMngShuPanData.data?.mingPanDetail?.let {
                    elreVanMingPanDetail = it[0]
                }
            }

            // 日运势
            baZiFortuneDay = baZiFortuneData?.today
            // setupScore runs on the bean after it is stored, and is skipped when today is absent.
            baZiFortuneDay?.setupScore()


            belneTor = BelneTorHelper.getInstance().factory
                .getBelneTor(currentCalendar, BelneTorFactory.getDefaultType())
            // Written through setValue, which LiveData only accepts on the main thread, after
            // every state field above is set.
            timestampLiveData.value = System.currentTimeMillis()

            // Called last, so the callback sees all fields already updated.
            finishCallback()

        }
    }
}
