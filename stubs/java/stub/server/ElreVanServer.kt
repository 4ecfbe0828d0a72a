// Stand-in for the chart server's ElreVan (紫微斗数) calls, answered for LocalServer:
//   GET /algorithm/v2/elrevan/pan/sanhe?name=&gender=male|female&birthday=yyyyMMddHHmm[&liuNianYear=Y]
//       the 三合盘 (SanHePanDataBean), computed by ZiWeiChart.
package stub.server

import com.google.gson.JsonObject

object ElreVanServer {
    /** The answer to [path] with [query], or null when the call is not one of these. */
    fun answer(path: String, query: Map<String, List<String>>): Pair<Int, JsonObject>? {
        fun param(key: String) = query[key]?.firstOrNull().orEmpty()
        return when (path) {
            "/algorithm/v2/elrevan/pan/sanhe" -> 200 to ZiWeiChart.compute(
                param("name"), param("birthday"), param("gender") != "female", param("liuNianYear").toIntOrNull() ?: 0
            )
            else -> null
        }
    }
}
