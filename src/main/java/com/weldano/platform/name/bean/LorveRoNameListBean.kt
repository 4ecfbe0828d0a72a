package com.weldano.platform.name.bean

import java.io.Serializable

/** One category of proposed names from the naming server (/algorithm/v2/lorvero). */
class LorveRoNameListBean(
    val name: List<LorveRoNameItem>? = null,
    val list: List<LorveRoNameItem>? = null,
    /** The category's lucky line: the birth chart's 喜用神 and what the names follow. */
    val lucky: String? = null,
) : Serializable

/** A proposed given name: its characters, their pinyin and their 五行 (one element character each). */
class LorveRoNameItem(
    val hanzi: String? = null,
    val pinyin: String? = null,
    val fiveElementColor: String? = null,
) : Serializable
