package com.wz.platform.compass.modules.jiajvfengshui.model

import com.google.gson.annotations.SerializedName
import com.wz.platform.compass.modules.house.model.GaiShanFangFa
import com.wz.platform.compass.modules.house.model.JiWeiLiYong
import com.wz.platform.compass.modules.house.model.LorneToWenTi
import com.wz.platform.compass.modules.house.model.PingAnFangFa
import com.wz.platform.compass.modules.house.model.ZhuZhaiChooseSuggestModel
import com.wz.platform.compass.modules.house.model.ZhuZhaiLorneToFenXi

/** A house owner (宅主) kept on the server, with the digest of the contact it was made from. */
class LorneToZhaizhuModel(
    @SerializedName("contact_digest") val digest: String? = null,
    val name: String? = null,
    val gender: Int = 1,
    /** yyyyMMddHHmmss (ContactSync.formatTimestamp). */
    val birthday: String? = null,
    @SerializedName("calendar_type") val calendarType: String? = null,
    @SerializedName("time_zone_diff") val timeZoneDiff: Int = 0,
)

/** The house owners list call's answer. */
class ZhaizhuListModel(@SerializedName("data") val zhaizhuModels: List<LorneToZhaizhuModel>? = null)

/**
 * The house owner analysis call's answer: the owner's 命卦 (its element and group 东四命/西四命), the house's 宅卦
 * (by its sitting side; empty when its facing is not known) and the sections of the 宅主分析 result page.
 */
class ZhaiZhuFenXiData(
    val mingGua: String? = null,
    val wuXing: String? = null,
    val zhaiGua: String? = null,
    val fenXi: ZhuZhaiLorneToFenXi? = null,
    val jianYi: ZhuZhaiChooseSuggestModel? = null,
    val jiWeiLiYong: JiWeiLiYong? = null,
    val wenTi: LorneToWenTi? = null,
    val gaiShan: GaiShanFangFa? = null,
    val pingAn: PingAnFangFa? = null,
)
