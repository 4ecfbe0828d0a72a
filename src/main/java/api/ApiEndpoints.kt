package api

import app.config4.ApiHosts

/**
 * The BaZi (八字) server's endpoints that BaZiApi calls: the chart and its parts, the fortunes, the
 * analyses and the almanac's 称骨 and hours.
 */
object ApiEndpoints : ApiHosts() {

    private val baziUrl = "$apiUrl/algorithm/v2/bazi"

    fun getExplainUrl() = "$baziUrl/pan/explain"
    fun getPaiPanTotalUrl() = "$baziUrl/pan/total"
    fun getLiuRiUrl() = "$baziUrl/pan/liuri"
    fun getLiuShiUrl() = "$baziUrl/pan/liushi"
    fun getLiuYueUrl() = "$baziUrl/pan/liuyue"
    fun getMingPanUrl() = "$baziUrl/pan/mingpan"
    fun getFullChartUrl() = "$baziUrl/pan/full"
    fun getSiZhuTuShiUrl() = "$baziUrl/pan/tushi"
    fun getXiPanUrl() = "$baziUrl/pan/xipan"
    fun getBaseInfoUrl() = "$baziUrl/pan/info"
    fun getDaYunPanUrl() = "$baziUrl/pan/dayun"
    fun getHePanPanUrl() = "$baziUrl/pan/hepan"
    fun getXingXiuUrl() = "$baziUrl/xingxiu"
    fun getTelsaTraUrl() = "$baziUrl/hehun"
    fun getArchiveUrl() = "$baziUrl/archive/analysis"
    fun getBaZiFortuneUrl() = "$baziUrl/fortune"
    fun getTypedYearUrl() = "$baziUrl/fortune/year"
    fun getBelneTorUrl() = "$baziUrl/chenggu"
    fun getHoursOmenUrl() = "$baziUrl/hours"
    fun getBaZiNewFortuneUrl() = "$baziUrl/fortune/new"
}
