package app.bazi.panel

import app.resource.SpanUtils
import com.nlf.calendar.Solar
import com.nlf.calendar.util.LunarUtil
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.SingleValueBean

/**
 * The sample chart that the chart settings preview their lines on: a fixed birth (1992-08-18 09:30, male) by
 * cn.6tail lunar, its four pillars, then the 大运, 流年 and 流月 columns. Each line takes its first [columns] cells.
 */
class PaiPanDataProvider private constructor() {

    private val eightChar = Solar.fromYmdHms(1992, 8, 18, 9, 30, 0).lunar.eightChar
    private val dayGan = eightChar.dayGan
    private val columnGanZhi: List<String> = run {
        val daYun = eightChar.getYun(1).daYun[3]
        val liuNian = daYun.liuNian[0]
        listOf(eightChar.year, eightChar.month, eightChar.day, eightChar.time, daYun.ganZhi, liuNian.ganZhi, liuNian.liuYue[0].ganZhi)
    }

    private fun gan(index: Int) = columnGanZhi[index].substring(0, 1)
    private fun zhi(index: Int) = columnGanZhi[index].substring(1, 2)
    private fun <T> cells(columns: Int, cell: (Int) -> T): List<T> = (0 until minOf(columns, columnGanZhi.size)).map(cell)
    private fun shiShen(gan: String) = LunarUtil.SHI_SHEN_GAN[dayGan + gan].orEmpty()

    /** The 十二长生 stage of [gan] on [zhi]: yang stems go forward from their 长生, yin stems backward. */
    private fun stage(gan: String, zhi: String): String {
        val ganIndex = "甲乙丙丁戊己庚辛壬癸".indexOf(gan)
        val zhiIndex = "子丑寅卯辰巳午未申酉戌亥".indexOf(zhi)
        val offset = LunarUtil.CHANG_SHENG_OFFSET[gan] ?: 0
        val index = if (ganIndex % 2 == 0) offset + zhiIndex else offset - zhiIndex
        return LunarUtil.CHANG_SHENG[Math.floorMod(index, 12)]
    }

    private fun colorOf(wuXing: String?) = when (wuXing) {
        "木" -> "#50B983"
        "火" -> "#F24A3E"
        "土" -> "#946E3C"
        "金" -> "#F59B26"
        else -> "#3A72CF"
    }

    fun zhuXing(columns: Int) = cells(columns) { if (it == 2) SpanUtils.getStringRes(R.string.pan_data_day_master) else shiShen(gan(it)) }

    fun tianGan(columns: Int) = cells(columns) { SingleValueBean(gan(it), color = colorOf(LunarUtil.WU_XING_GAN[gan(it)])) }

    fun diZhi(columns: Int) = cells(columns) { SingleValueBean(zhi(it), color = colorOf(LunarUtil.WU_XING_ZHI[zhi(it)])) }

    fun zangGan(columns: Int) = cells(columns) { index ->
        LunarUtil.ZHI_HIDE_GAN[zhi(index)].orEmpty().map {
            val wuXing = LunarUtil.WU_XING_GAN[it]
            SingleValueBean(shiShen(it), zangGan = it, wuxing = wuXing, color = colorOf(wuXing))
        }
    }

    fun fuXing(columns: Int) = cells(columns) { index -> LunarUtil.ZHI_HIDE_GAN[zhi(index)].orEmpty().joinToString("\n") { shiShen(it) } }

    fun xingYun(columns: Int) = cells(columns) { stage(dayGan, zhi(it)) }

    fun ziZuo(columns: Int) = cells(columns) { stage(gan(it), zhi(it)) }

    fun kongWang(columns: Int) = cells(columns) { LunarUtil.getXunKong(columnGanZhi[it]) }

    fun naYin(columns: Int) = cells(columns) { LunarUtil.NAYIN[columnGanZhi[it]].orEmpty() }

    /** The sample's 神煞: the chart server names none, so each column is empty. */
    fun shenSha(columns: Int) = cells(columns) { emptyList<SingleValueBean>() }

    companion object {
        @JvmStatic
        val instance: PaiPanDataProvider by lazy { PaiPanDataProvider() }

        /** The tip lines under a chart: the stems' or the branches' relations, as the sample shows them. */
        @JvmStatic
        fun getTipText(isTianGan: Boolean): String =
            SpanUtils.getStringRes(if (isTianGan) R.string.pan_setting_tip_tian_gan else R.string.pan_setting_tip_di_zhi)
    }
}
