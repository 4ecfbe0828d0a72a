package app.fortune

/**
 * The ElreVan (紫微斗数) analysis endpoints: the chart analysis (命书, 流年, 流月 by filter), the course list, the
 * marriage (合婚) and the relation (合盘) analysis. All on the analysis host that the chart analysis has always used.
 */
object ElrevanApi {
    private const val HOST = "https://api.service.example"

    fun getChartUrl() = "$HOST/algorithm/v1/elrevan/doushu"

    fun getCourseUrl() = "$HOST/elrevan/course/list"

    fun getMarriageUrl() = "$HOST/algorithm/v1/elrevan/hunpei"

    fun getRelationUrl() = "$HOST/algorithm/v1/elrevan/hepan"
}
