package com.weldano.platform.name.bean

import java.io.Serializable

/** The name analysis (/algorithm/v1/jieming): one part per data_type (ZiXing, ShengXiao, SanCai). */
class LorveRoNameAnalysisBean(
    val sanCai: SanCaiData? = null,
    val shengXiao: ShengXiaoData? = null,
) : Serializable

/** 字形 and 三才五格: each character and the five 格 with the 三才 they form. */
class SanCaiData(val commonInfo: NameCommonInfo? = null, val data: SanCaiDetail? = null) : Serializable

class NameCommonInfo(val familyname: List<NameWordInfo>? = null, val givenname: List<NameWordInfo>? = null) : Serializable

/** One character: its pinyin, 康熙 strokes and 五行. */
class NameWordInfo(val hanzi: String? = null, val pinyin: String? = null, val bihua: Int = 0, val wuxing: String? = null) : Serializable

/** [wuGe] holds each 格 by its name (天格, 人格, 地格, 外格, 总格); [sanCai] the 三才 (天人地 elements) and its verdict. */
class SanCaiDetail(val wuGe: Map<String, WuGeValue>? = null, val sanCai: String? = null, val sanCaiJiXiong: String? = null) : Serializable

class WuGeValue(val shuLi: Int = 0, val wuxing: String? = null, val jiXiong: String? = null) : Serializable

/** A 格 as the chart shows it. */
class WuGeItem(val name: String, val shuLi: Int, val wuxing: String, val jiXiong: String)

/** 生肖: the zodiac of the birth year and which radicals suit it. */
class ShengXiaoData(val tips: ShengXiaoTips? = null, val data: ShengXiaoDetail? = null) : Serializable

class ShengXiaoTips(val shengXiaoInfo: String? = null, val tips: String? = null) : Serializable

/** Each starts with a five-character label ("生肖喜用：", "生肖忌用：") that the screen drops. */
class ShengXiaoDetail(val shengXiaoXi: String? = null, val shengXiaoJi: String? = null) : Serializable
