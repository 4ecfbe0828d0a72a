/*
 * Builds chart requests from a ContactArchive's name, gender, birthday and region, and sends them
 * to two remote back ends. The ElreVan fetches go through requestElreVanPan to
 * ElreVanRemoteApi.getElreVanPanData and differ only in the year and the filter string they pass.
 * The SanHe fetches call PanApi.getSanHePan directly and differ only in liuNianYear and monthly.
 * Every result arrives asynchronously through the caller's callback, and an ElreVan request that
 * fails delivers null.
 */
package elrevan.api

import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.elrevan.bean.ElreVanDataBean
import app.pan.network.PanApi

object ElreVanPanApi {

    /**
     * Shared by the chart fetches. months is always 1, and getElreVanPanData leaves the empty yunshi
     * time and a missing region out of the query.
     */
    private fun requestElreVanPan(
        archive: ContactArchive,
        year: Int,
        filter: String,
        callback: (ElreVanDataBean?) -> Unit
    ) {
        // The birthday is sent as a 12-digit string down to the minute, while the SanHe calls use
        // apiRequestBirthdayStr instead.
        ElreVanRemoteApi.getElreVanPanData(
            archive.name,
            archive.apiRequestGenderStr,
            archive.getBirthFormatByFormatStr("yyyyMMddHHmm"),
            year, 1, "", filter,
            archive.appRealTimeRegionId ?: "",
            callback
        )
    }

    fun fetchLiuNianXiangPi(
        archive: ContactArchive,
        year: Int,
        callback: (ElreVanDataBean?) -> Unit
    ) {
        // A year of 0 here would drop the year parameter from the query, because getElreVanPanData
        // only sends a non-zero year.
        requestElreVanPan(archive, year, "liuNianXiangPi", callback)
    }

    fun fetchSanHePan(
        archive: ContactArchive,
        callback: (SanHePanDataBean?) -> Unit
    ) {
        // A region id that is missing or not numeric is sent as 0. With all three indexes at 0,
        // this asks for the chart with no year or month applied.
        PanApi.getSanHePan(
            archive.name,
            archive.apiRequestGenderStr,
            archive.apiRequestBirthdayStr,
            archive.appRealTimeRegionId?.toIntOrNull() ?: 0,
            daXianIndex = 0, liuNianYear = 0, monthly = 0,
            callback = callback
        )
    }

    fun fetchSanHePanByYear(
        archive: ContactArchive,
        year: Int,
        callback: (SanHePanDataBean?) -> Unit
    ) {
        // The three chart calls go with no year, a year, or a year and month.
        PanApi.getSanHePan(
            archive.name,
            archive.apiRequestGenderStr,
            archive.apiRequestBirthdayStr,
            archive.appRealTimeRegionId?.toIntOrNull() ?: 0,
            daXianIndex = 0, liuNianYear = year, monthly = 0,
            callback = callback
        )
    }

    fun fetchMingPanDetail(
        archive: ContactArchive,
        callback: (ElreVanDataBean?) -> Unit
    ) {
        // Year 0 leaves year out of the query, so the request carries birthday, gender, filter,
        // name, months=1 and baZiType. The filter asks for two sections, separated by a comma.
        requestElreVanPan(archive, 0, "mingPanDetail,zhuXingLable", callback)
    }

    fun fetchSanHePanByYearAndMonth(
        archive: ContactArchive,
        month: Int,
        year: Int,
        callback: (SanHePanDataBean?) -> Unit
    ) {
        // The signature takes month before year, but the named arguments map each one to the right
        // field.
        PanApi.getSanHePan(
            archive.name,
            archive.apiRequestGenderStr,
            archive.apiRequestBirthdayStr,
            archive.appRealTimeRegionId?.toIntOrNull() ?: 0,
            daXianIndex = 0, liuNianYear = year, monthly = month,
            callback = callback
        )
    }
}
