/*
 * Shared base for the pan setting fragments: Compose helpers draw the setting rows, a legend for
 * their controls and a clickable bordered title, while plain functions reorder the settings and
 * turn them into the lines shown in the pan. A PanSettingMingPanSetting holds showItemList, whose
 * order follows each item's sort value. moveItemUp shifts sort values in place and re-sorts with
 * PanSettingSortComparator. getPanDataBySetting walks that list in order, takes each enabled
 * item's values from PaiPanDataProvider.instance, and finally uses findMatchingItem to hide lines
 * whose setting is switched off.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wz.platform.base.R as BaseR
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.PaiPanSingleLineCommonData
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineGanZhiLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineZangGanShenShaData
import com.wz.platform.bazi.bean.PanSettingCommonItemInfo
import com.wz.platform.bazi.bean.PanSettingMingPanSetting
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum

import oms.mmc.compose.fast.ext.click

import app.bazi.panel.PaiPanDataProvider
import app.resource.SpanUtils

/**
 * description: 包含公共方法
 */
abstract class PanSettingBaseFragment : BaseLoadingComposeFragment() {

    /**
     * Draws one setting row: a sort-up icon at the start and a small switch centred in the
     * remaining width. showChecked is only read, so the caller must hold the state and pass the
     * value from onShowChecked back in, or the switch will not change.
     */
    @Composable
    protected fun drawSortSwitchRow(
        modifier: Modifier,
        showSort: Boolean,
        showChecked: Boolean,
        onShowChecked: (Boolean) -> Unit,
        onSortClicked: () -> Unit,
    ) {
        Row(
            modifier = modifier.padding(start = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (showSort) {
                Image(
                    painter = painterResource(id = R.drawable.pan_setting_sort_up),
                    contentDescription = "",
                    modifier = Modifier
                        .size(17.dp)
                        .click(onSortClicked),
                    contentScale = ContentScale.FillBounds
                )
            } else {
                // Empty 17dp placeholder keeps the switch in the same spot whether or not the sort
                // icon is shown, so rows with and without sorting line up.
                Box(modifier = Modifier.size(17.dp))
            }
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Sized 20x10dp with explicit colours for both states; track alpha 1 makes both
                // track colours fully opaque.
                Switch(
                    checked = showChecked, onCheckedChange = onShowChecked,
                    modifier = Modifier
                        .width(20.dp)
                        .height(10.dp),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorResource(id = BaseR.color.white),
                        checkedTrackColor = colorResource(id = BaseR.color.base_theme_color_paid),
                        checkedTrackAlpha = 1f,
                        uncheckedThumbColor = colorResource(id = BaseR.color.base_color_919),
                        uncheckedTrackColor = colorResource(id = BaseR.color.base_color_ccc),
                        uncheckedTrackAlpha = 1f,
                    )
                )
            }
        }
    }

    /**
     * Legend for the rows above: one row pairs the sort-up icon with its tip, the other a switch
     * picture with its tip. Both icons are 30x17dp, so the two texts start at the same offset.
     */
    @Composable
    protected fun drawSortAndSwitchTips(modifier: Modifier) {
        Column(
            modifier = modifier.padding(start = 15.dp, end = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val upIcon = painterResource(id = R.drawable.pan_setting_sort_up)
                //上移
                Image(
                    painter = upIcon,
                    contentDescription = "",
                    modifier = Modifier.size(30.dp, 17.dp)
                )
                Text(
                    text = stringResource(id = R.string.pan_setting_sort_tip),
                    modifier = Modifier.padding(start = 2.dp),
                    color = colorResource(id = BaseR.color.base_color_666),
                    fontSize = 12.sp,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //开关
                Image(
                    painter = painterResource(id = R.drawable.pan_setting_switch),
                    contentDescription = "",
                    modifier = Modifier.size(30.dp, 17.dp)
                )
                Text(
                    text = stringResource(id = R.string.pan_setting_switch_tip),
                    modifier = Modifier.padding(start = 2.dp),
                    color = colorResource(id = BaseR.color.base_color_666),
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * Full-width outlined button with a centred title; a tap anywhere inside the outline calls
     * onClickResetButton.
     */
    @Composable
    protected fun drawBorderedTitle(
        modifier: Modifier,
        title: String,
        onClickResetButton: () -> Unit,
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier order matters: the first padding insets the border 15dp on each side, the
            // click comes after the border so only the outlined area reacts, and the last padding
            // adds 8dp inside the outline above and below the text.
            Box(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .fillMaxWidth()
                    .border(
                        0.5.dp,
                        colorResource(id = BaseR.color.base_color_373),
                        RoundedCornerShape(6.dp)
                    )
                    .click { onClickResetButton.invoke() }
                    .padding(top = 8.dp, bottom = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = title, fontSize = 15.sp,
                    color = colorResource(id = BaseR.color.black),
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }
        }
    }

    //上移
    protected fun moveItemUp(
        setting: PanSettingMingPanSetting,
        itemInfo: PanSettingCommonItemInfo
    ): PanSettingMingPanSetting {
        // Entries are matched by flag, not by identity. The label return only ends the current
        // lambda call, so the scan goes on and, if several entries share the flag, the last one's
        // index is kept.
        var needMoveIndex = -1
        setting.showItemList.forEachIndexed { index, temItemInfo ->
            if (temItemInfo.flag == itemInfo.flag) {
                needMoveIndex = index
                return@forEachIndexed
            }
        }
        // Only an entry with something above it can move. The swap works through sort values:
        // previous sort 2 and item sort 3 become 3 and 2, so the re-sort puts the item first.
        // itemInfo must be the same object as the found entry, because it, not the list element,
        // is decremented.
        if (needMoveIndex != -1 && needMoveIndex > 0) {
            val previousItemInfo = setting.showItemList[needMoveIndex - 1]
            previousItemInfo.sort++
            itemInfo.sort--
        }
        // Sort values were changed in place and the passed setting also gets the re-sorted list.
        // The returned object is a new PanSettingMingPanSetting around that same list. sortedWith
        // is stable, so entries with equal sort keep their relative order.
        setting.showItemList = setting.showItemList.sortedWith(PanSettingSortComparator())
        return PanSettingMingPanSetting(setting.showItemList)
    }

    //根据数据找到对应的设置项
    protected fun findMatchingItem(
        lineData: PaiPanSingleLineData,
        settingList: List<PanSettingCommonItemInfo>
    ): PanSettingCommonItemInfo? {
        // Returns the first setting whose flag equals the line's type flag. The extra branch maps
        // a LINE_TIAN_GAN line to the LINE_SIZHU_BAZI setting, which produces that line in
        // getPanDataBySetting. Null comes back when nothing matches, e.g. for the title line if no
        // setting carries LINE_TITLE's flag.
        for (setting in settingList) {
            if (setting.flag == lineData.typeEnum.flag) {
                return setting
            } else if (setting.flag == PaiPanLineInfoEnum.LINE_SIZHU_BAZI.flag && lineData.typeEnum.flag == PaiPanLineInfoEnum.LINE_TIAN_GAN.flag) {
                return setting
            }
        }
        return null
    }

    /**
     * 显示在界面的数据
     */
    protected fun getPanDataBySetting(
        panSetting: PanSettingMingPanSetting,
        //命盘的类型
        paiPanType: Int = 4
    ): List<PaiPanSingleLineData> {
        // The result has the title line first, then the lines in showItemList order, so moving an
        // item with moveItemUp moves its line. A paiPanType of 4 uses mingpan_title_array; any
        // other value uses xipan_title_array.
        val dataList = ArrayList<PaiPanSingleLineData>()
        //标题
        val titleList = if (paiPanType == 4) {
            SpanUtils.getStringArrayRes(R.array.mingpan_title_array).toList()
        } else {
            SpanUtils.getStringArrayRes(R.array.xipan_title_array).toList()
        }
        val titleData =
            PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_TITLE, titleList)
        titleData.valueTextColorResource = BaseR.color.base_color_888
        dataList.add(titleData)
        val showItemList = panSetting.showItemList
        for (item in showItemList) {
            // isInPan decides whether a line is built at all. isShow only decides whether a built
            // line is hidden, so a switched-off item still keeps its place in the list. Flags not
            // handled in the when produce no line.
            if (item.isInPan) {
                when (item.flag) {
                    PaiPanLineInfoEnum.LINE_ZHU_XING.flag -> {
                        val permutePanData = PaiPanSingleLineCommonData(
                            PaiPanLineInfoEnum.LINE_ZHU_XING,
                            PaiPanDataProvider.instance.zhuXing(paiPanType)
                        )
                        dataList.add(permutePanData)
                    }

                    //四柱八字和天干分两项,需要同时判断

                    PaiPanLineInfoEnum.LINE_SIZHU_BAZI.flag -> {
                        // One LINE_SIZHU_BAZI item yields two lines, LINE_TIAN_GAN and then
                        // LINE_DI_ZHI, both with 20sp values.
                        val tianGanLineData = PaiPanSingleLineGanZhiLineData(
                            PaiPanLineInfoEnum.LINE_TIAN_GAN,
                            PaiPanDataProvider.instance.tianGan(paiPanType)
                        )

                        val diZhiLineData = PaiPanSingleLineGanZhiLineData(
                            PaiPanLineInfoEnum.LINE_DI_ZHI,
                            PaiPanDataProvider.instance.diZhi(paiPanType)
                        )
                        tianGanLineData.valueTextSize = 20.sp
                        diZhiLineData.valueTextSize = 20.sp
                        //如果两条线是关闭的,都设置不显示
                        val isHideSiZhuBaZi = !item.isShow
                        tianGanLineData.isHideLine = isHideSiZhuBaZi
                        diZhiLineData.isHideLine = isHideSiZhuBaZi
                        dataList.add(tianGanLineData)
                        dataList.add(diZhiLineData)
                    }

                    PaiPanLineInfoEnum.LINE_ZANG_GAN.flag -> {
                        val permutePanData = PaiPanSingleLineZangGanShenShaData(
                            PaiPanLineInfoEnum.LINE_ZANG_GAN,
                            PaiPanDataProvider.instance.zangGan(paiPanType)
                        )
                        permutePanData.valueTextSize = 11.sp
                        dataList.add(permutePanData)
                    }

                    PaiPanLineInfoEnum.LINE_FU_XING.flag -> {
                        val permutePanData = PaiPanSingleLineCommonData(
                            PaiPanLineInfoEnum.LINE_FU_XING,
                            PaiPanDataProvider.instance.fuXing(paiPanType)
                        )
                        dataList.add(permutePanData)
                    }

                    PaiPanLineInfoEnum.LINE_XING_YUN.flag -> {
                        val permutePanData = PaiPanSingleLineCommonData(
                            PaiPanLineInfoEnum.LINE_XING_YUN,
                            PaiPanDataProvider.instance.xingYun(paiPanType)
                        )
                        dataList.add(permutePanData)
                    }

                    PaiPanLineInfoEnum.LINE_ZI_ZUO.flag -> {
                        val permutePanData = PaiPanSingleLineCommonData(
                            PaiPanLineInfoEnum.LINE_ZI_ZUO,
                            PaiPanDataProvider.instance.ziZuo(paiPanType)
                        )
                        dataList.add(permutePanData)
                    }

                    PaiPanLineInfoEnum.LINE_NA_YIN.flag -> {
                        val permutePanData = PaiPanSingleLineCommonData(
                            PaiPanLineInfoEnum.LINE_NA_YIN,
                            PaiPanDataProvider.instance.naYin(paiPanType)
                        )
                        // Values shrink to 12sp only when paiPanType is above 4; type 4 keeps the
                        // default size.
                        if (paiPanType > 4) {
                            permutePanData.valueTextSize = 12.sp
                        }
                        dataList.add(permutePanData)
                    }

                    PaiPanLineInfoEnum.LINE_KONG_WANG.flag -> {
                        val permutePanData = PaiPanSingleLineCommonData(
                            PaiPanLineInfoEnum.LINE_KONG_WANG,
                            PaiPanDataProvider.instance.kongWang(paiPanType)
                        )
                        dataList.add(permutePanData)
                    }

                    PaiPanLineInfoEnum.LINE_SHEN_SHA.flag -> {
                        val permutePanData = PaiPanSingleLineZangGanShenShaData(
                            PaiPanLineInfoEnum.LINE_SHEN_SHA,
                            PaiPanDataProvider.instance.shenSha(paiPanType)
                        )
                        permutePanData.valueTextSize = 10.sp
                        permutePanData.valueTextColorResource = BaseR.color.color_CE994F
                        dataList.add(permutePanData)
                    }
                }
            }
        }
        //设置标题和数据对应的显示和隐藏
        for (line in dataList) {
            // Second pass over every built line, title included: a line whose setting is found and
            // switched off is hidden. It only sets isHideLine to true, so hiding done earlier is
            // never undone.
            val matchingItem = findMatchingItem(line, panSetting.showItemList)
            if (matchingItem != null && !matchingItem.isShow) {
                line.isHideLine = true
            }
        }
        return dataList
    }
}
