// Stand-in for the chart server's ElreVan (紫微斗数) calls, answered for LocalServer:
//   GET /algorithm/v2/elrevan/pan/sanhe?name=&gender=male|female&birthday=yyyyMMddHHmm[&liuNianYear=Y]
//       the 三合盘 (SanHePanDataBean), computed by ZiWeiChart.
//   GET /algorithm/v2/elrevan/pan/feixing?name=&gender=&birthday=
//       the 飞星盘 (FeiXingPanDataBean): the same chart's palaces, each with one name, its main stars and the others.
//   GET /algorithm/v1/elrevan/doushu?name=&gender=&birthday=&filter=mingPanDetail,zhuXingLable
//       the chart's palaces for the 命书 (ElreVanDataBean): each palace with its stem and branch, its stars, a plain
//       summary of them and a 吉凶 share (50%, 10 points up per lucky star, down per unlucky star); the 命宫's main stars
//       as its labels. Other filter parts are left out.
//   POST /algorithm/v1/elrevan/hepan (form: name, gender, birthday and its_* for the other, relation)
//       the 合盘 analysis (HePanResultBean): each one's 命宫 and its main stars (ZiWeiChart), and how the two 命宫
//       branches meet (同宫, 三合, 六合, 六冲, else 平和).
//   GET  /elrevan/course/list   the 紫微课堂 courses ([{title, image, url}, ...]) stored by POST /elrevan/course/list
//                               (none at first)
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object ElreVanServer {
    private var courses = JsonArray()

    fun reset() {
        courses = JsonArray()
    }

    /** The answer to [path] with [query] (and a POST's [body]), or null when the call is not one of these. */
    fun answer(path: String, query: Map<String, List<String>>, body: String? = null): Pair<Int, JsonElement>? {
        fun param(key: String) = query[key]?.firstOrNull().orEmpty()
        return when (path) {
            "/elrevan/course/list" -> {
                if (body != null) courses = JsonParser.parseString(body).asJsonArray
                200 to courses.deepCopy()
            }
            "/algorithm/v2/elrevan/pan/sanhe" -> 200 to ZiWeiChart.compute(
                param("name"), param("birthday"), param("gender") != "female", param("liuNianYear").toIntOrNull() ?: 0
            )
            "/algorithm/v2/elrevan/pan/feixing" -> 200 to feiXing(
                ZiWeiChart.compute(param("name"), param("birthday"), param("gender") != "female", 0)
            )
            "/algorithm/v1/elrevan/doushu" -> 200 to doushu(
                ZiWeiChart.compute(param("name"), param("birthday"), param("gender") != "female", 0),
                param("filter").split(',')
            )
            "/algorithm/v1/elrevan/hepan" -> 200 to hePan(
                listOf("", "its_").map { p -> param(p + "name") to ZiWeiChart.compute(param(p + "name"), param(p + "birthday"), param(p + "gender") != "female", 0) }
            )
            else -> null
        }
    }

    private fun feiXing(chart: JsonObject) = JsonObject().apply {
        listOf("mingGongIndex", "shenGongIndex", "basicInfo").forEach { add(it, chart.get(it)) }
        add("shiErGong", JsonArray().apply {
            chart.getAsJsonArray("shiErGong").map { it.asJsonObject }.forEach { palace ->
                fun stars(vararg keys: String) = JsonArray().apply {
                    keys.forEach { key -> palace.getAsJsonArray(key).forEach { add(it.asJsonObject.get("starName")) } }
                }
                add(JsonObject().apply {
                    listOf("tianGan", "diZhi", "ageRange").forEach { add(it, palace.get(it)) }
                    add("gongName", palace.getAsJsonArray("gongName")[0])
                    add("zhuXing", stars("zhuXing"))
                    add("otherXing", stars("jiXing", "liuShaXing"))
                })
            }
        })
    }

    private fun hePan(people: List<Pair<String, JsonObject>>): JsonObject {
        val ming = people.map { (_, chart) -> chart.getAsJsonArray("shiErGong")[chart.get("mingGongIndex").asInt].asJsonObject }
        val zhi = ming.map { it.get("diZhi").asString }
        val (a, b) = zhi.map { "子丑寅卯辰巳午未申酉戌亥".indexOf(it) }
        val meet = when {
            a == b -> "同宫，性情相近"
            (a - b) % 4 == 0 -> "三合，彼此扶持"
            (a + b) % 12 == 1 -> "六合，相处融洽"
            Math.abs(a - b) == 6 -> "六冲，容易起冲突"
            else -> "平和，需多沟通"
        }
        fun item(title: String, dec: JsonElement) = JsonObject().apply { addProperty("title", title); add("dec", dec) }
        val traits = JsonArray()
        people.forEachIndexed { i, (name, _) ->
            val stars = ming[i].getAsJsonArray("zhuXing").map { it.asJsonObject.get("starName").asString }
            traits.add(item(name, com.google.gson.JsonPrimitive("命宫在${zhi[i]}，" + if (stars.isEmpty()) "无主星" else "主星" + stars.joinToString("、"))))
        }
        val lines = JsonArray().apply { add("${people[0].first}命宫在${zhi[0]}，${people[1].first}命宫在${zhi[1]}：$meet") }
        return JsonObject().apply {
            addProperty("ret", 0)
            addProperty("msg", "success")
            add("data", JsonObject().apply {
                add("geXingTeDian", item("个性特点", traits))
                add("huDongFenXi", item("互动分析", JsonArray().apply { add(item("命宫", lines)) }))
            })
        }
    }

    private fun doushu(chart: JsonObject, filter: List<String>): JsonObject {
        val palaces = chart.getAsJsonArray("shiErGong").map { it.asJsonObject }
        fun names(palace: JsonObject, key: String) = palace.getAsJsonArray(key).map { it.asJsonObject.get("starName").asString }
        val data = JsonObject()
        if ("mingPanDetail" in filter) data.add("mingPanDetail", JsonArray().apply {
            for (palace in palaces) {
                val name = palace.getAsJsonArray("gongName")[0].asString.let { if (it.endsWith("宫")) it else it + "宫" }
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
                    // The palace, then the one facing it (照) and its two trines (会).
                    add("part_tops", JsonArray().apply {
                        val at = palaces.indexOf(palace)
                        listOf(0, 6, 4, 8).map { palaces[(at + it) % 12] }.forEach { p ->
                            add(JsonObject().apply {
                                addProperty("gan_zhi", p.get("tianGan").asString + p.get("diZhi").asString)
                                addProperty("xing", names(p, "zhuXing").joinToString("、"))
                            })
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
