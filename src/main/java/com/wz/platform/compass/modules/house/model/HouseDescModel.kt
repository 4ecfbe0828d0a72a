package com.wz.platform.compass.modules.house.model

/**
 * The rows of the 宅主分析 result page (/house/analysisDesc): the owner's row, then the sections of the
 * server's analysis (LorneToApi.analyzeZhaiZhu), each a title, a text and its lines.
 */
class ZhaiZhuInfoModel(
    val name: String,
    val gender: String,
    val birthday: String,
    val zuoXiang: String,
    val chaoXiang: String,
    var mingGua: String = "",
    var wuXing: String = "",
    var zhaiGua: String = "",
)

/** A line of a section: its title and text. */
open class HouseDescLine(val title: String? = null, val dec: String? = null)

/** A section of the analysis: its title, text and lines. */
open class HouseDescSection<T>(val title: String? = null, val dec: String? = null, val list: List<T>? = null)

/** 住宅风水分析: the house's eight directions. */
class ZhuZhaiLorneToFenXi : HouseDescSection<HuaJieDec>()
class HuaJieDec : HouseDescLine()

/** 住宅选择建议, with how the house's unlucky directions are eased. */
class ZhuZhaiChooseSuggestModel : HouseDescSection<XiongWeiHuaJieFenXi>()
class XiongWeiHuaJieFenXi : HouseDescLine()

/** 吉位利用: the owner's lucky directions. */
class JiWeiLiYong : HouseDescSection<FenXiDec>()
class FenXiDec : HouseDescLine()

/** 风水问题: the owner's unlucky directions in this house. */
class LorneToWenTi : HouseDescSection<LorneToWenTiDec>()
class LorneToWenTiDec : HouseDescLine()

/** 改善方法. */
class GaiShanFangFa : HouseDescSection<GaiShanFangFaDesc>()
class GaiShanFangFaDesc : HouseDescLine()

/** 求平安方法. */
class PingAnFangFa : HouseDescSection<Any>()
