/*
 * Carries one suggested question, its id and its text, filled by Gson from the identifier and
 * content keys.
 */
package com.wz.platform.chat.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class RecommendQuestion constructor(
    /*问题id*/
    @SerializedName("identifier")
    val identifier:String? = null,
    /*问题描述*/
    @SerializedName("content")
    val content:String?=null
):Serializable
