package com.velviria.chatroom.tim.code.convert

import java.io.Serializable

/**
 * 推荐的客服相关信息
 */
data class TIMServerRecommendModel(
    val user: TIMIdentifyInfoModel?,
    val teacher: TIMIdentifyInfoModel?,
    val service: TIMServerInfoModel?
) : Serializable
