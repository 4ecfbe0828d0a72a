package com.velviria.bountycommunity.bean

import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.utils.ZodiacHelper
import java.io.Serializable

/**
 * The archive a question is asked about: one person (id, name, gender "male"/"female", birthday "yyyyMMddHHmmss",
 * calendar type, whether the hour is known), or for a paired (合盘) question the two people A and B.
 */
class CommunityRecordModel : Serializable {
    var id: String = ""
    var avatar: String = ""
    var name: String = ""
    var gender: String = ""
    var birthday: String = ""
    var calendarType: String = ""
    var defaultHour: String = ""
    var timezone: String = ""

    var nameA: String = ""
    var genderA: String = ""
    var birthdayA: String = ""
    var calendar_typeA: String = ""
    var default_hourA: String = ""
    var timezoneA: Int = 0
    var nameB: String = ""
    var genderB: String = ""
    var birthdayB: String = ""
    var calendar_typeB: String = ""
    var default_hourB: String = ""
    var timezoneB: Int = 0

    val isMale: Boolean
        get() = gender == "male"

    val CNGender: String
        get() = if (isMale) "男" else "女"

    val genderIcon: Int
        get() = if (isMale) R.drawable.community_identity_user else R.drawable.community_identity_user_woman

    val shengXiao: String
        get() = ZodiacHelper.getZodiacName(birthday)

    val solarBirthday: String
        get() = ZodiacHelper.formatBirthdayDisplay(birthday)

    val lunarBirthday: String
        get() = ZodiacHelper.formatLunarText(birthday)

    /** Both people given, of different genders. */
    val isEfficientHePanArchive: Boolean
        get() = nameA.isNotEmpty() && nameB.isNotEmpty() && birthdayA.isNotEmpty() && birthdayB.isNotEmpty() && genderA != genderB
}
