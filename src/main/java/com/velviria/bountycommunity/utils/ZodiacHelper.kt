/*
 * Turns birthday strings in yyyyMMddHHmmss form into display text: a lunar date description, a
 * spaced variant of it, a Gregorian date-time label and a localized zodiac animal name. Each parse
 * uses a fresh SimpleDateFormat, and the lunar steps go through LunarConverter and Lunar. Empty
 * input yields an empty string.
 */
package com.velviria.bountycommunity.utils

import android.text.TextUtils
import app.resource.SpanUtils
import com.velviria.alg.lunar.Lunar
import com.velviria.bountycommunity.R
import oms.mmc.numerology.LunarConverter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ZodiacHelper {

    /**
     * A new instance per call, because SimpleDateFormat holds mutable parse state and is not
     * thread-safe.
     */
    private fun newBirthdayFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
    }

    private fun getZodiacAnimal(birthday: String): String {
        val format = newBirthdayFormat()
        // A parse failure and a result of epoch zero both become 0, which makes the method return
        // an empty string.
        val date = try {
            format.parse(birthday)?.time ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        if (date == 0L) {
            return ""
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        val lunar = LunarConverter.solarToLunar(calendar)
        return Lunar.getAnimal(lunar.cyclicalYear % 12)
    }

    private val zodiacAnimals = arrayOf("鼠", "牛", "虎", "兔", "龍", "蛇", "馬", "羊", "猴", "雞", "狗", "豬")

    /**
     * 格式化农历文本
     */
    fun formatLunarText(birthday: String): String {
        val lunarDesc = getLunarDescription(birthday)
        return if (!TextUtils.isEmpty(lunarDesc)) {
            // Inserts a space before the last two characters, e.g. ABCDE becomes ABC DE; a
            // description of two characters or fewer yields an empty string.
            if (lunarDesc.length > 2) {
                val start = lunarDesc.substring(0, lunarDesc.length - 2)
                val end = lunarDesc.substring(lunarDesc.length - 2)
                "$start $end"
            } else ""
        } else ""
    }

    /**
     * 获取农历描述
     */
    fun getLunarDescription(birthday: String): String {
        if (TextUtils.isEmpty(birthday)) {
            return ""
        }
        // Here a malformed string makes parse throw ParseException rather than return an empty
        // result.
        val date = newBirthdayFormat().parse(birthday) ?: return ""
        return LunarTimeFormatter.formatLunarDateTime(date.time)
    }

    /**
     * 格式化生辰显示
     */
    fun formatBirthdayDisplay(birthday: String): String {
        if (TextUtils.isEmpty(birthday)) {
            return ""
        }
        val date = newBirthdayFormat().parse(birthday) ?: return ""
        return SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA).format(date)
    }

    fun getZodiacName(birthday: String): String {
        val animal = getZodiacAnimal(birthday)
        val index = zodiacAnimals.indexOf(animal)
        // The animal text's position in zodiacAnimals picks the same position in the resource
        // array; text that is not among the twelve, such as the empty string after a failed parse,
        // is returned unchanged.
        return if (index > -1 && index <= 11) {
            SpanUtils.getStringArrayRes(R.array.sheng_xiao_array)[index]
        } else {
            animal
        }
    }
}
