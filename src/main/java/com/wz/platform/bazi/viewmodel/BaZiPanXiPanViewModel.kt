/*
 * Holds the selection state of a BaZi chart's time layers (大运 or 小运, 流年, 流月, 流日, 流时) in LiveData
 * and turns that state plus the loaded chart into display rows. loadXiPan stores the chart in
 * xiPanData, and most other members read it, so it has to arrive first. loadPanData then ends in
 * onGetPanFinish, which selects this year's 大运 and 流年 from xiPanData and picks the current 流月, 流日
 * and 流时 from the response's nowIndex. Each finer loader needs the coarser selections already set.
 * getSingleLineList, relationInfoList and tuShiInfoList all read the same selections, so a change
 * to any of them shows up on the next call.
 */
package com.wz.platform.bazi.viewmodel

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import app.repository.BaZiApi
import app.resource.SpanUtils
import app.settings.PanSettings
import app.bazi.panel.PaiPanLayoutHelper
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R as BaseR
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.PaiPanDataDaYunXiaoYunBean
import com.wz.platform.bazi.bean.PaiPanDataLiuYueOrDayItemBean
import com.wz.platform.bazi.bean.PaiPanDataRelationInfoGanZhiWrapperBean
import com.wz.platform.bazi.bean.PaiPanDataTuShiInfoBean
import com.wz.platform.bazi.bean.PaiPanDataTuShiInfoWrapperBean
import com.wz.platform.bazi.bean.PaiPanDataXiPanBean
import com.wz.platform.bazi.bean.PaiPanSingleLineCommonData
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineGanZhiLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineZangGanShenShaData
import com.wz.platform.bazi.bean.PaiPanTotalDataBean
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 八字命盤洗盤/大運流年等動態盤邏輯。
 */
class BaZiPanXiPanViewModel : BaZiPanBaseViewModel() {

    val selectedIndex = MutableLiveData<Int>(0)

    /** 0 the full 细盘, 2 the simple one (no 主星, 藏干, 纳音, 自坐, 神煞 rows). */
    val specialModeLiveData = MutableLiveData<Int>(0)

    /**
     * An unset value reads as mode 0, so callers never see null.
     */
    fun panType(): Int = specialModeLiveData.value ?: 0

    fun daYunParams() = daYunData.value

    fun liuNianParams() = liuNianData.value

    /** Clears every 运/流 selection, then selects the 大运 and 流年 of this year. */
    fun resetSelection() {
        // Every list is nulled along with the selections, so no finer level from the old state
        // survives before refreshCurrentDaYun picks the new 大运 and 流年.
        clearValues(daYunData, liuNianData, liuYueData, liuRiData, liuShiData, liuYueList, liuRiList, liuShiList)
        refreshCurrentDaYun()
    }

    /** Reloads the archive's chart at this year's selection. */
    fun refreshArchiveData(curContact: ContactArchive?, callback: () -> Unit) = loadPanData(curContact, callback)

    /**
     * The chart from the last loadXiPan response. A null response clears it, and
     * refreshCurrentDaYun, getSingleLineList, relationInfoList and tuShiInfoList then fall back to
     * selection-only output or nothing.
     */
    private var xiPanData: PaiPanDataXiPanBean? = null

    /**
     * The selected 大运. It can also hold a 小运 entry, because refreshCurrentDaYun stores one here
     * when no 大运 covers this year. The getter below exposes this same MutableLiveData, so views
     * can write selections directly.
     */
    private val daYunData = MutableLiveData<PaiPanDataDaYunXiaoYunBean>()

    val daYunLiveData: MutableLiveData<PaiPanDataDaYunXiaoYunBean>
        get() = daYunData

    private val liuNianData = MutableLiveData<PaiPanDataDaYunXiaoYunBean>()

    val liuNianLiveData: MutableLiveData<PaiPanDataDaYunXiaoYunBean>
        get() = liuNianData

    private val liuYueData = MutableLiveData<PaiPanDataLiuYueOrDayItemBean>()

    val liuYueLiveData: MutableLiveData<PaiPanDataLiuYueOrDayItemBean>
        get() = liuYueData

    private val liuRiData = MutableLiveData<PaiPanDataLiuYueOrDayItemBean>()

    val liuRiLiveData: MutableLiveData<PaiPanDataLiuYueOrDayItemBean>
        get() = liuRiData

    private val liuShiData = MutableLiveData<PaiPanDataLiuYueOrDayItemBean>()

    val liuShiLiveData: MutableLiveData<PaiPanDataLiuYueOrDayItemBean>
        get() = liuShiData

    /**
     * These are the candidate lists for 流月, 流日 and 流时, filled by the loaders and by
     * onGetPanFinish. The single selections above are items taken from them.
     */
    private val liuYueList = MutableLiveData<List<PaiPanDataLiuYueOrDayItemBean>>()

    val liuYueListLiveData: MutableLiveData<List<PaiPanDataLiuYueOrDayItemBean>>
        get() = liuYueList

    private val liuRiList = MutableLiveData<List<PaiPanDataLiuYueOrDayItemBean>>()

    val liuRiListLiveData: MutableLiveData<List<PaiPanDataLiuYueOrDayItemBean>>
        get() = liuRiList

    private val liuShiList = MutableLiveData<List<PaiPanDataLiuYueOrDayItemBean>>()

    val liuShiListLiveData: MutableLiveData<List<PaiPanDataLiuYueOrDayItemBean>>
        get() = liuShiList

    val relationInfoList: List<PaiPanDataRelationInfoGanZhiWrapperBean>
        get() {
            // Items are added finest level first, tian gan then di zhi for each: 流时, 流日, 流月, then
            // 流年 and 大运. The four pillars come last, all their tian gan and then all their di zhi.
            // Unselected levels are skipped, so the list length is twice the number of selected
            // levels plus any pillar rows.
            val liuItemList = mutableListOf<PaiPanDataLiuYueOrDayItemBean?>(liuShiData.value, liuRiData.value, liuYueData.value)
            val list = mutableListOf<PaiPanDataRelationInfoGanZhiWrapperBean>()
            for (info in liuItemList.filterNotNull()) {
                val relationWrapper = PaiPanLayoutHelper.buildRelationWrapper(info.tianGan, true)
                list.add(relationWrapper)
                val relationWrapper2 = PaiPanLayoutHelper.buildRelationWrapper(info.diZhi, false)
                list.add(relationWrapper2)
            }

            val yunItemList = mutableListOf<PaiPanDataDaYunXiaoYunBean?>(liuNianData.value, daYunData.value)
            for (yunItem in yunItemList.filterNotNull()) {
                val relationWrapper = PaiPanLayoutHelper.buildRelationWrapper(yunItem.tianGan, true)
                list.add(relationWrapper)
                val relationWrapper2 = PaiPanLayoutHelper.buildRelationWrapper(yunItem.diZhi, false)
                list.add(relationWrapper2)
            }
            // Without a chart, only the wrappers for the selected levels are returned.
            val pan = xiPanData?.pan ?: return list
            val relationInfoGanZhiWrapperBeanList1 = pan.siZhu.map{
                PaiPanLayoutHelper.buildRelationWrapper(it.tianGan, true)
            }
            list.addAll(relationInfoGanZhiWrapperBeanList1)
            val relationInfoGanZhiWrapperBeanList2 = pan.siZhu.map {
                PaiPanLayoutHelper.buildRelationWrapper(it.diZhi, false)
            }
            list.addAll(relationInfoGanZhiWrapperBeanList2)
            return list
        }

    val tuShiInfoList: List<PaiPanDataTuShiInfoWrapperBean>
        get() {
            // The chart rows go in first and the selected levels follow from coarse to fine.
            // appendTuShiInfo clears the list whenever both of a level's lists are present, so the
            // result holds only the last level in that order with both lists. For example, with 大运
            // and 流年 selected and 流月 unset, only the 流年 rows remain.
            val list = mutableListOf<PaiPanDataTuShiInfoWrapperBean>()
            val pan = xiPanData?.pan
            if (pan != null) {
                val tianGanTuShiList = pan.tianGanTuShi.map{
                    PaiPanLayoutHelper.buildTuShiWrapper(it, true)
                }
                list.addAll(tianGanTuShiList)
                val tuShiInfoWrapperBeanList2 = pan.diZhiTuShi.map{
                    PaiPanLayoutHelper.buildTuShiWrapper(it, false)
                }.toList()
                list.addAll(tuShiInfoWrapperBeanList2)
            }

            appendTuShiInfo(list, daYunData.value?.tianGanTuShi, daYunData.value?.diZhiTuShi)

            appendTuShiInfo(list, liuNianData.value?.tianGanTuShi, liuNianData.value?.diZhiTuShi)

            val liuItemList = mutableListOf<PaiPanDataLiuYueOrDayItemBean?>(liuYueData.value, liuRiData.value, liuShiData.value)
            for (info in liuItemList.filterNotNull()) {
                appendTuShiInfo(list, info.tianGanTuShi, info.diZhiTuShi)
            }
            return list
        }

    /**
     * Does nothing when either list is null, which leaves the rows already in result untouched.
     */
    private fun appendTuShiInfo(result: MutableList<PaiPanDataTuShiInfoWrapperBean>, tianGanInfo: List<PaiPanDataTuShiInfoBean>?, diZhiInfo: List<PaiPanDataTuShiInfoBean>?) {
        if (tianGanInfo == null || diZhiInfo == null) {
            return
        }

        // Clearing replaces everything added before, including the chart rows and any earlier
        // level. The output therefore keeps only the latest complete pair.
        result.clear()
        val tianGanBeanList = tianGanInfo.map{
            PaiPanLayoutHelper.buildTuShiWrapper(it, true)
        }
        result.addAll(tianGanBeanList)
        val diZhiBeanList = diZhiInfo.map {
            PaiPanLayoutHelper.buildTuShiWrapper(it, false)
        }
        result.addAll(diZhiBeanList)
    }

    /**
     * The selected 流年's age takes priority. It falls back to the 大运 age, and the result is empty
     * when neither is set.
     */
    val age: String
        get() {
            val liuNian = liuNianData.value
            val daYun = daYunData.value
            if (liuNian?.age != null) {
                return liuNian.age!!
            }
            if (daYun?.age != null) {
                return daYun.age!!
            }
            return ""
        }

    /**
     * Starts from the base titles in the resource array and appends one title per selected level,
     * in the fixed order 大运, 流年, 流月, 流日, 流时. Its size feeds isBasicPanRow in getSingleLineList.
     */
    private fun buildTitleList(): MutableList<String> {
        val list = SpanUtils.getStringArrayRes(R.array.mingpan_title_array).toMutableList()
        if (daYunData.value != null) {
            list.add(SpanUtils.getStringRes(R.string.pan_dayun_liunian_dayun_title))
        }
        if (liuNianData.value != null) {
            list.add(SpanUtils.getStringRes(R.string.pan_dayun_liunian_liunian_title))
        }
        if (liuYueData.value != null) {
            list.add(SpanUtils.getStringRes(R.string.pan_dayun_liunian_liuyue_title))
        }
        if (liuRiData.value != null) {
            list.add(SpanUtils.getStringRes(R.string.pan_dayun_liunian_liuri_title))
        }
        if (liuShiData.value != null) {
            list.add(SpanUtils.getStringRes(R.string.pan_dayun_liunian_liushi_title))
        }
        return list
    }

    /**
     * LiveData.setValue must run on the main thread, so this, and every API callback below that
     * assigns .value, has to run there.
     */
    fun clearValues(vararg otherData: MutableLiveData<*>) {
        otherData.forEach {
            it.value = null
        }
    }

    /**
     * Does nothing until loadXiPan has stored a chart. A 大运 covers ten years from its start year.
     * A 小运 is used only when no 大运 covers the current year, and it must start in exactly that
     * year.
     */
    fun refreshCurrentDaYun() {
        val panTotalData = xiPanData ?: return
        // This is the device calendar's current year, not an index, despite the name.
        val nowIndex = Calendar.getInstance().get(Calendar.YEAR)
        var needLiuNian = false
        panTotalData.pan.daYun.forEach {
            // A 大运 starting in year Y matches from Y through Y+9. If several entries match, the
            // last one in the list wins, because every match overwrites the selection.
            if (nowIndex >= it.year && nowIndex < it.year + 10) {
                daYunData.value = it
                updateLiuNianFor(nowIndex, it)
                needLiuNian = true
            }
        }

        // If nothing matches, the previous 大运 and 流年 selections stay as they were, since nothing
        // here clears them.
        if (!needLiuNian) {
            panTotalData.pan.xiaoYun.forEach {
                if (it.year == nowIndex) {
                    daYunData.value = it
                    updateLiuNianFor(nowIndex, it)
                }
            }
        }
    }

    /**
     * Returns at once for a null contact, and the callback is then never invoked. The request
     * sends the contact's name, birthday string, gender string and region id. The response goes to
     * onGetPanFinish, which chooses the current selections.
     */
    fun loadPanData(curContact: ContactArchive?, callback: (() -> Unit)?) {
        if (curContact == null) {
            return
        }

        val date = curContact.professionalPanApiRequestBirthdayStr
        val minggong = curContact.name
        val gender = curContact.apiRequestGenderStr
        //加載命宮命盤數據
        BaZiApi.getFullChart(minggong, date, gender, curContact.apiRequestAppRegionId) {
            onGetPanFinish(callback, it)
        }
    }

    /**
     * Also returns without calling back when the contact is null. Otherwise the callback always
     * runs with the response, null or not.
     */
    fun loadXiPan(curContact: ContactArchive?, time: Long, callback: (PaiPanDataXiPanBean?) -> Unit) {
        if (curContact == null) {
            return
        }
        // DateFormat.format accepts the Long as epoch milliseconds. It yields a 14-digit string of
        // year, month, day, hour, minute and second in the device's default time zone.
        val date = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(time)
        BaZiApi.getXiPan(curContact.name, date, curContact.apiRequestGenderStr, curContact.apiRequestAppRegionId) {
            // Assigned even when the response is null, which drops any earlier chart; the callback
            // runs for a null result too, so the caller can end its loading.
            xiPanData = it
            callback.invoke(it)
        }
    }

    /**
     * Needs both 大运 and 流年 selected. Without either, it returns silently and the callback is
     * skipped. Their index values tell the API which 流年 to expand into months.
     */
    fun loadLiuYue(curContact: ContactArchive?, callback: (() -> Unit)? = null) {
        if (curContact == null) {
            return
        }
        val daYun = daYunData.value ?: return
        val liuNian = liuNianData.value ?: return

        val minggong = curContact.name
        val date = curContact.professionalPanApiRequestBirthdayStr
        val gender = curContact.apiRequestGenderStr

        // Only the candidate list is replaced. liuYueData keeps its old selection until the view
        // picks a new one.
        BaZiApi.getLiuYue(minggong, date, gender, curContact.apiRequestAppRegionId, daYun.index, liuNian.index) {
            liuYueList.value = it
            callback?.invoke()
        }
    }

    /**
     * Needs 大运, 流年 and 流月 selected. Missing any of them, it returns silently and the callback is
     * skipped.
     */
    fun loadLiuRi(curContact: ContactArchive?, callback: (() -> Unit)? = null) {
        if (curContact == null) {
            return
        }
        val daYun = daYunData.value ?: return
        val liuNian = liuNianData.value ?: return
        val liuYue = liuYueData.value ?: return

        val minggong = curContact.name
        val date = curContact.professionalPanApiRequestBirthdayStr
        val gender = curContact.apiRequestGenderStr
        BaZiApi.getLiuRi(minggong, date, gender, curContact.apiRequestAppRegionId, daYun.index, liuNian.index, liuYue.index) {
            liuRiList.value = it
            callback?.invoke()
        }
    }

    /**
     * Needs all four coarser selections, and it has no callback. Callers can only watch
     * liuShiListLiveData to learn when the list arrives.
     */
    fun loadLiuShi(curContact: ContactArchive?) {
        if (curContact == null) {
            return
        }
        val daYun = daYunData.value ?: return
        val liuNian = liuNianData.value ?: return
        val liuYue = liuYueData.value ?: return
        val liuRi = liuRiData.value ?: return

        val minggong = curContact.name
        val date = curContact.professionalPanApiRequestBirthdayStr
        val gender = curContact.apiRequestGenderStr
        BaZiApi.getLiuShi(minggong, date, gender, curContact.apiRequestAppRegionId, daYun.index, liuNian.index, liuYue.index, liuRi.index) {
            liuShiList.value = it
        }
    }

    /**
     * The first settings entry with the 起运/交运 flag decides. If no entry has that flag, the row
     * counts as shown.
     */
    fun isQiYunJiaoYunShown(): Boolean {
        PanSettings.instance.xiPanSetting.showItemList.forEach {
            if (it.flag == PaiPanLineInfoEnum.LINE_QIYUN_JIAOYUN.flag) {
                return it.isShow
            }
        }
        return true
    }

    /**
     * Unlike isQiYunJiaoYunShown, this checks every entry, so when flags are duplicated the last
     * matching entry decides. An unknown flag counts as shown.
     */
    fun isItemShown(itemFlag: String): Boolean {
        var isShown = true
        PanSettings.instance.xiPanSetting.showItemList.forEach {
            if (it.flag == itemFlag) {
                isShown = it.isShow
            }
        }
        return isShown
    }

    /**
     * Builds the title row, then one row per enabled setting in settings order. It styles every
     * row by its type and finally applies the sort settings and reordering. Without a chart, the
     * result holds only the title row.
     */
    fun getSingleLineList(xiPanMode: Int): MutableList<PaiPanSingleLineData> {
        val result = mutableListOf<PaiPanSingleLineData>()
        val titleLineData = PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_TITLE, buildTitleList())
        result.add(titleLineData)
        // Each selected level adds one title. The left title column therefore stays only while the
        // base titles plus the selected levels total at most eight.
        val isBasicPanRow = titleLineData.list.size <= 8
        //先塞入洗盘配置 再按照大運流年流月流日流時的順序塞入
        xiPanData?.let { xiPan ->
            PanSettings.instance.xiPanSetting.showItemList.forEach {
                // 模式 2 不顯示主星、藏干、納音、自坐、神煞行
                if ((xiPanMode != 2) || (it.flag != PaiPanLineInfoEnum.LINE_ZHU_XING.flag && it.flag != PaiPanLineInfoEnum.LINE_ZANG_GAN.flag && it.flag != PaiPanLineInfoEnum.LINE_NA_YIN.flag && it.flag != PaiPanLineInfoEnum.LINE_ZI_ZUO.flag && it.flag != PaiPanLineInfoEnum.LINE_SHEN_SHA.flag)
                ) {
                    // A setting must be both part of the pan and switched on to produce a row.
                    if (!it.isInPan || !it.isShow) {
                        return@forEach
                    }

                    // The four-pillar setting expands into two rows, tian gan then di zhi, instead
                    // of a single row of its own type.
                    if (it.flag == PaiPanLineInfoEnum.LINE_SIZHU_BAZI.flag) {
                        getPanLineDataByType(PaiPanLineInfoEnum.LINE_TIAN_GAN.flag, xiPan.pan.siZhu, xiPanMode, daYunData.value, liuNianData.value, liuYueData.value, liuRiData.value, liuShiData.value)
                            ?.let { line -> result.add(line) }
                        getPanLineDataByType(PaiPanLineInfoEnum.LINE_DI_ZHI.flag, xiPan.pan.siZhu, xiPanMode, daYunData.value, liuNianData.value, liuYueData.value, liuRiData.value, liuShiData.value)
                            ?.let { line -> result.add(line) }
                        return@forEach
                    }

                    // A null return from getPanLineDataByType adds no row, so a setting can be
                    // enabled and still produce nothing.
                    getPanLineDataByType(it.flag, xiPan.pan.siZhu, xiPanMode, daYunData.value, liuNianData.value, liuYueData.value, liuRiData.value, liuShiData.value)
                        ?.let { line -> result.add(line) }
                }
            }
        }

        // Colors are assigned by position before applySortSettings and reorderAllLines run. A row
        // keeps the color of its pre-sort slot, with the title at index 0.
        result.forEachIndexed { index, line ->
            line.colorByIndex = index
            line.topBottomPadding = 3.dp
            line.inXiPan = true
            // The same value goes on every row, including the title.
            line.needLeftTitle = isBasicPanRow
            if (line.typeEnum.flag == PaiPanLineInfoEnum.LINE_TIAN_GAN.flag || line.typeEnum.flag == PaiPanLineInfoEnum.LINE_DI_ZHI.flag) {
                line.valueTextSize = 21.sp
                if (line is PaiPanSingleLineGanZhiLineData) {
                    // Without zhiShenList, the row gets neither marks nor a click handler. Each
                    // column's list of marks becomes the list of strings that is passed on when
                    // that column is clicked.
                    line.zhiShenList?.let { zhiShenList ->
                        line.explainMarkDataList = zhiShenList.map { light ->
                            light.map { ss-> ss.mark.toString() }
                        }
                        // The click hands panCallback code 0, an empty list and the clicked
                        // column's marks. It passes null when the column index is outside the mark
                        // list.
                        line.clickItemCallback = { i, any ->
                            line.explainMarkDataList?.let { markList ->
                                panCallback?.invoke(0, mutableListOf(), markList.getOrNull(i))
                            }
                        }
                    }
                }
            } else if (line.typeEnum.flag == PaiPanLineInfoEnum.LINE_ZANG_GAN.flag) {
                line.valueTextSize = 10.sp
                if (line is PaiPanSingleLineZangGanShenShaData) {
                    // Each 藏干 column turns into its marks as strings, one entry per column, in the
                    // same shape the click handler indexes by column.
                    line.explainMarkDataList = line.list.map { list->
                        list.map {
                            it.mark.toString()
                        }
                    }
                    // This is the same hand-off as the gan-zhi rows: code 0, an empty list and
                    // that column's marks, or null when the column is out of range.
                    line.clickItemCallback = { i, any ->
                        line.explainMarkDataList?.let { markList ->
                            panCallback?.invoke(0, mutableListOf(), markList.getOrNull(i))
                        }
                    }
                }
            } else if (line.typeEnum.flag == PaiPanLineInfoEnum.LINE_SHEN_SHA.flag) {
                line.valueTextSize = 11.sp
                line.valueTextColorResource = BaseR.color.color_CE994F
            } else if (line.typeEnum.flag == PaiPanLineInfoEnum.LINE_TITLE.flag) {
                line.valueTextSize = 13.sp
            } else if (line.typeEnum.flag == PaiPanLineInfoEnum.LINE_ZHU_XING.flag) {
                line.valueTextSize = 12.sp
                line.topBottomPadding = 3.dp
            } else {
                line.valueTextSize = 12.sp
                line.needSplitLine = true
                line.topBottomPadding = 3.dp
            }
        }
        // Sorting and reordering run after styling, so they move rows that are already styled and
        // colored.
        PaiPanLayoutHelper.applySortSettings(result)
        PaiPanLayoutHelper.reorderAllLines(result)
        return result
    }

    /**
     * A null response returns without invoking the callback, so a caller waiting on it gets no
     * signal.
     */
    private fun onGetPanFinish(callback: (() -> Unit)?, panTotalData: PaiPanTotalDataBean?) {
        if (panTotalData == null) {
            return
        }
        // This picks the 大运 and 流年 from xiPanData, not from this response. A chart must already be
        // loaded through loadXiPan for those two to be set.
        refreshCurrentDaYun()
        val nowIndex = panTotalData.nowIndex
        val responseLiuYueList = panTotalData.liuYue
        if (responseLiuYueList != null) {
            liuYueList.value = responseLiuYueList
            // Positions 2, 3 and 4 of nowIndex select 流月, 流日 and 流时, and positions 0 and 1 are not
            // read here. For example, nowIndex of [a, b, 3] selects liuYue item 3 and skips 流日 and
            // 流时, because their size checks fail. An out-of-range index leaves the earlier
            // selection in place while its list is still replaced.
            if (nowIndex != null && nowIndex.size > 2 && nowIndex[2] >= 0 && nowIndex[2] < responseLiuYueList.size) {
                liuYueData.value = responseLiuYueList[nowIndex[2]]
            }
        }
        val responseLiuRiList = panTotalData.liuRi
        if (responseLiuRiList != null) {
            liuRiList.value = responseLiuRiList
            if (nowIndex != null && nowIndex.size > 3 && nowIndex[3] >= 0 && nowIndex[3] < responseLiuRiList.size) {
                liuRiData.value = responseLiuRiList[nowIndex[3]]
            }
        }
        val responseLiuShiList = panTotalData.liuShi
        if (responseLiuShiList != null) {
            liuShiList.value = responseLiuShiList
            if (nowIndex != null && nowIndex.size > 4 && nowIndex[4] >= 0 && nowIndex[4] < responseLiuShiList.size) {
                liuShiData.value = responseLiuShiList[nowIndex[4]]
            }
        }
        // Reached only for a non-null response, after every list and selection has been set.
        callback?.invoke()
    }

    /**
     * If no 流年 of this 大运 has the given year, the previous 流年 selection is kept. If several match,
     * the last one wins.
     */
    private fun updateLiuNianFor(now: Int, daYunBean: PaiPanDataDaYunXiaoYunBean) {
        daYunBean.liuNian?.forEach {
            if (it.year == now) {
                liuNianData.value = it
            }
        }
    }
}
