/*
 * Lets callers pass each person's name, gender and birthday as six strings. The chart result goes
 * to an optional callback.
 */
package com.velviria.bountycommunity.question.viewmodel

import bazi.BaZiPanApi
import com.velviria.bountycommunity.bazi.bean.HePanPanInfoBean

/**
 * 获取八字合盘信息的方法Lambda
 */
internal class GetUserBaZiHePanInfoLambda(
    private val getBaZiHePanInfoCallback: ((hePanPanInfoBean: HePanPanInfoBean?) -> Unit)?
) : (String, String, String, String, String, String) -> Unit {

    override fun invoke(nameA: String, genderA: String, birthdayA: String, nameB: String, genderB: String, birthdayB: String) {
        // Reorders the arguments: the API takes both names, then both birthdays, then both
        // genders, followed by two nulls.
        BaZiPanApi.getHePanInfo(nameA, nameB, birthdayA, birthdayB, genderA, genderB, null, null) {
            getBaZiHePanInfoCallback?.invoke(it)
        }
    }
}
