/*
 * Holds one record parsed by Gson; score is read from either the total_score or the score key.
 */
package com.lorneto.caishen.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CaiShenRecordBean(

    @SerializedName("add_score")
    var addScore: String,

    @SerializedName("total_score", alternate = ["score"])
    var score: String,

    var times: Int,
) : Serializable
