package com.wz.platform.home.bean

import java.io.Serializable

/** 签到状态：今日是否已签、已连续签到天数与每日奖励。 */
class WeldaNoSignInBean(
    val isTodaySigned: Boolean = false,
    val signInDataNumber: Int = 0,
    val reward_list: List<RewardList>? = null
) : Serializable
