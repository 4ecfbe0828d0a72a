package com.wz.platform.tools.shengxiaoyunshi.bean

import com.google.gson.annotations.SerializedName

/** The 准生肖 call's answer: one zodiac's fortune for the lunar month asked. */
class ZhunShengXiaoBean(val data: Data) {
    class Data(@SerializedName("monthly_yunshi") val monthlyYunShi: MonthlyYunShi?)
}

/** A zodiac's month: its relation to the month's and year's branch, a score and a line per aspect. */
class MonthlyYunShi(
    @SerializedName("shengxiao") val shengXiao: String,
    val title: String,
    val score: Int,
    val summary: String,
    val career: String,
    val wealth: String,
    val love: String,
    val health: String
)
