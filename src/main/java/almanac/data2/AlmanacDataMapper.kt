/*
 * Turns one AlmanacData record into display strings and a drawable ID. The methods share no state
 * and can be called in any order; each reads only the fields it needs. Several fields arrive as
 * '#'-joined strings and are split into list items. Most text passes through toDisplayText()
 * before it is returned, and resource lookups go through AppContextHolder and SpanUtils.
 */
package almanac.data2

import app.resource.SpanUtils
import app.util.AppContextHolder
import com.wz.platform.base.ext.toDisplayText
import com.wz.platform.common.R.array
import com.wz.platform.common.R.drawable
import com.wz.platform.common.bean.AlmanacData
import com.wz.platform.tools.R.string

/**
 * 黄历数据映射工具类。
 */
object AlmanacDataMapper {

    /**
     * 获取生肖图标 ID。
     *
     * @param isRed    是否获取红色图标
     * @param animalIndex 生肖索引
     * @return 资源 ID，查找出错时返回第 0 个红色生肖
     */
    fun getAnimalIconId(isRed: Boolean, animalIndex: Int): Int {
        // The resource name is the colour prefix plus the index, e.g. isRed=true and animalIndex=3
        // give almanac_animal_red_3. getIdentifier returns 0 for an unknown name rather than
        // throwing, so the catch fallback applies only when a step throws.
        return try {
            val type = if (isRed) "almanac_animal_red_" else "almanac_animal_green_"
            val context = AppContextHolder.instance.context
            val resName = type + animalIndex
            context.resources.getIdentifier(resName, "drawable", context.packageName)
        } catch (e: Exception) {
            drawable.almanac_animal_red_0
        }
    }

    /**
     * 获取干支纪年 (年、月、日、时) 文本列表。
     *
     * <p>年、月、日文本经 toDisplayText() 转换。
     */
    fun getCyclicalTexts(data: AlmanacData): List<String> {
        // The hour entry is the stem over the branch on two lines, and unlike the other three
        // entries it is not passed through toDisplayText().
        val hourText = data.shichenGan + "\n" + data.shichenZhi

        // The order is year, month, day, hour; only the day string has its '#' characters stripped
        // before conversion.
        return listOf(
            data.cyclicalYearStr.toDisplayText(),
            data.cyclicalMonthStr.toDisplayText(),
            data.cyclicalDayStr.replace("#", "").toDisplayText(),
            hourText
        )
    }

    /**
     * 获取十二时辰排版文本列表。
     *
     * <p>每项格式: 天干 / 地支 / 空行 / 吉凶描述。
     */
    fun getShiChenTexts(data: AlmanacData): List<String> {
        val list = ArrayList<String>(12)
        // Reads indices 0 to 11 of all three arrays, so each array must hold at least 12 entries
        // or the call throws. Each item has four lines, and the third line is blank.
        for (i in 0 until 12) {
            list.add(
                "${data.shiChenGanArray[i]}\n" +
                        "${data.shiChenZhiArray[i]}\n" +
                        "\n" +
                        data.shiChenJiXiongArray[i]
            )
        }
        return list
    }

    /**
     * 获取吉神方位文本列表 (4行)。
     *
     * <p>每行经 toDisplayText() 转换。
     */
    fun getJiShenTexts(data: AlmanacData): List<String> {
        val l1 = SpanUtils.getStringRes(
            string.belnetor_today_jishen_caishen
        ) + data.caishenfwStr
        val l2 = SpanUtils.getStringRes(
            string.belnetor_today_jishen_xishenshen
        ) + data.xishenfwStr
        val l3 = SpanUtils.getStringRes(
            string.belnetor_today_jishen_guishen
        ) + data.guishenfwStr
        val l4 = SpanUtils.getStringRes(
            string.belnetor_today_jishen_sheng_men
        ) + data.shengmenfwStr

        return arrayListOf(
            l1.toDisplayText(),
            l2.toDisplayText(),
            l3.toDisplayText(),
            l4.toDisplayText()
        )
    }

    /**
     * 获取三个幸运生肖拼接文本。
     *
     * <p>格式: "生肖1 生肖2 生肖3"
     */
    fun getLuckyZodiacText(data: AlmanacData): String {
        val zodiacNames = SpanUtils.getStringArrayRes(
            array.belnetor_shengxiao
        )
        // The first three luckyzodiac values are used as indices into the name array and must be
        // in range. The names are joined by single spaces, with none at the end.
        return "${zodiacNames[data.luckyzodiac[0]]} " +
                "${zodiacNames[data.luckyzodiac[1]]} " +
                "${zodiacNames[data.luckyzodiac[2]]}"
    }

    /**
     * 获取胎神文本列表。
     */
    fun getTaiShenTexts(data: AlmanacData): List<String> {
        // Kotlin's split returns one empty item for an empty string, so the list is never empty;
        // "a#b" gives two items.
        val texts = data.taishen.split("#")
        val result = ArrayList<String>(texts.size)
        for (text in texts) {
            result.add(text.toDisplayText())
        }
        return result
    }

    /**
     * 获取煞位相关文本列表（单项，按行分隔）。
     */
    fun getShenShaTexts(data: AlmanacData): List<String> {
        val texts = ArrayList<String>()

        val sb = StringBuilder()
        // Builds a single four-line item: the fixed opening character, animalfwStr, animalnsStr,
        // then the closing character, with no trailing newline.
        sb.append("煞\n")
        sb.append(data.animalfwStr)
        sb.append("\n")
        sb.append(data.animalnsStr)
        sb.append("\n岁")
        texts.add(sb.toString())

        return texts
    }

    /**
     * 获取宜忌文本列表。
     *
     * <p>若文本长度恰为 4, 按 2+2 分行显示; 否则整串经 toDisplayText() 转换后作为一项。
     *
     * @param isYi true 为宜项, false 为忌项
     */
    fun getYiJiTexts(data: AlmanacData, isYi: Boolean): List<String> {
        val str = if (isYi) data.yidata.toString() else data.jidata.toString()
        val arr = str.split("#")
        val result = ArrayList<String>(arr.size)

        for (item in arr) {
            // A four-character item such as "ABCD" becomes "AB\nCD" and skips toDisplayText(). Any
            // other length, including an empty item from a trailing '#', is converted whole.
            if (item.length == 4) {
                result.add("${item.substring(0, 2)}\n${item.substring(2)}")
            } else {
                result.add(item.toDisplayText())
            }
        }
        return result
    }
}
