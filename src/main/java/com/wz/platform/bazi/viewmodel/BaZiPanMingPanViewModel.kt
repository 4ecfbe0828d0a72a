/*
 * Fetches a birth chart for a contact archive and turns it into display rows for the chart panel.
 * loadMingPanData stores the API result in mingPanData and publishes its classic-text list to
 * guJiLiveData. buildPanLines then reads that stored bean together with the chart settings' item
 * list, so it yields only the title row until a load has succeeded. isItemShown checks the same
 * settings list to tell whether a row flag is visible.
 */
package com.wz.platform.bazi.viewmodel

import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import app.bazi.panel.PaiPanLayoutHelper
import app.repository.BaZiApi
import app.resource.SpanUtils
import app.settings.PanSettings
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R
import com.wz.platform.bazi.bean.GuJiBookBean
import com.wz.platform.bazi.bean.PaiPanDataMingPanBean
import com.wz.platform.bazi.bean.PaiPanSingleLineCommonData
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 排盘页-命盘
 */
class BaZiPanMingPanViewModel : BaZiPanBaseViewModel() {
    /**
     * 命盘信息
     */
    var mingPanData: PaiPanDataMingPanBean? = null
        /**
         * Written only inside the load callback, so outside code can read it but not replace it.
         */
        private set

    /**
     * 古籍句尾-列表数据
     */
    val guJiLiveData = MutableLiveData<List<GuJiBookBean>>()

    /**
     * 加载命盘数据
     */
    fun loadMingPanData(archive: ContactArchive, ts: Long, callback: (PaiPanDataMingPanBean) -> Unit) {
        // Renders ts, read as epoch milliseconds, as a 14-digit year-to-second string for the
        // request.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        val timeStr = sdf.format(ts)
        BaZiApi.getMingPan(archive.name,
            timeStr,
            archive.apiRequestGenderStr,
            archive.apiRequestAppRegionId) {
            // A null result is also stored, clearing any earlier chart, and guJiLiveData is
            // updated before the null check; the caller's callback runs only for a non-null bean.
            mingPanData = it
            guJiLiveData.value = mingPanData?.guJi
            if (it != null) {
                callback(it)
            }
        }
    }

    /**
     * 创建 命盘 具体的行数据集合
     */
    fun buildPanLines(): MutableList<PaiPanSingleLineData> {
        val itemList = mutableListOf<PaiPanSingleLineData>()
        // The title row is always added first, so the returned list is never empty.
        val titleLine = PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_TITLE, SpanUtils.getStringArrayRes(com.wz.platform.bazi.R.array.mingpan_title_array).toList())
        titleLine.valueTextColorResource = R.color.base_color_919
        itemList.add(titleLine)

        mingPanData?.let { bean ->
            //拿到看到设置-命盘内的每一行名称排序，根据命盘的数据进行展示
            val showItemList = PanSettings.instance.mingPanSetting.showItemList
            for (item in showItemList) {
                if (item.isInPan && item.isShow) {
                    //在命盘内才展示 且设置需要展示
                    val siZhu = bean.pan.siZhu
                    // The four-pillar setting expands into two rows, stems then branches, both at
                    // 21sp.
                    if (item.flag == PaiPanLineInfoEnum.LINE_SIZHU_BAZI.flag) {
                        //add tian gan
                        val tainGan = getPanLineDataByType(PaiPanLineInfoEnum.LINE_TIAN_GAN.flag, siZhu, 1)
                        tainGan?.let {
                            it.valueTextSize = 21.sp
                            itemList.add(it)
                        }
                        //add di zhi
                        val diZhi = getPanLineDataByType(PaiPanLineInfoEnum.LINE_DI_ZHI.flag, siZhu, 1)
                        diZhi?.let {
                            it.valueTextSize = 21.sp
                            itemList.add(it)
                        }

                    } else {
                        // Any other flag gives at most one row; a null result is skipped, shen sha
                        // rows get 12sp and an accent color, and all others get 15sp.
                        val adapterItem = getPanLineDataByType(item.flag, siZhu)
                        adapterItem?.let {
                            if (it.typeEnum.flag == PaiPanLineInfoEnum.LINE_SHEN_SHA.flag) {
                                it.valueTextSize = 12.sp
                                it.valueTextColorResource = R.color.color_CE994F
                            } else {
                                it.valueTextSize = 15.sp
                            }
                            itemList.add(it)
                        }
                    }
                }
            }
        }

        //应用排序设置并重新排序
        PaiPanLayoutHelper.applySortSettings(itemList)
        // Both helper results are ignored, so the caller gets itemList exactly as these calls
        // leave it.
        PaiPanLayoutHelper.reorderAllLines(itemList)
        return itemList
    }

    /**
     * 是否有此行（由于排盘设置可控，用于过滤行数据）
     */
    fun isItemShown(itemFlag: String): Boolean {
        //拿到看到设置-命盘内的每一行名称排序，根据命盘的数据进行展示
        val showItemList = PanSettings.instance.mingPanSetting.showItemList
        // Starts true, so a flag missing from settings counts as shown; forEach never stops early,
        // so the last matching entry decides.
        var isItemShowInSetting = true
        showItemList.forEach { item ->
            if (item.flag == itemFlag) {
                //这一行，设置中的展示需求，是否需要展示
                isItemShowInSetting = item.isShow
            }
        }
        return isItemShowInSetting
    }
}
