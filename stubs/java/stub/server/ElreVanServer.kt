// Stand-in for the chart server's ElreVan (紫微斗数) calls, answered for LocalServer:
//   GET /algorithm/v2/elrevan/pan/sanhe?name=&gender=male|female&birthday=yyyyMMddHHmm[&daXianIndex=N][&liuNianYear=Y]
//       [&leapMonthType=0|1|2][&tianMaType=0|1]
//       the 三合盘 (SanHePanDataBean), computed by ZiWeiChart by those settings (闰月 as its month, the next, or split at
//       the 15th; 天马 by the year or the month branch).
//   GET /algorithm/v2/elrevan/pan/feixing?name=&gender=&birthday=
//       the 飞星盘 (FeiXingPanDataBean): the same chart's palaces, each with one name, its main stars and the others, and
//       its decades (elreVanDaYun, as the 三合盘's daYunInfo).
//   GET /algorithm/v2/elrevan/pan/sanhe/info?param=YEAR
//       that lunar year's months (SanHeSingleTimeInfoBean: name, the month's pillar, its first day), cn.6tail lunar.
//   GET /algorithm/v1/elrevan/doushu?name=&gender=&birthday=&filter=mingPanDetail,zhuXingLable
//       the chart's palaces for the 命书 (ElreVanDataBean), 命宫 first: each palace with its stem and branch, its stars, a plain
//       summary of them and a 吉凶 share (50%, 10 points up per lucky star, down per unlucky star); the 命宫's main stars
//       as its labels; liuNianXiangPi (with year=Y): that year's 流年 readings, one section a theme (整体, 事业, 财运, 感情,
//       健康), each the stars of the palace it reads counted from the palace of the year's branch, and a 吉凶 verdict (more
//       lucky than unlucky stars or fewer); liuYueYunCheng (with yunshi_time=yyyyMMdd): the same for the lunar month of
//       that day, counted from the palace of the month's branch; dailyYunCheng (with yunshi_time=yyyyMMdd): that day's
//       scores (婚姻, 事业, 财运, 健康, 综合: 50, 10 points up per lucky star and down per unlucky star of the palace each
//       reads, counted from the palace of the day's branch), its colour and numbers (the day stem's element), food, and
//       宜/忌 (cn.6tail lunar's);
//       mingPanKan: the older edition's 命盘 (panKan: the twelve
//       palaces in branch order, each with its stars, their kind and birth-year 四化, its name (身 before the palace of
//       the 身宫), stem and branch and decade; the centre's person, dates, 局, 命宫 and 身宫); liuNianYunCheng (year=Y),
//       liuYueMingPan and liuRiMingPan (yunshi_time): that chart with its palaces named from the year's, lunar month's or
//       day's branch (年命宫, 月兄弟 ...). Other filter parts are left out.
//   POST /algorithm/v1/elrevan/hepan (form: name, gender, birthday and its_* for the other, relation)
//       the 合盘 analysis (HePanResultBean): each one's 命宫 and its main stars (ZiWeiChart), and how the two 命宫
//       branches meet (同宫, 三合, 六合, 六冲, else 平和).
//   GET /algorithm/v1/elrevan/hunpei?male_name=&male_birthday=&female_name=&female_birthday=&year=
//       the 合婚 (ElreVanTelsaTraData): 婚配鉴定 (the 婚配指数 by how the two 命宫 branches meet, and that meeting), and
//       婚后生活 (each one's 幸福/包容/沟通 scores from that, moved by the lucky and unlucky stars of their 夫妻宫).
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
                param("name"), param("birthday"), param("gender") != "female", param("liuNianYear").toIntOrNull() ?: 0,
                param("daXianIndex").toIntOrNull() ?: 0, param("leapMonthType").toIntOrNull() ?: 0, param("tianMaType") == "1"
            )
            "/algorithm/v2/elrevan/pan/feixing" -> 200 to feiXing(
                ZiWeiChart.compute(
                    param("name"), param("birthday"), param("gender") != "female", 0,
                    leapMonthType = param("leapMonthType").toIntOrNull() ?: 0
                )
            )
            "/algorithm/v2/elrevan/pan/sanhe/info" -> 200 to months(param("param").toIntOrNull() ?: 0)
            "/algorithm/v1/elrevan/doushu" -> 200 to doushu(
                ZiWeiChart.compute(param("name"), param("birthday"), param("gender") != "female", 0),
                param("filter").split(','), param("year").toIntOrNull() ?: 0, param("yunshi_time")
            )
            "/algorithm/v1/elrevan/hunpei" -> 200 to hunPei(
                listOf("male_", "female_").map { p -> ZiWeiChart.compute(param(p + "name"), param(p + "birthday"), p == "male_", 0) }
            )
            "/algorithm/v1/elrevan/hepan" -> 200 to hePan(
                listOf("", "its_").map { p -> param(p + "name") to ZiWeiChart.compute(param(p + "name"), param(p + "birthday"), param(p + "gender") != "female", 0) }
            )
            else -> null
        }
    }

    /** The lunar months of [year] (leap ones too): name, the month's pillar, its first day in both calendars. */
    private fun months(year: Int) = JsonArray().apply {
        if (year <= 0) return@apply
        com.nlf.calendar.LunarYear.fromYear(year).months.filter { it.year == year }.forEachIndexed { index, month ->
            val first = com.nlf.calendar.Lunar.fromYmd(year, month.month, 1)
            add(JsonObject().apply {
                addProperty("index", index)
                addProperty("name", first.monthInChinese + "月")
                addProperty("ganZhi", first.monthInGanZhi)
                addProperty("solarText", first.solar.toYmd())
                addProperty("lunarText", first.toString())
            })
        }
    }

    private fun feiXing(chart: JsonObject) = JsonObject().apply {
        listOf("mingGongIndex", "shenGongIndex", "basicInfo").forEach { add(it, chart.get(it)) }
        add("elreVanDaYun", chart.get("daYunInfo"))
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

    /** How two 命宫 branches meet, and the 婚配 score of that meeting. */
    private fun meeting(a: Int, b: Int) = when {
        a == b -> "同宫，性情相近" to 80
        (a - b) % 4 == 0 -> "三合，彼此扶持" to 90
        (a + b) % 12 == 1 -> "六合，相处融洽" to 88
        Math.abs(a - b) == 6 -> "六冲，容易起冲突" to 60
        else -> "平和，需多沟通" to 72
    }

    private fun hunPei(charts: List<JsonObject>): JsonObject {
        fun palace(chart: JsonObject, step: Int) =
            chart.getAsJsonArray("shiErGong")[(chart.get("mingGongIndex").asInt - step + 12) % 12].asJsonObject
        fun names(palace: JsonObject, key: String) = palace.getAsJsonArray(key).map { it.asJsonObject.get("starName").asString }
        val zhi = charts.map { palace(it, 0).get("diZhi").asString }
        val (meet, score) = meeting("子丑寅卯辰巳午未申酉戌亥".indexOf(zhi[0]), "子丑寅卯辰巳午未申酉戌亥".indexOf(zhi[1]))
        fun title(text: String) = JsonObject().apply { addProperty("title", text) }
        return JsonObject().apply {
            add("hunPeiZhiShu", JsonObject().apply {
                add("telsaTraJianDing", JsonObject().apply {
                    add("dec", JsonArray().apply {
                        add(title("婚配指数：${score}分。"))
                        add(title("男方命宫在${zhi[0]}，女方命宫在${zhi[1]}：$meet。"))
                    })
                })
            })
            // Each one's 夫妻宫 (two palaces back from the 命宫): its lucky and unlucky stars move the scores.
            add("hunHouShengHuo", JsonObject().apply {
                add("xingFu", JsonObject().apply {
                    add("dec", JsonArray().apply {
                        charts.forEach { chart ->
                            val fuQi = palace(chart, 2)
                            val lift = 10 * (names(fuQi, "jiXing").size - names(fuQi, "liuShaXing").size)
                            val main = names(fuQi, "zhuXing")
                            add(JsonArray().apply {
                                listOf("幸福指数" to 0, "包容指数" to -5, "沟通指数" to 5).forEach { (label, d) ->
                                    add("$label：${(score + lift + d).coerceIn(0, 100)}")
                                }
                                add("夫妻宫在${fuQi.get("diZhi").asString}，" + if (main.isEmpty()) "无主星" else "主星" + main.joinToString("、"))
                            })
                        }
                    })
                })
            })
        }
    }

    private fun hePan(people: List<Pair<String, JsonObject>>): JsonObject {
        val ming = people.map { (_, chart) -> chart.getAsJsonArray("shiErGong")[chart.get("mingGongIndex").asInt].asJsonObject }
        val zhi = ming.map { it.get("diZhi").asString }
        val (a, b) = zhi.map { "子丑寅卯辰巳午未申酉戌亥".indexOf(it) }
        val meet = meeting(a, b).first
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

    /** The themes of the 流年/流月 readings and how many palaces back from that year's or month's 命宫 each one reads. */
    private val THEMES = listOf("整体运势" to 0, "事业运势" to 8, "财运运势" to 4, "感情运势" to 2, "健康运势" to 5)

    private fun doushu(chart: JsonObject, filter: List<String>, year: Int, yunshiTime: String): JsonObject {
        val palaces = chart.getAsJsonArray("shiErGong").map { it.asJsonObject }
        fun names(palace: JsonObject, key: String) = palace.getAsJsonArray(key).map { it.asJsonObject.get("starName").asString }
        fun stars(palace: JsonObject): String {
            val main = names(palace, "zhuXing")
            val lucky = names(palace, "jiXing")
            val unlucky = names(palace, "liuShaXing")
            return (if (main.isEmpty()) "无主星" else "主星" + main.joinToString("、")) +
                (if (lucky.isEmpty()) "" else "，吉星" + lucky.joinToString("、")) +
                (if (unlucky.isEmpty()) "" else "，煞星" + unlucky.joinToString("、")) + "。"
        }
        // A palace's 吉凶 share: 50, ten up per lucky star and down per unlucky one.
        fun score(palace: JsonObject) = (50 + 10 * (names(palace, "jiXing").size - names(palace, "liuShaXing").size)).coerceIn(0, 100)
        fun ganZhi(palace: JsonObject) = palace.get("tianGan").asString + palace.get("diZhi").asString
        fun verdict(palace: JsonObject) = (names(palace, "jiXing").size - names(palace, "liuShaXing").size).let {
            if (it > 0) "吉星多于煞星，宜主动进取。" else if (it < 0) "煞星多于吉星，宜守成慎行。" else "吉煞相当，宜稳中求进。"
        }
        // A 流年's 命宫 is the palace of the year's branch; a 流月's, the palace of the lunar month's branch (正月 寅).
        fun reading(label: String, ming: Int, theme: String, step: Int): Pair<String, JsonObject> {
            val palace = palaces[(ming - step + 12) % 12]
            return "$label${theme}看${palace.get("tianGan").asString}${palace.get("diZhi").asString}宫，${stars(palace)}" to palace
        }
        val data = JsonObject()
        if ("liuNianXiangPi" in filter && year > 0) data.add("liuNianXiangPi", JsonArray().apply {
            THEMES.forEach { (theme, step) ->
                val (text, palace) = reading("${year}年", ((year - 4) % 12 + 12) % 12, theme, step)
                add(JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("theme", theme)
                        addProperty("top", theme)
                        // The older edition's page also reads the palace (left), its key points (right) and 辅星 (none).
                        add("left", JsonObject().apply {
                            addProperty("gong_name", theme)
                            addProperty("gong_index", palaces.indexOf(palace))
                        })
                        add("right", JsonArray().apply {
                            add(JsonObject().apply { addProperty("title", "宫位"); addProperty("text", ganZhi(palace)) })
                        })
                        add("fuxing", JsonArray())
                        add("bottom", JsonArray().apply {
                            add(JsonObject().apply { addProperty("title", "星曜"); addProperty("text", text) })
                            add(JsonObject().apply { addProperty("title", "吉凶"); addProperty("text", verdict(palace)) })
                        })
                    })
                })
            }
        })
        if ("liuYueYunCheng" in filter && yunshiTime.length >= 8) data.add("liuYueYunCheng", JsonArray().apply {
            val lunar = com.nlf.calendar.Solar.fromYmd(
                yunshiTime.substring(0, 4).toInt(), yunshiTime.substring(4, 6).toInt(), yunshiTime.substring(6, 8).toInt()
            ).lunar
            val month = "农历${lunar.year}年${lunar.monthInChinese}月"
            add(JsonObject().apply {
                addProperty("month", month)
                add("top_view", JsonObject().apply {
                    addProperty("lunar_month2solar_text", "$month（${lunar.solar.toYmd()}起）")
                })
                add("googView", JsonArray().apply {
                    THEMES.forEach { (theme, step) ->
                        val (text, palace) = reading(month, (Math.abs(lunar.month) + 1) % 12, theme, step)
                        add(JsonObject().apply {
                            addProperty("title", theme)
                            addProperty("gong_index", palaces.indexOf(palace))
                            addProperty("total_score", score(palace))
                            add("right", JsonArray().apply {
                            add(JsonObject().apply { addProperty("text", "宫位"); addProperty("value", ganZhi(palace)) })
                        })
                            add("yunShiContent", JsonArray().apply { add(text) })
                            add("guanjianContent", JsonArray().apply { add(verdict(palace)) })
                        })
                    }
                })
            })
        })
        if ("dailyYunCheng" in filter && yunshiTime.length >= 8) data.add("dailyYunCheng", JsonObject().apply {
            val solar = com.nlf.calendar.Solar.fromYmd(
                yunshiTime.substring(0, 4).toInt(), yunshiTime.substring(4, 6).toInt(), yunshiTime.substring(6, 8).toInt()
            )
            val lunar = solar.lunar
            val ming = ("子丑寅卯辰巳午未申酉戌亥".indexOf(lunar.dayZhi) + 12) % 12
            val element = "甲乙丙丁戊己庚辛壬癸".indexOf(lunar.dayGan) / 2
            add("person_info", JsonObject().apply {
                addProperty("weekText", "星期" + solar.weekInChinese)
                addProperty("lunarText", "农历${lunar.monthInChinese}月${lunar.dayInChinese}")
                addProperty("liuriText", "流日命宫在" + palaces[ming].get("diZhi").asString)
            })
            add("seft_info", JsonArray().apply {
                listOf("婚姻" to 2, "事业" to 8, "财运" to 4, "健康" to 5, "综合" to 0).forEach { (title, step) ->
                    val palace = palaces[(ming - step + 12) % 12]
                    add(JsonObject().apply {
                        addProperty("title", title)
                        addProperty("luckyValue", (50 + 10 * (names(palace, "jiXing").size - names(palace, "liuShaXing").size)).coerceIn(0, 100))
                    })
                }
            })
            add("lucky_info", JsonArray().apply {
                listOf(
                    "幸运色" to listOf("绿色", "红色", "黄色", "白色", "黑色")[element],
                    "幸运数字" to listOf("3、8", "2、7", "5、0", "4、9", "1、6")[element],
                    "幸运食物" to listOf("青菜", "红枣", "小米", "白萝卜", "黑豆")[element],
                    "宜" to lunar.dayYi.take(4).joinToString("、"),
                    "忌" to lunar.dayJi.take(4).joinToString("、")
                ).forEach { (title, text) -> add(JsonObject().apply { addProperty("title", title); addProperty("luckyText", text) }) }
            })
        })
        // 命宫 first, then 兄弟 ... 父母 (the palaces counted back from 命宫's branch).
        if ("mingPanDetail" in filter) data.add("mingPanDetail", JsonArray().apply {
            val ming = chart.get("mingGongIndex").asInt
            for (palace in (0 until 12).map { palaces[(ming - it + 12) % 12] }) {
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
        if ("mingPanKan" in filter) data.add("mingPanKan", panKan(chart))
        // The 流年/流月/流日 charts: the 命盘 with each palace named as the year's, month's or day's palaces count from
        // the palace of that year's, lunar month's (正月 寅) or day's branch.
        if ("liuNianYunCheng" in filter && year > 0) data.add("liuNianYunCheng", liuPan(chart, ((year - 4) % 12 + 12) % 12, "年"))
        if (yunshiTime.length >= 8) {
            val lunar = com.nlf.calendar.Solar.fromYmd(
                yunshiTime.substring(0, 4).toInt(), yunshiTime.substring(4, 6).toInt(), yunshiTime.substring(6, 8).toInt()
            ).lunar
            if ("liuYueMingPan" in filter) data.add("liuYueMingPan", liuPan(chart, (Math.abs(lunar.month) + 1) % 12, "月"))
            if ("liuRiMingPan" in filter) data.add("liuRiMingPan", liuPan(chart, lunar.dayZhiIndex, "日"))
        }
        if ("zhuXingLable" in filter) data.add("zhuXingLable", JsonObject().apply {
            add("lable", JsonArray().apply {
                names(palaces[chart.get("mingGongIndex").asInt], "zhuXing").forEach { add(it) }
            })
        })
        return JsonObject().apply { add("data", data) }
    }

    private val GONG_NAMES = listOf("命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄", "迁移", "交友", "事业", "田宅", "福德", "父母")

    /** The 命盘 whose palace in branch [ming] is the layer's 命宫 (names prefixed by [layer], e.g. 年命宫). */
    private fun liuPan(chart: JsonObject, ming: Int, layer: String): JsonObject = panKan(chart).apply {
        getAsJsonArray("twelveGong").forEachIndexed { b, gong ->
            gong.asJsonObject.getAsJsonObject("bottomText").addProperty("bottomText_text", layer + GONG_NAMES[(ming - b + 12) % 12])
        }
    }

    /** A chart as the older edition draws it (TwelveGong and the centre), from ZiWeiChart's [chart]. */
    fun panKan(chart: JsonObject): JsonObject {
        val palaces = chart.getAsJsonArray("shiErGong").map { it.asJsonObject }
        val shen = chart.get("shenGongIndex").asInt
        val hua = HashMap<Pair<Int, String>, String>()
        chart.getAsJsonArray("siHua")[0].asJsonArray.forEach {
            val o = it.asJsonObject
            hua[o.get("gongIndex").asInt to o.get("huaXing").asString] = o.get("siHuaType").asString
        }
        val info = chart.getAsJsonObject("basicInfo")
        fun text(key: String) = info.get(key).asString
        fun at(index: Int) = palaces[index].let { it.get("tianGan").asString + it.get("diZhi").asString }
        return JsonObject().apply {
            add("twelveGong", JsonArray().apply {
                palaces.forEachIndexed { b, palace ->
                    add(JsonObject().apply {
                        add("topText", JsonArray().apply {
                            listOf("zhuXing" to "主", "jiXing" to "吉", "liuShaXing" to "煞").forEach { (key, kind) ->
                                palace.getAsJsonArray(key).forEach { star ->
                                    val name = star.asJsonObject.get("starName").asString
                                    add(JsonObject().apply {
                                        addProperty("topXingDiText_text", name)
                                        addProperty("topXingDiText_type", kind)
                                        addProperty("topXingDiText_huaxing", hua[b to name].orEmpty())
                                    })
                                }
                            }
                        })
                        add("bottomText", JsonObject().apply {
                            val name = palace.getAsJsonArray("gongName")[0].asString
                            addProperty("bottomText_text", if (b == shen) "身" + name.first() else name)
                            addProperty("bottomText_ganzhi", palace.get("tianGan").asString + palace.get("diZhi").asString)
                            addProperty("bottomText_daxian", palace.get("ageRange").asString)
                        })
                    })
                }
            })
            add("centerText", JsonObject().apply {
                addProperty("name", text("name"))
                addProperty("gender", text("gender"))
                addProperty("solar", text("solarText"))
                addProperty("lunar", text("lunarText"))
                addProperty("wuXingJu", text("mingJu"))
                addProperty("minggong", "命宫在" + at(chart.get("mingGongIndex").asInt))
                addProperty("shenggong", "身宫在" + at(shen))
            })
        }
    }
}
