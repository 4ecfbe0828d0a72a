/*
 * Shows and edits the chart display settings: a reset title, a sort/switch hint, a preview table
 * of chart lines with per-line controls, and extra rows for tip text and an icon. initData loads
 * the current PanSettingMingPanSetting from PanSettings.instance into settingLiveData, and Content
 * draws nothing until that value exists. Every edit goes through updateSetting, which republishes
 * the setting, stamps timestampLiveData and writes the setting back to PanSettings. Visibility
 * toggles change the item objects in place before updateSetting is called, so the same item list
 * is shared by the table and the extra rows.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import com.wz.platform.base.R as BaseR
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.bean.PanSettingCommonItemInfo
import com.wz.platform.bazi.bean.PanSettingMingPanSetting
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum
import com.wz.platform.bazi.ui.component.paipan.PaiPanLine
import app.settings.PanSettings
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.util.UiUtils
import app.bazi.panel.PaiPanDataProvider

/**
 * 排盘页面的设置 - 命盘设置页面
 */
class PanSettingMingPanFragment : PanSettingBaseFragment() {

    /**
     * Holds the setting being edited. It is null until loadSetting runs, and it is replaced on
     * every updateSetting.
     */
    private val settingLiveData = MutableLiveData<PanSettingMingPanSetting>()
    /**
     * Only the change of value matters here. updateSetting writes the current time so observers
     * see a new value even when the setting reference is posted again unchanged, as renderTipRow
     * and renderIconRow do.
     */
    private val timestampLiveData = MutableLiveData<Long>()

    @Composable
    override fun Content() {
        val setting = settingLiveData.observeAsValue()
        // 订阅时间戳，设置变更时触发重组
        val timestamp = timestampLiveData.observeAsValue()

        // While no setting is loaded, the whole column, including the reset title, is left out.
        setting?.let { currentSetting ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(colorResource(BaseR.color.white))
                    .padding(start = 1.dp, end = 1.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 标题栏
                drawBorderedTitle(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    stringResource(R.string.pan_setting_reset_mingpan_title)
                ) {
                    // PanSettings restores the defaults first, and the fresh defaults are then
                    // published and saved through updateSetting.
                    resetSetting()
                }

                drawSortAndSwitchTips(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                )

                // 排序列表
                renderLineList(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    currentSetting
                )

                // 选项列表
                renderItemList(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    currentSetting
                )
            }
        }
    }

    /**
     * 线集合的显示
     */
    @Composable
    private fun renderLineList(modifier: Modifier, setting: PanSettingMingPanSetting) {
        // The order of this list sets the row order, and each row's index drives its stored colour
        // index and its corner shape below.
        val lineList = getPanDataBySetting(setting)
        // Holds the table height in dp, used to size the border overlay. It is 0 until the first
        // layout, so the overlay has no height on the first frame.
        val tableHeight = remember { mutableIntStateOf(0) }
        Box(modifier = modifier) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(1.dp)
                    .onSizeChanged { size ->
                        if (tableHeight.intValue == 0) {
                            // This is set once. After a nonzero measurement the guard keeps the
                            // value fixed, and a zero-height measurement leaves it 0 so the next
                            // layout tries again.
                            tableHeight.intValue = UiUtils.pxToDp(_mActivity, size.height.toFloat())
                        }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The index is stored on each line before that line's background colour is read
                // below.
                lineList.forEachIndexed { index, lineData ->
                    lineData.colorByIndex = index

                    val bgModifier = Modifier.fillMaxWidth()
                    // Only the first row gets rounded top corners and only the last gets rounded
                    // bottom ones. With 5 lines, index 0 is rounded at the top, index 4 at the
                    // bottom, and 1 to 3 are square. With a single line, index 0 matches first, so
                    // only its top is rounded.
                    val lineModifier = when (index) {
                        0 -> bgModifier.background(lineData.lineBgColor, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        lineList.size - 1 -> bgModifier.background(lineData.lineBgColor, RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
                        else -> bgModifier.background(lineData.lineBgColor)
                    }

                    PaiPanLine(lineModifier, lineData) {
                        // This may be null when no item in showItemList matches the line, and then
                        // the row gets no controls.
                        val itemInfo = findMatchingItem(lineData, setting.showItemList)
                        // Title lines and LINE_DI_ZHI lines get no controls even when a matching
                        // item exists.
                        if (lineData.typeEnum.flag == PaiPanLineInfoEnum.LINE_TITLE.flag || lineData.typeEnum.flag == PaiPanLineInfoEnum.LINE_DI_ZHI.flag) {
                            // 不需要显示项目
                        } else if (itemInfo != null) {
                            // The second argument is false only for the row at index 1, the same
                            // value the tip and icon rows pass alongside their empty sort
                            // handlers.
                            drawSortSwitchRow(
                                Modifier.fillMaxWidth(),
                                index != 1,
                                itemInfo.isShow,
                                { showOption ->
                                    itemInfo.isShow = showOption
                                    // The same showItemList is wrapped in a new setting object so
                                    // that settingLiveData receives a fresh instance. isShow was
                                    // already changed on the shared item.
                                    updateSetting(PanSettingMingPanSetting(setting.showItemList))
                                },
                                onSortClicked = {
                                    updateSetting(moveItemUp(setting, itemInfo))
                                }
                            )
                        }
                    }
                }
            }

            // 圆角框
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 1.dp, end = 60.dp, bottom = 1.dp)
                    .height(tableHeight.intValue.dp)
                    .border(
                        width = 0.5.dp,
                        color = colorResource(BaseR.color.base_color_ccc),
                        RoundedCornerShape(8.dp)
                    )
            )
        }
    }

    /**
     * 文案列
     */
    @Composable
    private fun renderTipRow(modifier: Modifier, itemInfo: PanSettingCommonItemInfo, setting: PanSettingMingPanSetting) {
        // Only LINE_TIPS_TIAN_GAN selects true. The other flag sent here by renderItemList,
        // LINE_TIPS_DI_ZHI, selects false.
        val isShowTianGan = itemInfo.flag == PaiPanLineInfoEnum.LINE_TIPS_TIAN_GAN.flag
        val tips = PaiPanDataProvider.getTipText(isShowTianGan)
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1 gives the text all the width left after the 60dp control, which lines up
            // with the 60dp end padding of the table's border overlay.
            Box(modifier = Modifier.weight(1f)) {
                Text(
                    text = tips,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(BaseR.color.base_color_333),
                    fontSize = 13.sp,
                )
            }
            drawSortSwitchRow(
                Modifier.width(60.dp),
                false,
                itemInfo.isShow,
                { showOption ->
                    itemInfo.isShow = showOption
                    // The same instance is passed back, so the timestamp update is what signals
                    // the change.
                    updateSetting(setting)
                },
                onSortClicked = {}
            )
        }
    }

    /**
     * 其他项目列
     */
    @Composable
    private fun renderItemList(modifier: Modifier, setting: PanSettingMingPanSetting) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Items with any other flag produce no row here. They appear only in the line table
            // above.
            setting.showItemList.forEach { itemInfo ->
                if (itemInfo.flag == PaiPanLineInfoEnum.LINE_TIPS_TIAN_GAN.flag || itemInfo.flag == PaiPanLineInfoEnum.LINE_TIPS_DI_ZHI.flag) {
                    renderTipRow(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp, bottom = 5.dp),
                        itemInfo,
                        setting
                    )
                } else if (itemInfo.flag == PaiPanLineInfoEnum.LINE_GUJI.flag) {
                    // The 0.647 ratio is width divided by height for aspectRatio. For example, a
                    // 300dp-wide image is about 464dp tall.
                    renderIconRow(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        R.drawable.pan_setting_tips_guji,
                        0.647f,
                        itemInfo,
                        setting
                    )
                }
            }
        }
    }

    /**
     * icon 文案
     */
    @Composable
    private fun renderIconRow(modifier: Modifier, iconId: Int, ratio: Float, itemInfo: PanSettingCommonItemInfo, setting: PanSettingMingPanSetting) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.weight(1f)) {
                // FillBounds stretches the drawable to exactly the box that aspectRatio fixes,
                // ignoring the drawable's own proportions.
                Image(
                    painter = painterResource(iconId),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio),
                    contentScale = ContentScale.FillBounds
                )
            }
            drawSortSwitchRow(
                Modifier.width(60.dp),
                false,
                itemInfo.isShow,
                { showOption ->
                    itemInfo.isShow = showOption
                    updateSetting(setting)
                },
                onSortClicked = {}
            )
        }
    }

    // region 数据 -----------------------------------------------------------------

    private fun loadSetting() {
        // This assignment runs on the thread that calls it, so initData must call it on the main
        // thread.
        settingLiveData.value = PanSettings.instance.mingPanSetting
    }

    private fun resetSetting() {
        // This must run before the read below, otherwise the old setting would be republished and
        // saved again.
        PanSettings.instance.resetMingPanSetting()
        updateSetting(PanSettings.instance.mingPanSetting)
    }

    private fun saveSetting() {
        // When nothing is loaded yet, nothing is written.
        settingLiveData.value?.let {
            PanSettings.instance.mingPanSetting = it
        }
    }

    /**
     * The order is: publish the setting, then stamp the time, then persist. Every change made on
     * this screen goes through here, so storage always ends up holding the last published setting.
     */
    private fun updateSetting(setting: PanSettingMingPanSetting) {
        settingLiveData.value = setting
        timestampLiveData.value = System.currentTimeMillis()

        saveSetting()
    }

    // endregion

    override fun initData() {
        super.initData()

        // Loading happens after the base setup, and it is the only place where the setting is
        // first filled in.
        loadSetting()
    }
}
