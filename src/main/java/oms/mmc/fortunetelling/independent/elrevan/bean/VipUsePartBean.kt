/*
 * Serializable section that groups VipUseDetailInfo items under a title; Gson fills isShow and
 * titleImage from the snake_case keys is_show and title_image.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class VipUsePartBean(
    val title: String,
    val identifier: String,
    /** 是否展示标题 */
    @SerializedName("is_show")
    val isShow: Int,
    /** 标题展示位图片 */
    @SerializedName("title_image")
    val titleImage: String,
    val list: List<VipUseDetailInfo>
) : Serializable
