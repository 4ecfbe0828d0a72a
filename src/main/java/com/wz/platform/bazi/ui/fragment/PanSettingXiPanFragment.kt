/*
 * Shows and edits the stored display settings of the Xi pan table: which lines appear, in what
 * order, and whether the extra tip texts and icons are shown. The setting is read from
 * PanSettings.instance each time the page becomes visible and is held in settingLiveData. Every
 * edit goes through updateSetting, which publishes the value, stamps lastUpdateTimeLiveData and
 * writes the value back to PanSettings. Content draws a stack of four parts: the reset title, the
 * tips, the preview table with per-line switches and sort buttons, and the switch rows of the
 * extra items.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.bean.PanSettingCommonItemInfo
import com.wz.platform.bazi.bean.PanSettingMingPanSetting
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum
import com.wz.platform.bazi.ui.component.paipan.PaiPanLine
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.util.UiUtils
import app.bazi.panel.PaiPanDataProvider
import app.settings.PanSettings

/**
 * Settings page of the Xi pan: visibility and order of the table lines and the extra tip items.
 */
class PanSettingXiPanFragment : PanSettingBaseFragment() {

    /**
     * Reloads on every visibility, so the page shows whatever value PanSettings holds at that
     * moment, including one stored while the page was hidden.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        loadSetting()
    }

    /**
     * Holds the setting being edited; it stays null until loadSetting runs, which keeps Content
     * blank.
     */
    private val settingLiveData = MutableLiveData<PanSettingMingPanSetting>()

    /**
     * Takes the current time on each update; only the change of value matters, because it makes
     * observers react even when settingLiveData receives the same setting reference again.
     */
    private val lastUpdateTimeLiveData = MutableLiveData<Long>()

    private fun loadSetting() {
        settingLiveData.value = PanSettings.instance.xiPanSetting
    }

    /**
     * The order is publish, stamp, then persist; saveSetting reads settingLiveData.value back, so
     * it must run after the assignment or the previous setting would be stored.
     */
    private fun updateSetting(setting: PanSettingMingPanSetting) {
        settingLiveData.value = setting
        lastUpdateTimeLiveData.value = System.currentTimeMillis()
        saveSetting()
    }

    /**
     * PanSettings restores its defaults first, then the fresh value is republished; updateSetting
     * then writes that same value back to PanSettings.
     */
    private fun resetSetting() {
        PanSettings.instance.resetXiPanSetting()
        updateSetting(PanSettings.instance.xiPanSetting)
    }

    /**
     * Nothing is written while no setting has been loaded, so a null value never reaches
     * PanSettings.
     */
    private fun saveSetting() {
        val setting = settingLiveData.value
        if (setting != null) {
            PanSettings.instance.xiPanSetting = setting
        }
    }

    @Composable
    override fun Content() {
        val setting = settingLiveData.observeAsValue()
        // observed so that in-place edits of the same setting object still recompose
        val lastUpdateTime = lastUpdateTimeLiveData.observeAsValue()

        // Until the first load fills settingLiveData, the whole page stays empty.
        if (setting == null) {
            return
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = 1.dp, end = 1.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // title reset
            drawBorderedTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                title = stringResource(id = R.string.pan_setting_reset_xipan_title),
                onClickResetButton = {
                    // reset this pan settings
                    resetSetting()
                }
            )
            // sort tips
            drawSortAndSwitchTips(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
            // table
            renderXiPanLines(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp), setting)

            // not sort show items
            renderShowItems(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp), setting
            )
        }

    }

    /**
     * Draws the preview table and a rounded border; Box stacks the border box over the line
     * column, and both start at the top-left.
     */
    @Composable
    private fun renderXiPanLines(modifier: Modifier, setting: PanSettingMingPanSetting) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Line data comes from getPanDataBySetting for the current setting, with 7 passed as
            // it stands; the list order is the order in which lines are drawn.
            val lines = getPanDataBySetting(setting, 7)
            // Holds the height in dp, where 0 means not yet measured; it is remembered across
            // recompositions, so the border keeps the first measured height even if lines are
            // later shown or hidden.
            val tableHeight = remember { mutableIntStateOf(0) }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(1.dp)
                    .onSizeChanged {
                        // measured once, in dp, to size the border box below
                        if (tableHeight.intValue == 0) {
                            tableHeight.intValue = UiUtils.pxToDp(_mActivity, it.height.toFloat())
                        }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each returned line object is mutated before drawing: its index is written into
                // colorByIndex and inXiPan is set to true.
                lines.forEachIndexed { index, it ->
                    it.colorByIndex = index
                    it.inXiPan = true
                    // The when branches are checked in order, so a single line takes the index 0
                    // branch and only its top corners are rounded. With two lines, index 0 rounds
                    // the top corners and index 1 rounds the bottom corners.
                    val lineModifier = when (index) {
                        0 -> {
                            // first line
                            Modifier
                                .fillMaxWidth()
                                .background(
                                    it.lineBgColor,
                                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                                )
                        }

                        lines.size - 1 -> {
                            // last line
                            Modifier
                                .fillMaxWidth()
                                .background(
                                    it.lineBgColor,
                                    shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
                                )
                        }

                        else -> {
                            // the items
                            Modifier
                                .fillMaxWidth()
                                .background(it.lineBgColor)
                        }
                    }
                    // The trailing lambda fills the line's control slot with either a switch and
                    // sort row or an empty full-width box.
                    PaiPanLine(
                        modifier = lineModifier,
                        lineData = it,
                    ) {
                        // other items info
                        val findSetItem = findMatchingItem(it, setting.showItemList)
                        // Title lines and di zhi lines never get controls. Neither does any line
                        // whose item is not found in showItemList by findMatchingItem.
                        if (it.typeEnum.flag != PaiPanLineInfoEnum.LINE_TITLE.flag
                            && it.typeEnum.flag != PaiPanLineInfoEnum.LINE_DI_ZHI.flag
                            && findSetItem != null
                        ) {
                            // The line at index 1 shows a switch but no sort button, while later
                            // lines can also be moved up. Toggling mutates the matched item in the
                            // shared list and wraps that list in a new PanSettingMingPanSetting;
                            // sorting stores whatever moveItemUp returns.
                            drawSortSwitchRow(
                                modifier = Modifier.fillMaxWidth(),
                                showSort = index != 1,
                                showChecked = findSetItem.isShow,
                                onShowChecked = { checked ->
                                    findSetItem.isShow = checked
                                    updateSetting(PanSettingMingPanSetting(setting.showItemList))
                                },
                                onSortClicked = {
                                    updateSetting(moveItemUp(setting, findSetItem))
                                }
                            )
                        } else {
                            // Fills the control slot with an empty full-width box in place of
                            // controls.
                            Box(modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            }
            // The outline is drawn over the table area at tableHeight dp, so before the first
            // measurement it is 0 dp tall. Its right edge stops 60 dp short of the container's
            // edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp, // 左不需要留空
                        top = 1.dp,
                        end = 60.dp,
                        bottom = 1.dp,
                    )
                    .height(tableHeight.intValue.dp)
                    .border(
                        0.5.dp, color = colorResource(
                            id = com.wz.platform.base.R.color.base_color_ccc
                        ), shape = RoundedCornerShape(8.dp)
                    )
            )
        }
    }

    /**
     * Draws the extra items in showItemList order. Only the two tip flags, guji and qiyun-jiaoyun
     * produce a row; any other flag in the list draws nothing here.
     */
    @Composable
    private fun renderShowItems(
        modifier: Modifier, setting: PanSettingMingPanSetting
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            setting.showItemList.forEach() { info ->
                when (info.flag) {
                    // Both tip flags share one renderer, which chooses the text from the flag.
                    PaiPanLineInfoEnum.LINE_TIPS_TIAN_GAN.flag, PaiPanLineInfoEnum.LINE_TIPS_DI_ZHI.flag -> {
                        renderTipText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 5.dp,
                                    bottom = 5.dp
                                ), info, setting
                        )
                    }

                    // The guji icon uses a width-to-height ratio of 0.647, so it is taller than it
                    // is wide; for example, 200 dp of width gives about 309 dp of height.
                    PaiPanLineInfoEnum.LINE_GUJI.flag -> {
                        renderLineIcon(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 10.dp,
                                ),
                            iconRes = R.drawable.pan_setting_tips_guji,
                            aspect = 0.647f,
                            info = info,
                            setting = setting,
                        )
                    }

                    // The qiyun icon uses a ratio of 4.128, so 200 dp of width gives about 48 dp
                    // of height. Unlike the guji row, it also gets 10 dp of bottom padding.
                    PaiPanLineInfoEnum.LINE_QIYUN_JIAOYUN.flag -> {
                        renderLineIcon(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 10.dp,
                                    bottom = 10.dp,
                                ),
                            iconRes = R.drawable.pan_setting_tips_qiyun,
                            aspect = 4.128f,
                            info = info,
                            setting = setting,
                        )
                    }
                }
            }
        }
    }

    /**
     * Lays out a row with a stretched image on the left and a 60 dp switch column without a sort
     * button on the right.
     */
    @Composable
    private fun renderLineIcon(
        modifier: Modifier,
        iconRes: Int,
        aspect: Float,
        info: PanSettingCommonItemInfo,
        setting: PanSettingMingPanSetting
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // FillBounds stretches the drawable to exactly the box fixed by the full width and
                // the aspect ratio, ignoring the drawable's own proportions.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(aspect),
                    contentScale = ContentScale.FillBounds
                )
            }
            // Toggling mutates info in place and passes the same setting object to updateSetting;
            // the new timestamp drives the redraw, and the save stores the mutated object.
            drawSortSwitchRow(
                modifier = Modifier
                    .width(60.dp),
                showSort = false,
                showChecked = info.isShow,
                onShowChecked = {
                    info.isShow = it
                    updateSetting(setting)
                },
                onSortClicked = {},
            )
        }
    }

    /**
     * tian gan and di zhi tips
     */
    @Composable
    private fun renderTipText(
        modifier: Modifier,
        info: PanSettingCommonItemInfo,
        setting: PanSettingMingPanSetting
    ) {
        // Any flag other than the tian gan tip counts as di zhi, so isTianGan is false for
        // LINE_TIPS_DI_ZHI.
        val isTianGan = info.flag == PaiPanLineInfoEnum.LINE_TIPS_TIAN_GAN.flag
        // The tip text is fetched from PaiPanDataProvider according to the kind chosen above.
        val tip = PaiPanDataProvider.getTipText(isTianGan)
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = tip,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = com.wz.platform.base.R.color.base_color_333),
                    fontSize = 13.sp
                )
            }
            // Works the same way as in renderLineIcon: info.isShow changes, then the same setting
            // object is republished and saved.
            drawSortSwitchRow(
                modifier = Modifier
                    .width(60.dp),
                showSort = false,
                showChecked = info.isShow,
                onShowChecked = {
                    info.isShow = it
                    updateSetting(setting)
                },
                onSortClicked = {},
            )
        }
    }

}
