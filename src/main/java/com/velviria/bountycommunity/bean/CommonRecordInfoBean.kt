package com.velviria.bountycommunity.bean

import app.pan.network.PanApi
import bazi.BaZiPanApi
import com.google.gson.annotations.SerializedName
import com.velviria.bountycommunity.bazi.bean.HePanPanInfoBean
import com.velviria.bountycommunity.bazi.bean.MingPanDataBean
import com.velviria.bountycommunity.utils.ZodiacHelper
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import java.io.Serializable

/**
 * The archive a question was asked about, as the server gives it: one person (a "contact" record) or the two people
 * A and B of a paired question ("ask_relation_contact"). Birthdays are "yyyyMMddHHmmss"; the chart calls take them
 * without the seconds.
 */
class CommonRecordInfoBean : Serializable {
    var id: String = ""
    var avatar: String = ""
    var name: String = ""
    var gender: String? = null
    var birthday: String = ""
    @SerializedName("calendar_type")
    var calendarType: String = ""
    @SerializedName("default_hour")
    var defaultHour: String = ""

    @SerializedName("name_a")
    var nameA: String = ""
    @SerializedName("gender_a")
    var genderA: String = ""
    @SerializedName("birthday_a")
    var birthdayA: String = ""
    @SerializedName("calendar_type_a")
    var calendarTypeA: String = ""
    @SerializedName("default_hour_a")
    var defaultHourA: String = ""
    @SerializedName("name_b")
    var nameB: String = ""
    @SerializedName("gender_b")
    var genderB: String = ""
    @SerializedName("birthday_b")
    var birthdayB: String = ""
    @SerializedName("calendar_type_b")
    var calendarTypeB: String = ""
    @SerializedName("default_hour_b")
    var defaultHourB: String = ""

    val solarDate: String
        get() = ZodiacHelper.formatBirthdayDisplay(birthday)

    val lunarDate: String
        get() = ZodiacHelper.formatLunarText(birthday)

    val zodiac: String?
        get() = ZodiacHelper.getZodiacName(birthday)

    private fun minutes(birthday: String) = if (birthday.length > 12) birthday.substring(0, 12) else birthday

    /** The person's name, gender and birthday as the chart calls take them. */
    fun getEffectiveInfo(callback: (name: String, gender: String, birthday: String) -> Unit) {
        callback(name, gender.orEmpty(), minutes(birthday))
    }

    /** The person's BaZi chart, then their ZiWei 三合盘. */
    fun getEffectiveInfo(callback: (MingPanDataBean?, SanHePanDataBean?) -> Unit) {
        getEffectiveInfo { name, gender, birthday ->
            BaZiPanApi.getBaZiPan(name, birthday, gender) { mingPan ->
                PanApi.getSanHePan(name, gender, birthday, daXianIndex = 0, liuNianYear = 0, monthly = 0) { sanHePan ->
                    callback(mingPan, sanHePan)
                }
            }
        }
    }

    /** The BaZi 合盘 of the two people. */
    fun getBaZiHePanApiInfo(callback: (HePanPanInfoBean?) -> Unit) {
        BaZiPanApi.getHePanInfo(nameA, nameB, minutes(birthdayA), minutes(birthdayB), genderA, genderB, null, null, callback)
    }

    /** Both people's name, gender and birthday for the ZiWei 合盘. */
    fun getElreVanHePanApiInfo(callback: (String, String, String, String, String, String) -> Unit) {
        callback(nameA, genderA, minutes(birthdayA), nameB, genderB, minutes(birthdayB))
    }

    fun getQuestionRecordInfo(callback: (name: String, gender: String, birthday: String, defaultHour: String) -> Unit) {
        callback(name, gender.orEmpty(), birthday, defaultHour)
    }

    fun getQuestionRecordInfo(
        callback: (String, String, String, String, String, String, String, String) -> Unit
    ) {
        callback(nameA, genderA, birthdayA, defaultHourA, nameB, genderB, birthdayB, defaultHourB)
    }
}
