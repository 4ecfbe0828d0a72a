/*
 * Applies the user's pan sort and display settings to chart line data and reorders each line's
 * columns to match. It also provides small builders for relation and tu-shi wrappers and for
 * coloured gan-zhi text. applySortSettings copies the settings into every line's sort fields, and
 * reorderAllLines then reads those fields, so settings must be applied before reordering. Both
 * mutate the given lines in place.
 */
package app.bazi.panel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.settings.PanSettings
import com.velviria.bazi.bazipan.constant.enum_.PanSettingLiuNianSortEnum
import com.velviria.bazi.bazipan.constant.enum_.PanSettingPanMianSortEnum
import com.velviria.bazi.bazipan.constant.enum_.PanSettingSiZhuSortEnum
import app.ganzhi.getGanzhiColor
import com.wz.platform.bazi.bean.PaiPanDataRelationInfoGanZhiWrapperBean
import com.wz.platform.bazi.bean.PaiPanDataTuShiInfoBean
import com.wz.platform.bazi.bean.PaiPanDataTuShiInfoWrapperBean
import com.wz.platform.bazi.bean.PaiPanSingleLineCommonData
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineGanZhiLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineZangGanShenShaData
import com.wz.platform.bazi.bean.SingleValueBean

object PaiPanLayoutHelper {
    
    /**
     * The first four entries form the SiZhu block and the rest form the Liu block. Each block is
     * reversed according to the line's sort fields, and then the blocks are joined in the order
     * sortPanType picks. For example, [a,b,c,d,e,f] with H_D_M_Y, MONTH_YEAR_DAYUN and
     * SI_ZHU_LIU_NIAN gives [d,c,b,a,f,e]; with LIU_NIAN_SI_ZHU instead it gives [f,e,d,c,b,a]. A
     * list shorter than four makes subList throw.
     */
    private fun <T> reorderItems(list: List<T>, data: PaiPanSingleLineData): List<T> {
        // Split into SiZhu items (0-3) and Liu items (4+)
        val sizeSiZhu = 4
        val listSiZhu = list.subList(0, sizeSiZhu)
        val listLiu = if (list.size > sizeSiZhu) list.subList(sizeSiZhu, list.size) else null

        val newList = ArrayList<T>()

        // Reverse SiZhu items when sorted H_D_M_Y
        val finalSiZhu = if (data.sortSiZhu == PanSettingSiZhuSortEnum.H_D_M_Y) listSiZhu.reversed() else listSiZhu

        // Reverse Liu items when sorted MONTH_YEAR_DAYUN
        val finalLiu = listLiu?.let {
             if (data.sortLiuItems == PanSettingLiuNianSortEnum.MONTH_YEAR_DAYUN) it.reversed() else it
        }

        if (data.sortPanType == PanSettingPanMianSortEnum.SI_ZHU_LIU_NIAN) {
            // SiZhu first, then Liu
            newList.addAll(finalSiZhu)
            finalLiu?.let { newList.addAll(it) }
        } else {
            // Liu first, then SiZhu
            finalLiu?.let { newList.addAll(it) }
            newList.addAll(finalSiZhu)
        }
        
        return newList
    }

    /**
     * Replaces each supported line's lists with reordered copies, using that line's own sort
     * fields, so all of a line's parallel lists stay column-aligned. Null optional lists stay
     * null, and other line types are skipped. A second call reorders again from the already
     * reordered lists.
     */
    fun reorderAllLines(dataList: List<PaiPanSingleLineData>) {
        dataList.forEach { item ->
             when (item) {
                 is PaiPanSingleLineCommonData -> {
                     item.list = reorderItems(item.list, item)
                     item.explainMarkDataList?.let { item.explainMarkDataList = reorderItems(it, item) }
                 }
                 is PaiPanSingleLineZangGanShenShaData -> {
                     item.list = reorderItems(item.list, item)
                     item.explainMarkDataList?.let { item.explainMarkDataList = reorderItems(it, item) }
                 }
                 is PaiPanSingleLineGanZhiLineData -> {
                     item.ganZhiList = reorderItems(item.ganZhiList, item)
                     item.zhiShenList?.let { item.zhiShenList = reorderItems(it, item) }
                     item.explainMarkDataList?.let { item.explainMarkDataList = reorderItems(it, item) }
                 }
             }
        }
    }
    
    fun buildRelationWrapper(infoBean: SingleValueBean, clearRelations: Boolean): PaiPanDataRelationInfoGanZhiWrapperBean {
        return PaiPanDataRelationInfoGanZhiWrapperBean(clearRelations, infoBean)
    }
    
    /**
     * Pairs each zhu index, as an Int, with the ganZhi entry at the same position, and passes the
     * first index separately. For example, zhuIndexList [2,0] with ganZhi [x,y] gives
     * [(2,x),(0,y)] and a first index of 2. An empty zhuIndexList throws from first(), and ganZhi
     * must be at least as long as zhuIndexList.
     */
    fun buildTuShiWrapper(infoBean: PaiPanDataTuShiInfoBean, clearTuShi: Boolean): PaiPanDataTuShiInfoWrapperBean {
        val firstZhuIndex = infoBean.zhuIndexList.first().toInt()
        // Pair each zhu index with the ganZhi at the same position
        val newZhuIndexList = infoBean.zhuIndexList.mapIndexed { index, value ->
             Pair(value.toInt(), infoBean.ganZhi[index])
        }
        
        return PaiPanDataTuShiInfoWrapperBean(
            clearTuShi,
            infoBean.relation,
            newZhuIndexList,
            firstZhuIndex
        )
    }
    
    /**
     * Uses only the first two characters: shorter strings give empty text, and anything after the
     * second character is dropped. When isCompleteColoring is true, each character gets its own
     * colour from getGanzhiColor; otherwise both are plain, though the colours are still looked
     * up.
     */
    @Composable
    fun colorizeGanZhi(gzStr: String, isCompleteColoring: Boolean): AnnotatedString {
        return buildAnnotatedString {
            if (gzStr.length > 1) {
                val sizeGan = getGanzhiColor(gzStr[0].toString())
                val sizeZhi = getGanzhiColor(gzStr[1].toString())

                if (isCompleteColoring) {
                    withStyle(SpanStyle(color = sizeGan)) {
                        append(gzStr[0])
                    }
                    withStyle(SpanStyle(color = sizeZhi)) {
                        append(gzStr[1])
                    }
                } else {
                    append(gzStr[0])
                    append(gzStr[1])
                }
            }
        }
    }

    /**
     * Returns -1 for any index up to 4. Above that, it returns 3 when SiZhu comes first, and
     * otherwise index minus 5. For example, index 7 gives 3 with SI_ZHU_LIU_NIAN and 2 otherwise.
     */
    fun computeInsertIndex(index: Int, lineData: PaiPanSingleLineData): Int {
        return if (index <= 4) -1 else {
            if (lineData.sortPanType.value == PanSettingPanMianSortEnum.SI_ZHU_LIU_NIAN.value) {
                3
            } else {
                index - 5
            }
        }
    }

    /**
     * Each stored value is matched against one option, and any other value, including an unknown
     * one, falls back to the alternative: LIU_NIAN_SI_ZHU, H_D_M_Y or MONTH_YEAR_DAYUN. The same
     * sort and display flags are then written onto every line.
     */
    fun applySortSettings(dataList: List<PaiPanSingleLineData>) {
        val setting = PanSettings.instance
        val valuePaiMianType = if (setting.panMianSortValue == PanSettingPanMianSortEnum.SI_ZHU_LIU_NIAN.value) {
            PanSettingPanMianSortEnum.SI_ZHU_LIU_NIAN
        } else PanSettingPanMianSortEnum.LIU_NIAN_SI_ZHU

        val valueSiZhu = if (setting.siZhuSortValue == PanSettingSiZhuSortEnum.Y_M_D_H.value) {
            PanSettingSiZhuSortEnum.Y_M_D_H
        } else PanSettingSiZhuSortEnum.H_D_M_Y

        val valueLius = if (setting.liuNianSortValue == PanSettingLiuNianSortEnum.DAYUN_YEAR_MONTH.value) {
            PanSettingLiuNianSortEnum.DAYUN_YEAR_MONTH
        } else {
            PanSettingLiuNianSortEnum.MONTH_YEAR_DAYUN
        }

        dataList.forEach { item ->
            item.sortPanType = valuePaiMianType
            item.sortSiZhu = valueSiZhu
            item.sortLiuItems = valueLius
            item.isShowSiZhuColor = setting.isShowSiZhuColor
            item.isShowZangGanColor = setting.isShowZangGanColor
            item.isShowYinGanItalic = setting.isYinGanItalic
        }
    }

    /**
     * Returns true only when isNot is set and siZhuStr is not one of the listed characters. The
     * match is on the whole string, so any multi-character input gives true when isNot holds.
     */
    fun isNotTianGan(isNot: Boolean, siZhuStr: String): Boolean {
        if (!isNot) return false

        // Yang stems and yang branches
        val list = listOf("甲", "丙", "戊", "庚", "壬", "寅", "辰", "午", "申", "戌", "子")
        return !list.contains(siZhuStr)
    }
}
