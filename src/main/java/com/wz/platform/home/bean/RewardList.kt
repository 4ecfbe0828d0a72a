package com.wz.platform.home.bean

import java.io.Serializable

/** 签到奖励：第几天与奖励的金豆数。 */
class RewardList(
    val day: Int = 0,
    val bean_num: Int = 0
) : Serializable
