package com.wz.platform.tools.caishen.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * 描述:财神记录对象
 */
data class CaiShenRecordBean(

    @field:SerializedName("add_score") var addScore: String,
    // 玩游戏支持两种
    @field:SerializedName(alternate = ["score"], value = "total_score") var score: String,
    var times: Int
) : Serializable
