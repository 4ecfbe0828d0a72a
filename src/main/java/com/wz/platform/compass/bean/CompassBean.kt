/*
 * Serializable compass entry whose tag string decides its kind, whose type string decides sort
 * order, and whose optional content holds JSON read for extra flags. The tag checks compare exact
 * strings, and isFreePuTongDorroRel and isPuTongPan test the same tag value. The content readers
 * parse the JSON again on each call and fall back to a default when content is null or malformed.
 */
package com.wz.platform.compass.bean

import java.io.Serializable
import org.json.JSONObject

data class CompassBean(
    var id: Int,
    var title: String,
    var type: String,
    var img: String,
    var tag: String,
    var thumbnail: String,
    var sort: Int,
    var content: String?,
    var model: String?
) : Comparable<CompassBean>,Serializable  {
    fun isFreePuTongDorroRel(): Boolean {
        return "putongluopan" == tag
    }

    fun isFirstLiJiChi(): Boolean {
        return "ruler1" == tag
    }

    fun typeToInt(): Int {
        // A non-numeric type falls back to 1.
        return type.toIntOrNull() ?: 1
    }

    /**
     * 判断是否是指南针盘
     */
    fun isZhiNanZhen(): Boolean {
        return "zhinanzhenpan" == tag
    }

    /**
     * 判断是否是普通罗盘
     */
    fun isPuTongPan(): Boolean {
        return "putongluopan" == tag
    }

    /**
     * 判断是否是八卦罗盘
     */
    fun isBaGuaDorroRel(): Boolean {
        return "bagualuopan" == tag
    }

    /**
     * 判断是否有详细说明
     */
    fun isHasDetailIntroduce(): Boolean {
        try {
            if (content != null) {
                // For content {"isHaveDetail":1} this returns true; a missing key or any other
                // number gives false, and malformed JSON reaches the catch and gives false.
                val isHaveDetail = JSONObject(content).optInt("isHaveDetail", 0)
                if (isHaveDetail == 1) {
                    return true;
                }
                return false;
            }
        } catch (e: Exception) {
            return false
        }

        return false
    }



    override fun compareTo(other: CompassBean): Int {
        // Sorts by numeric type, so "2" comes before "10". A non-numeric type is
        // treated as 1, as in typeToInt().
        return typeToInt().compareTo(other.typeToInt())
    }


    /**
     * 从 content 中解析颜色类型，无内容或解析失败返回 -1
     */
    val hdCompassColorType: Int
        get() {
            try {
                // Null content gives null here and so -1, but valid JSON without colorType gives
                // 0, not -1.
                val typeInt = content?.let { JSONObject(it).optInt("colorType", 0) }
                return typeInt ?: -1
            } catch (e: Exception) {
                return -1
            }
        }

    // 目前始终返回 false
    fun isHdFreeCompass(): Boolean {
        return false
    }
}
