// Stand-in for the chart server's ElreVan (紫微斗数) calls, answered for LocalServer:
//   GET /algorithm/v2/elrevan/pan/sanhe?name=&gender=male|female&birthday=yyyyMMddHHmm[&liuNianYear=Y]
//       the 三合盘 (SanHePanDataBean), computed by ZiWeiChart.
//   GET /algorithm/v1/elrevan/doushu?name=&gender=&birthday=&filter=mingPanDetail,zhuXingLable
//       the chart's palaces for the 命书 (ElreVanDataBean): each palace with its stem and branch, its stars, a plain
//       summary of them and a 吉凶 share (50%, 10 points up per lucky star, down per unlucky star); the 命宫's main stars
//       as its labels. Other filter parts are left out.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ElreVanServer {
    /** The answer to [path] with [query], or null when the call is not one of these. */
    fun answer(path: String, query: Map<String, List<String>>): Pair<Int, JsonObject>? {
        fun param(key: String) = query[key]?.firstOrNull().orEmpty()
        return when (path) {
            "/algorithm/v2/elrevan/pan/sanhe" -> 200 to ZiWeiChart.compute(
                param("name"), param("birthday"), param("gender") != "female", param("liuNianYear").toIntOrNull() ?: 0
            )
            "/algorithm/v1/elrevan/doushu" -> 200 to doushu(
                ZiWeiChart.compute(param("name"), param("birthday"), param("gender") != "female", 0),
                param("filter").split(',')
            )
            else -> null
        }
    }

    private fun doushu(chart: JsonObject, filter: List<String>): JsonObject {
        val palaces = chart.getAsJsonArray("shiErGong").map { it.asJsonObject }
        fun names(palace: JsonObject, key: String) = palace.getAsJsonArray(key).map { it.asJsonObject.get("starName").asString }
        val data = JsonObject()
        if ("mingPanDetail" in filter) data.add("mingPanDetail", JsonArray().apply {
            for (palace in palaces) {
                val name = palace.getAsJsonArray("gongName")[0].asString.let { if (it.endsWith("宫")) it else it + "宫" }
                val ganZhi = palace.get("tianGan").asString + palace.get("diZhi").asString
                val main = names(palace, "zhuXing")
                val lucky = names(palace, "jiXing")
                val unlucky = names(palace, "liuShaXing")
                val summary = "${name}在${palace.get("diZhi").asString}，" +
                    (if (main.isEmpty()) "无主星" else "主星" + main.joinToString("、")) +
                    (if (lucky.isEmpty()) "" else "，吉星" + lucky.joinToString("、")) +
                    (if (unlucky.isEmpty()) "" else "，煞星" + unlucky.joinToString("、")) + "。"
                add(JsonObject().apply {
                    addProperty("gong_wei", name)
                    addProperty("title", name)
                    add("part_tops", JsonArray().apply {
                        (main.ifEmpty { listOf("") }).forEach { star ->
                            add(JsonObject().apply { addProperty("gan_zhi", ganZhi); addProperty("xing", star) })
                        }
                    })
                    add("part_midle", JsonObject().apply {
                        addProperty("gong_wei_ji_xiong", "吉:${(50 + 10 * (lucky.size - unlucky.size)).coerceIn(0, 100)}%")
                    })
                    add("ming_pan_fen_xi", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("title", name)
                            add("fen_xi", JsonArray().apply {
                                add(JsonObject().apply {
                                    addProperty("title", name)
                                    add("content", JsonArray().apply { add(summary) })
                                })
                            })
                        })
                    })
                })
            }
        })
        if ("zhuXingLable" in filter) data.add("zhuXingLable", JsonObject().apply {
            add("lable", JsonArray().apply {
                names(palaces[chart.get("mingGongIndex").asInt], "zhuXing").forEach { add(it) }
            })
        })
        return JsonObject().apply { add("data", data) }
    }
}
