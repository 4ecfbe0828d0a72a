/*
 * Serializable teacher block. Only isCurrentTeacher is mutable, so it can be toggled after
 * construction; it defaults to false.
 */
package com.wz.platform.home.bean

import com.velviria.bountycommunity.bean.PraiseTeaInfo
import java.io.Serializable

data class ConfigAdBountyChatPraiseTeaInfoListBean(
    val isShowTitle: Boolean, // 是否显示标题
    val blockTitle: String, // 推荐命理老师标题
    /**命理老师列表*/
    val recommendList: List<PraiseTeaInfo>,
    var isCurrentTeacher: Boolean = false// 是否当前命理老师
) : Serializable
