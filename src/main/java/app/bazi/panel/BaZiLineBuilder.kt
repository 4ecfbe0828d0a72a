/*
 * Builds the row objects for a chart grid from the four pillars plus optional luck-period, year,
 * month and day entries, with one row per line type. buildXiPanLines finds the luck period and
 * year entry that contain the device's current year. It adds a title row and the rows named by the
 * default settings, produced through buildLine, then styles each row and passes the list to
 * PaiPanLayoutHelper for sorting and reordering. buildLine maps one pillar field per line type and
 * appends the extra columns in a fixed order through addSingleValues or addListValues. For
 * clickable rows it wires a handler that forwards the tapped column's explanation lines and marks,
 * with a category code, to the caller's onItemClick.
 */
package app.bazi.panel

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resource.SpanUtils
import app.settings.PanSettings
import com.wz.platform.base.ext.joinToText
import com.wz.platform.bazi.R
import com.wz.platform.base.R as BaseR
import com.wz.platform.bazi.bean.PaiPanDataCommonSiZhuBean
import com.wz.platform.bazi.bean.PaiPanDataDaYunXiaoYunBean
import com.wz.platform.bazi.bean.PaiPanDataLiuYueOrDayItemBean
import com.wz.platform.bazi.bean.PaiPanDataXiPanBean
import com.wz.platform.bazi.bean.PaiPanSingleLineCommonData
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineGanZhiLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineZangGanShenShaData
import com.wz.platform.bazi.bean.SingleValueBean
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum
import java.util.Calendar
import java.util.Collections

object BaZiLineBuilder {

    /**
     * 构建曦盘模式下的排盘行数据列表
     *
     * 根据曦盘设置中的展示项列表，将每个展示项构建为对应的 [PaiPanSingleLineData] 实例：
     * - 八字行拆分为两行（天干行 + 地支行）。
     * - 其他行按各自的行类型构建。
     * - 所有行都标记为 `inXiPan = true`，并按行类型设置字号、颜色与间距。
     *
     * 构建完成后依次调用 [PaiPanLayoutHelper.applySortSettings] 与 [PaiPanLayoutHelper.reorderAllLines]。
     *
     * @param xiPanData 曦盘排盘原始数据，包含四柱、大运、小运信息
     * @return 排盘行列表，供 UI 层逐行渲染
     */
    fun buildXiPanLines(xiPanData: PaiPanDataXiPanBean): MutableList<PaiPanSingleLineData> {
        // Calendar.getInstance uses the default time zone and locale, so the current year comes
        // from the device clock and can change the selected period around New Year.
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]

        //daYun
        var daYunBean: PaiPanDataDaYunXiaoYunBean? = null

        // A period counts as ten years, from its start year through start + 9 inclusive; a period
        // starting in 2020 matches any year from 2020 to 2029. forEach never stops early, so if
        // two ranges overlap, the last matching entry wins.
        xiPanData.pan.daYun.forEach {
            if (currentYear in it.year..it.year + 9) {
                daYunBean = it
            }
        }
        // The xiaoYun entries are searched only when no daYun range contains the current year.
        // They need an exact year match, and the last match wins here too.
        if (daYunBean == null) {
            xiPanData.pan.xiaoYun.forEach {
                if (it.year == currentYear) {
                    daYunBean = it
                }
            }
        }

        //liuNian
        var liuNianBean: PaiPanDataDaYunXiaoYunBean? = null

        // The year entry is looked up only inside the chosen period's liuNian list. If no period
        // was found, or that list has no entry for this year, liuNianBean stays null and buildLine
        // adds no year column.
        daYunBean?.liuNian?.forEach {
            if (it.year == currentYear) {
                liuNianBean = it
            }
        }

        val dataList = mutableListOf<PaiPanSingleLineData>()


        //title
        val titleList = SpanUtils.getStringArrayRes(R.array.mingpan_title_array).toMutableList()
        titleList.add(SpanUtils.getStringRes(R.string.pan_dayun_liunian_dayun_title))
        titleList.add(SpanUtils.getStringRes(R.string.pan_dayun_liunian_liunian_title))

        val titleData = PaiPanSingleLineCommonData(
            PaiPanLineInfoEnum.LINE_TITLE, titleList
        )
        dataList.add(titleData)


        //sizhu and dayun and liunian
        val baZiSiZhuList = xiPanData.pan.siZhu


        // The order of showItemList sets the order in which rows are added before sorting. The
        // item carrying the BaZi flag is not a row type of its own and expands into separate stem
        // and branch rows.
        val xiPanSettingBean = PanSettings.instance.defaultXiPanSetting()
        xiPanSettingBean.showItemList.forEach {
            //创建八字行数据
            if (it.flag == PaiPanLineInfoEnum.LINE_SIZHU_BAZI.flag) {
                // type2 = 0 makes buildLine return stem and branch rows with no ten-god or branch
                // sublists and with both isShowBg and isShowGan false.
                buildLine(
                    PaiPanLineInfoEnum.LINE_TIAN_GAN.flag,
                    baZiSiZhuList,
                    type2 = 0,
                    dataYunBean = daYunBean,
                    dataYunBean2 = liuNianBean
                )?.let {
                    dataList.add(it)
                }

                buildLine(
                    PaiPanLineInfoEnum.LINE_DI_ZHI.flag,
                    baZiSiZhuList,
                    type2 = 0,
                    dataYunBean = daYunBean,
                    dataYunBean2 = liuNianBean
                )?.let {
                    dataList.add(it)
                }
            } else {
                // buildLine returns null for any flag it does not recognise, so settings items
                // without a matching branch add no row.
                buildLine(
                    it.flag,
                    baZiSiZhuList,
                    type2 = 0,
                    dataYunBean = daYunBean,
                    dataYunBean2 = liuNianBean
                )?.let {
                    dataList.add(it)
                }
            }
        }

        //样式设置
        dataList.forEachIndexed { index, singleLine ->
            singleLine.colorByIndex = index

            // Every row starts with 3dp padding. Some branches below set the same value again, so
            // changing the default alone does not change those rows.
            singleLine.topBottomPadding = 3.dp

            singleLine.inXiPan = true


            // Stem and branch rows get a larger font and keep whatever colour they already had,
            // because no colour is set here. The final else branch covers the remaining types,
            // such as FU_XING, XING_YUN, ZI_ZUO, KONG_WANG and NA_YIN: grey 12sp text with a split
            // line.
            if (singleLine.typeEnum.flag == PaiPanLineInfoEnum.LINE_TIAN_GAN.flag || singleLine.typeEnum.flag == PaiPanLineInfoEnum.LINE_DI_ZHI.flag) {
                singleLine.valueTextSize = 21f.sp
            } else if (singleLine.typeEnum.flag == PaiPanLineInfoEnum.LINE_ZANG_GAN.flag) {
                singleLine.valueTextSize = 10f.sp
            } else if (singleLine.typeEnum.flag == PaiPanLineInfoEnum.LINE_SHEN_SHA.flag) {
                singleLine.valueTextSize = 11f.sp
                singleLine.valueTextColorResource = BaseR.color.base_theme_color_paid
            } else if (singleLine.typeEnum.flag == PaiPanLineInfoEnum.LINE_TITLE.flag) {
                singleLine.valueTextSize = 13f.sp
                singleLine.valueTextColorResource = BaseR.color.base_color_888
            } else if (singleLine.typeEnum.flag == PaiPanLineInfoEnum.LINE_ZHU_XING.flag) {
                singleLine.valueTextSize = 12f.sp
                singleLine.topBottomPadding = 3.dp
                singleLine.valueTextColorResource = BaseR.color.black
            } else {
                singleLine.valueTextSize = 12f.sp
                singleLine.valueTextColorResource = BaseR.color.base_color_888
                singleLine.needSplitLine = true
                singleLine.topBottomPadding = 3.dp
            }
        }

        // 排序和布局
        val layoutHelper = PaiPanLayoutHelper
        // Sorting runs before reordering, and the return values are not used. The same dataList
        // object is returned to the caller.
        layoutHelper.applySortSettings(dataList)
        layoutHelper.reorderAllLines(dataList)

        return dataList
    }



    /**
     * 根据行类型标识构建对应的排盘行数据实例
     *
     * 根据 [flag] 匹配到对应的行类型枚举值，将四柱数据以及可选的运、月、日数据
     * 提取为统一的值列表，最终组装为可供 UI 层渲染的 [PaiPanSingleLineData] 子类实例。
     *
     * ## 匹配逻辑
     * 使用 `if / else if` 链逐条匹配，每种行类型对应一个取值字段和数据类：
     *
     * | 行类型 | 取值字段 | 数据类 |
     * |--------|--------|--------|
     * | LINE_ZHU_XING | shiShen | [PaiPanSingleLineCommonData] |
     * | LINE_TIAN_GAN | tianGan | [PaiPanSingleLineGanZhiLineData] |
     * | LINE_DI_ZHI | diZhi | [PaiPanSingleLineGanZhiLineData] |
     * | LINE_ZANG_GAN | zhiShen | [PaiPanSingleLineZangGanShenShaData] |
     * | LINE_FU_XING | zhiShen | [PaiPanSingleLineCommonData] |
     * | LINE_XING_YUN | changSheng | [PaiPanSingleLineCommonData] |
     * | LINE_ZI_ZUO | ziZuo | [PaiPanSingleLineCommonData] |
     * | LINE_KONG_WANG | kongWang | [PaiPanSingleLineCommonData] |
     * | LINE_NA_YIN | naYin | [PaiPanSingleLineCommonData] |
     * | LINE_SHEN_SHA | shenSha | [PaiPanSingleLineZangGanShenShaData] |
     *
     * @param flag 行类型的标识字符串，用于匹配对应的行类型枚举值
     * @param siZhuList 四柱数据列表
     * @param type2 天干、地支行的显示模式；为 2 时附带十神 / 支神列表
     * @param onItemClick 排盘项点击回调，用于通知 UI 层显示解释
     * @param dataYunBean 追加的运数据，可为 null
     * @param dataYunBean2 追加的运数据，可为 null
     * @param dataLiuMonthBean 追加的月/日数据，可为 null
     * @param dataLiuMonthBean2 追加的月/日数据，可为 null
     * @param dataLiuDayBean 追加的月/日数据，可为 null
     * @return 构建好的 [PaiPanSingleLineData] 实例；若 [flag] 不匹配任何已知行类型则返回 null
     *
     * @see PaiPanLineInfoEnum 所有行类型的枚举定义
     * @see PaiPanSingleLineData 排盘行数据基类
     */
    fun buildLine(
        flag: String,
        siZhuList: List<PaiPanDataCommonSiZhuBean>,
        type2: Int = 0,
        dataYunBean: PaiPanDataDaYunXiaoYunBean? = null,
        dataYunBean2: PaiPanDataDaYunXiaoYunBean? = null,
        dataLiuMonthBean: PaiPanDataLiuYueOrDayItemBean? = null,
        dataLiuMonthBean2: PaiPanDataLiuYueOrDayItemBean? = null,
        dataLiuDayBean: PaiPanDataLiuYueOrDayItemBean? = null,
        onItemClick: ((Int, List<String>, List<String>?) -> Unit)? = null
    ): PaiPanSingleLineData? {

        // resultData stays null when flag matches no branch. The flags are compared as plain
        // strings, so a flag has to equal an enum's flag exactly.
        var resultData: PaiPanSingleLineData? = null

        if (flag == PaiPanLineInfoEnum.LINE_ZHU_XING.flag) {
            // Each row's columns are the pillars in siZhuList order, then luck 1, luck 2, month 1,
            // month 2 and day, each added only when non-null. With four pillars, both luck beans
            // and no month or day, the row has six columns.
            val rawList = siZhuList.map { it.shiShen }.toMutableList()
            addSingleValues(rawList, ::getDaYunShiShenValue, ::getLiuYueShiShen, dataYunBean, dataYunBean2,
                dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)
            // A null value becomes an empty string so the row keeps one entry per column.
            val valueList = rawList.map { singleValueBean -> singleValueBean.value ?: "" }
            val explainMarkDataList = rawList.map { singleValueBean ->
                Collections.singletonList(singleValueBean.mark.toString())
            }

            resultData = PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_ZHU_XING, valueList).apply {
                this.explainMarkDataList = explainMarkDataList
                // The lambda captures the line built here, so the handler reads that line's own
                // explainMarkDataList. The index it receives is converted with toInt before the
                // lookup.
                clickItemCallback = { index, explain ->
                    onGanZhiItemClick(this, onItemClick, index.toInt(), explain)
                }
            }
        } else if (flag == PaiPanLineInfoEnum.LINE_TIAN_GAN.flag) {
            val rawList = siZhuList.map { it.tianGan }.toMutableList()
            addSingleValues(rawList, ::getDaYunTianGan, ::getLiuYueTianGan, dataYunBean, dataYunBean2,
                dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)
            // Only type2 == 2 builds the ten-god sublists. Values 0, 1 and anything else give
            // null, and type2 == 1 only switches on the background flag.
            val shiShenList: List<List<SingleValueBean>>? = when (type2) {
                0 -> null
                1 -> null
                2 -> {
                    // The ten-god list is extended with the same extra beans as rawList, so its
                    // length matches the stem columns; each value is wrapped in a one-element
                    // list.
                    val _rawList = siZhuList.map { it.shiShen }.toMutableList()
                    addSingleValues(_rawList, ::getDaYunShiShen, ::getLiuYueShiShenValue, dataYunBean, dataYunBean2,
                        dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)
                    _rawList.map { singleValueBean ->
                        Collections.singletonList(singleValueBean)
                    }
                }
                else -> null
            }
            val isShowBg = type2 == 1
            val isShowGan = type2 == 2

            resultData = PaiPanSingleLineGanZhiLineData(PaiPanLineInfoEnum.LINE_TIAN_GAN, rawList, shiShenList, isShowBg, isShowGan)
        } else if (flag == PaiPanLineInfoEnum.LINE_DI_ZHI.flag) {
            val rawList = siZhuList.map { it.diZhi }.toMutableList()
            addSingleValues(rawList, ::getDaYunDiZhi, ::getLiuYueDiZhi, dataYunBean, dataYunBean2,
                dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)
            val shiShenList = when (type2) {
                0 -> null
                1 -> null
                2 -> {
                    // The branch row's sublists come from zhiShen, which already holds several
                    // values per column, so addListValues appends whole lists rather than single
                    // values.
                    val _rawList = siZhuList.map { it.zhiShen }.toMutableList()
                    addListValues(_rawList, ::getDaYunZhiShen, ::getLiuYueZhiShen, dataYunBean, dataYunBean2,
                        dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)
                    _rawList
                }
                else -> null
            }
            val isShowBg = type2 == 1
            val isShowGan = type2 == 2

            resultData = PaiPanSingleLineGanZhiLineData(PaiPanLineInfoEnum.LINE_DI_ZHI, rawList, shiShenList, isShowBg, isShowGan)
        } else if (flag == PaiPanLineInfoEnum.LINE_ZANG_GAN.flag) {
            // The ZANG_GAN row reads zhiShen, keeps the raw lists as its values, and gets no marks
            // and no click callback.
            val rawList = siZhuList.map { it.zhiShen }.toMutableList()
            addListValues(rawList, ::getDaYunZangGan, ::getLiuYueZangGan, dataYunBean, dataYunBean2,
                dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)

            resultData = PaiPanSingleLineZangGanShenShaData(PaiPanLineInfoEnum.LINE_ZANG_GAN, rawList)
        } else if (flag == PaiPanLineInfoEnum.LINE_FU_XING.flag) {
            val rawList = siZhuList.map { it.zhiShen }.toMutableList()
            addListValues(rawList, ::getDaYunFuXing, ::getLiuYueFuXing, dataYunBean, dataYunBean2,
                dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)
            // Marks stay per value, so a column with three entries gives three marks, while the
            // displayed text joins those values into one string with joinToText.
            val explainMarkDataList = rawList.map { list ->
                list.map { singleValue -> singleValue.mark.toString() }
            }
            val valueList = rawList.map { list ->
                list.map { it.value ?: "" }.joinToText()
            }

            resultData = PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_FU_XING, valueList).apply {
                this.explainMarkDataList = explainMarkDataList
                clickItemCallback = { index, explain ->
                    onFuXingItemClick(this, onItemClick, index.toInt(), explain)
                }
            }
        } else if (flag == PaiPanLineInfoEnum.LINE_XING_YUN.flag) {
            val rawList = siZhuList.map { it.changSheng }.toMutableList()
            addSingleValues(rawList, ::getDaYunChangSheng, ::getLiuYueChangSheng, dataYunBean, dataYunBean2,
                dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)
            val valueList = rawList.map { it.value ?: "" }
            val explainMarkDataList = rawList.map { singleValueBean ->
                Collections.singletonList(singleValueBean.mark.toString())
            }

            resultData = PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_XING_YUN, valueList).apply {
                this.explainMarkDataList = explainMarkDataList
                clickItemCallback = { index, explain ->
                    onXingYunItemClick(this, onItemClick, index.toInt(), explain)
                }
            }
        } else if (flag == PaiPanLineInfoEnum.LINE_ZI_ZUO.flag) {
            val rawList = siZhuList.map { it.ziZuo }.toMutableList()
            addSingleValues(rawList, ::getDaYunZiZuo, ::getLiuYueZiZuo, dataYunBean, dataYunBean2,
                dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)
            val valueList = rawList.map { it.value ?: "" }
            val explainMarkDataList = rawList.map { singleValueBean ->
                Collections.singletonList(singleValueBean.mark.toString())
            }

            resultData = PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_ZI_ZUO, valueList).apply {
                this.explainMarkDataList = explainMarkDataList
                clickItemCallback = { index, explain ->
                    onZiZuoItemClick(this, onItemClick, index.toInt(), explain)
                }
            }
        } else if (flag == PaiPanLineInfoEnum.LINE_KONG_WANG.flag) {
            // The KONG_WANG row carries values only, with no marks and no click callback, so taps
            // on it reach no handler built here.
            val rawList = siZhuList.map { it.kongWang }.toMutableList()
            addSingleValues(rawList, ::getDaYunKongWang, ::getLiuYueKongWang, dataYunBean, dataYunBean2,
                dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)
            val valueList = rawList.map { it.value ?: "" }

            resultData = PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_KONG_WANG, valueList)
        } else if (flag == PaiPanLineInfoEnum.LINE_NA_YIN.flag) {
            val rawList = siZhuList.map { it.naYin }.toMutableList()
            addSingleValues(rawList, ::getDaYunNaYin, ::getLiuYueNaYin, dataYunBean, dataYunBean2,
                dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)
            val valueList = rawList.map { it.value ?: "" }
            val explainMarkDataList = rawList.map { singleValueBean ->
                Collections.singletonList(singleValueBean.mark.toString())
            }

            resultData = PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_NA_YIN, valueList).apply {
                this.explainMarkDataList = explainMarkDataList
                clickItemCallback = { index, explain ->
                    onNaYinItemClick(this, onItemClick, index.toInt(), explain)
                }
            }
        } else if (flag == PaiPanLineInfoEnum.LINE_SHEN_SHA.flag) {
            // The SHEN_SHA row keeps the raw lists so each column can show several entries, and
            // its marks are kept per entry.
            val rawList = siZhuList.map { it.shenSha }.toMutableList()
            addListValues(rawList, ::getDaYunShenSha, ::getLiuYueShenSha, dataYunBean, dataYunBean2,
                dataLiuMonthBean, dataLiuMonthBean2, dataLiuDayBean)
            val explainMarkDataList = rawList.map { list ->
                list.map { singleValue -> singleValue.mark.toString() }
            }

            resultData = PaiPanSingleLineZangGanShenShaData(PaiPanLineInfoEnum.LINE_SHEN_SHA, rawList).apply {
                this.explainMarkDataList = explainMarkDataList
                clickItemCallback = { index, explain ->
                    onShenShaItemClick(this, onItemClick, index.toInt(), explain)
                }
            }
        }

        return resultData
    }

    // ===== 私有辅助方法 =====

    private fun getDaYunShiShenValue(item: PaiPanDataDaYunXiaoYunBean): SingleValueBean = item.shiShen

    /**
     * Appends the luck, year, month and day values after the pillar values in a fixed order.
     * Because addListValues uses the same order, rows built from the same arguments keep their
     * columns aligned. The list passed in is changed in place.
     */
    private fun addSingleValues(
        list: MutableList<SingleValueBean>,
        daYunGetter: (PaiPanDataDaYunXiaoYunBean) -> SingleValueBean,
        liuYueGetter: (PaiPanDataLiuYueOrDayItemBean) -> SingleValueBean,
        yun2: PaiPanDataDaYunXiaoYunBean?, yun3: PaiPanDataDaYunXiaoYunBean?,
        month: PaiPanDataLiuYueOrDayItemBean?, month2: PaiPanDataLiuYueOrDayItemBean?,
        day: PaiPanDataLiuYueOrDayItemBean?,
    ) {
        yun2?.let { list.add(daYunGetter(it)) }
        yun3?.let { list.add(daYunGetter(it)) }
        month?.let { list.add(liuYueGetter(it)) }
        month2?.let { list.add(liuYueGetter(it)) }
        day?.let { list.add(liuYueGetter(it)) }
    }

    /**
     * Works like addSingleValues, but each column is a list of values, and one list is appended
     * per non-null bean.
     */
    private fun addListValues(
        list: MutableList<List<SingleValueBean>>,
        daYunGetter: (PaiPanDataDaYunXiaoYunBean) -> List<SingleValueBean>,
        liuYueGetter: (PaiPanDataLiuYueOrDayItemBean) -> List<SingleValueBean>,
        yun2: PaiPanDataDaYunXiaoYunBean?, yun3: PaiPanDataDaYunXiaoYunBean?,
        month: PaiPanDataLiuYueOrDayItemBean?, month2: PaiPanDataLiuYueOrDayItemBean?,
        day: PaiPanDataLiuYueOrDayItemBean?,
    ) {
        yun2?.let { list.add(daYunGetter(it)) }
        yun3?.let { list.add(daYunGetter(it)) }
        month?.let { list.add(liuYueGetter(it)) }
        month2?.let { list.add(liuYueGetter(it)) }
        day?.let { list.add(liuYueGetter(it)) }
    }

    /**
     * Used by the ZHU_XING row and passes category 0. The safe cast yields null marks instead of
     * failing when the line is not a PaiPanSingleLineCommonData.
     */
    private fun onGanZhiItemClick(
        data: PaiPanSingleLineData?,
        onItemClick: ((Int, List<String>, List<String>?) -> Unit)?,
        index: Int,
        explain: Any
    ) {
        val line = data as? PaiPanSingleLineCommonData
        val explainMark = line?.explainMarkDataList?.getOrNull(index)
        // A non-String explanation is passed on as an empty list, and a tap index outside the
        // marks list gives null marks.
        onItemClick?.invoke(0, explain.splitExplainLines(), explainMark)
    }

    /**
     * Used by the XING_YUN row and passes category 1.
     */
    private fun onXingYunItemClick(
        data: PaiPanSingleLineData?,
        onItemClick: ((Int, List<String>, List<String>?) -> Unit)?,
        index: Int,
        explain: Any
    ) {
        val line = data as? PaiPanSingleLineCommonData
        val explainMark = line?.explainMarkDataList?.getOrNull(index)
        onItemClick?.invoke(1, explain.splitExplainLines(), explainMark)
    }

    /**
     * Used by the ZI_ZUO row and also passes category 1, so the caller cannot tell it apart from
     * XING_YUN by the code alone.
     */
    private fun onZiZuoItemClick(
        data: PaiPanSingleLineData?,
        onItemClick: ((Int, List<String>, List<String>?) -> Unit)?,
        index: Int,
        explain: Any
    ) {
        val line = data as? PaiPanSingleLineCommonData
        val explainMark = line?.explainMarkDataList?.getOrNull(index)
        onItemClick?.invoke(1, explain.splitExplainLines(), explainMark)
    }

    /**
     * Used by the NA_YIN row and passes category 3.
     */
    private fun onNaYinItemClick(
        data: PaiPanSingleLineData?,
        onItemClick: ((Int, List<String>, List<String>?) -> Unit)?,
        index: Int,
        explain: Any
    ) {
        val line = data as? PaiPanSingleLineCommonData
        val explainMark = line?.explainMarkDataList?.getOrNull(index)
        onItemClick?.invoke(3, explain.splitExplainLines(), explainMark)
    }

    private fun onShenShaItemClick(
        data: PaiPanSingleLineData?,
        onItemClick: ((Int, List<String>, List<String>?) -> Unit)?,
        index: Int,
        explain: Any
    ) {
        // Casts directly to PaiPanSingleLineZangGanShenShaData, the type buildLine uses for the
        // only row that attaches this handler. The handler passes category 2.
        val line = data as PaiPanSingleLineZangGanShenShaData
        val explainMark = line.explainMarkDataList?.getOrNull(index)
        onItemClick?.invoke(2, explain.splitExplainLines(), explainMark)
    }

    /**
     * Used by the FU_XING row and passes category 0, the same code as ZHU_XING.
     */
    private fun onFuXingItemClick(
        data: PaiPanSingleLineData?,
        onItemClick: ((Int, List<String>, List<String>?) -> Unit)?,
        index: Int,
        explain: Any
    ) {
        val line = data as? PaiPanSingleLineCommonData
        val explainMark = line?.explainMarkDataList?.getOrNull(index)
        onItemClick?.invoke(0, explain.splitExplainLines(), explainMark)
    }

    // 极简数据提取函数
    private fun getLiuYueShiShen(item: PaiPanDataLiuYueOrDayItemBean) = item.shiShen
    private fun getDaYunTianGan(item: PaiPanDataDaYunXiaoYunBean) = item.tianGan
    private fun getLiuYueTianGan(item: PaiPanDataLiuYueOrDayItemBean) = item.tianGan
    private fun getDaYunShiShen(item: PaiPanDataDaYunXiaoYunBean) = item.shiShen
    private fun getLiuYueShiShenValue(item: PaiPanDataLiuYueOrDayItemBean) = item.shiShen
    private fun getDaYunDiZhi(item: PaiPanDataDaYunXiaoYunBean) = item.diZhi
    private fun getLiuYueDiZhi(item: PaiPanDataLiuYueOrDayItemBean) = item.diZhi
    private fun getDaYunZhiShen(item: PaiPanDataDaYunXiaoYunBean) = item.zhiShen
    private fun getLiuYueZhiShen(item: PaiPanDataLiuYueOrDayItemBean) = item.zhiShen
    /**
     * The ZANG_GAN and FU_XING getters read zhiShen, the same field the ZhiShen getters read.
     */
    private fun getDaYunZangGan(item: PaiPanDataDaYunXiaoYunBean) = item.zhiShen
    private fun getLiuYueZangGan(item: PaiPanDataLiuYueOrDayItemBean) = item.zhiShen
    private fun getDaYunFuXing(item: PaiPanDataDaYunXiaoYunBean) = item.zhiShen
    private fun getLiuYueFuXing(item: PaiPanDataLiuYueOrDayItemBean) = item.zhiShen
    private fun getDaYunChangSheng(item: PaiPanDataDaYunXiaoYunBean) = item.changSheng
    private fun getLiuYueChangSheng(item: PaiPanDataLiuYueOrDayItemBean) = item.changSheng
    private fun getDaYunZiZuo(item: PaiPanDataDaYunXiaoYunBean) = item.ziZuo
    private fun getLiuYueZiZuo(item: PaiPanDataLiuYueOrDayItemBean) = item.ziZuo
    private fun getDaYunKongWang(item: PaiPanDataDaYunXiaoYunBean) = item.kongWang
    private fun getLiuYueKongWang(item: PaiPanDataLiuYueOrDayItemBean) = item.kongWang
    private fun getDaYunNaYin(item: PaiPanDataDaYunXiaoYunBean) = item.naYin
    private fun getLiuYueNaYin(item: PaiPanDataLiuYueOrDayItemBean) = item.naYin
    private fun getDaYunShenSha(item: PaiPanDataDaYunXiaoYunBean) = item.shenSha
    private fun getLiuYueShenSha(item: PaiPanDataLiuYueOrDayItemBean) = item.shenSha

    // 将点击返回的解释文本按行拆分，非字符串时返回空列表
    private fun Any?.splitExplainLines(): List<String> {
        // Splits only on "\n". A string with no newline gives a one-element list, and an empty
        // string gives a list holding one empty string rather than an empty list.
        return if (this is String) split("\n").toMutableList() else emptyList()
    }
}
