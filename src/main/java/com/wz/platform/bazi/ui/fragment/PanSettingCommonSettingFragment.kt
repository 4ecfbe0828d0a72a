package com.wz.platform.bazi.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.velviria.bazi.bazipan.constant.enum_.PanSettingLiuNianSortEnum
import com.velviria.bazi.bazipan.constant.enum_.PanSettingPanMianSortEnum
import com.velviria.bazi.bazipan.constant.enum_.PanSettingSiZhuSortEnum
import com.wz.platform.base.R.color
import com.wz.platform.base.view.CommonSwitchCompat
import com.wz.platform.bazi.R.array
import com.wz.platform.bazi.R.string
import com.wz.platform.bazi.bean.PaiPanSingleLineCommonData
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineGanZhiLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineZangGanShenShaData
import com.wz.platform.bazi.databinding.FragmentPanSettingCommonBinding
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum
import com.wz.platform.bazi.ui.component.paipan.PaiPanListView
import app.resource.SpanUtils
import app.resource.setOnClicks
import app.pay.ToastHelper
import oms.mmc.compose.fast.ext.LiveDataExt
import oms.mmc.fast.base.BaseFastFragment
import app.settings.PanSettings
import app.bazi.panel.PaiPanDataProvider
import app.bazi.panel.PaiPanLayoutHelper

/**
 * 排盘设置-通用排盘设置
 */
class PanSettingCommonSettingFragment :
    BaseFastFragment<FragmentPanSettingCommonBinding>(),
    View.OnClickListener,
    CommonSwitchCompat.OnSwitchCheckedListener {

    // 标记当前页面是否修改过设置
    private var settingsChanged = false
    // 排盘数据
    private val lineData = MutableLiveData<List<PaiPanSingleLineData>?>()
    /**
     * Bumped after every rebuild. The preview reads lineData without observing it, so this
     * timestamp is what makes Compose redraw.
     */
    private val refreshTime = MutableLiveData<Long?>()

    @Composable
    private fun PaiPanPreview(modifier: Modifier) {
        // 订阅刷新时间，数据刷新时触发重组
        val time = LiveDataExt.observeAsValue(refreshTime)
        // Reading time above subscribes to refreshes. Until the first refreshLineData the list is
        // null and nothing is drawn.
        val lineList = lineData.getValue() ?: return

        Column(
            modifier = modifier
                .padding(
                    start = 2.dp,
                    end = 2.dp,
                )
                .border(0.5.dp, colorResource(color.base_color_ccc), shape = RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PaiPanListView(
                modifier = Modifier.fillMaxWidth(),
                lineList = lineList
            )
        }
    }

    /**
     * 更新流年排序状态
     */
    private fun updateLiuNianSortState(value: Int) {
        // The currently selected option is disabled so it cannot be clicked again. Any value other
        // than MONTH_YEAR_DAYUN counts as the other option.
        if (value == PanSettingLiuNianSortEnum.MONTH_YEAR_DAYUN.value) {
            requireBinding().PanSettingLiuNianMonthYearDayun.isEnabled = false
            requireBinding().PanSettingLiuNianDayunYearMonth.isEnabled = true
        } else {
            requireBinding().PanSettingLiuNianMonthYearDayun.isEnabled = true
            requireBinding().PanSettingLiuNianDayunYearMonth.isEnabled = false
        }
        refreshLineData()
    }

    /**
     * 更新盘面排序状态
     */
    private fun updatePanMianSortState(value: Int) {
        // Here the selected option is also the disabled one. Each label follows the enabled state
        // of its button.
        if (value == PanSettingPanMianSortEnum.LIU_NIAN_SI_ZHU.value) {
            requireBinding().PanSettingPanMianSiZhuLiuNian.isEnabled = true
            requireBinding().PanSettingPanMianSiZhuLiuNianLabel.isEnabled = true
            requireBinding().PanSettingPanMianLiuNianSiZhu.isEnabled = false
            requireBinding().PanSettingPanMianLiuNianSiZhuLabel.isEnabled = false
        } else {
            requireBinding().PanSettingPanMianSiZhuLiuNian.isEnabled = false
            requireBinding().PanSettingPanMianSiZhuLiuNianLabel.isEnabled = false
            requireBinding().PanSettingPanMianLiuNianSiZhu.isEnabled = true
            requireBinding().PanSettingPanMianLiuNianSiZhuLabel.isEnabled = true
        }
        refreshLineData()
    }

    /**
     * 更新四柱排序状态
     */
    private fun updateSiZhuSortState(value: Int) {
        // Any value other than H_D_M_Y is shown as Y_M_D_H being selected.
        if (value == PanSettingSiZhuSortEnum.H_D_M_Y.value) {
            requireBinding().PanSettingSiZhuHDMY.isEnabled = false
            requireBinding().PanSettingSiZhuYMDH.isEnabled = true
        } else {
            requireBinding().PanSettingSiZhuHDMY.isEnabled = true
            requireBinding().PanSettingSiZhuYMDH.isEnabled = false
        }
        refreshLineData()
    }

    /**
     * 构建排盘数据
     */
    private fun buildLineList(gender: Int): List<PaiPanSingleLineData> {
        val list = ArrayList<PaiPanSingleLineData>()

        // 添加标题行
        val titles = SpanUtils.stringArrayRes(array.xipan_title_array).toList()
        list.add(PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_TITLE, titles))

        // 添加其他行
        list.add(PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_ZHU_XING, PaiPanDataProvider.getZhuXing(gender)))
        val data01 = PaiPanSingleLineGanZhiLineData(PaiPanLineInfoEnum.LINE_TIAN_GAN, PaiPanDataProvider.getTianGan(gender))
        val data02 = PaiPanSingleLineGanZhiLineData(PaiPanLineInfoEnum.LINE_DI_ZHI, PaiPanDataProvider.getDiZhi(gender))
        // Tian gan and di zhi use 20sp and zang gan 11sp. Title and zhu xing keep the default
        // size.
        data01.valueTextSize = 20f.sp
        data02.valueTextSize = 20f.sp
        list.add(data01)
        list.add(data02)
        val data: PaiPanSingleLineData = PaiPanSingleLineZangGanShenShaData(PaiPanLineInfoEnum.LINE_ZANG_GAN, PaiPanDataProvider.getZangGan(gender))
        data.valueTextSize = 11f.sp
        list.add(data)

        // 设置默认颜色
        list.forEachIndexed { index, data ->
            data.isInXiPan = true
            // Colours come from the build order (title 0, zhu xing 1, tian gan 2, di zhi 3, zang
            // gan 4), so they stay with each row after sorting.
            data.setColorByIndex(index)
        }

        // 应用设置
        PaiPanLayoutHelper.applySortSettings(list)
        // 重新排序
        PaiPanLayoutHelper.reorderAllLines(list)

        return list
    }

    /**
     * 刷新开关状态
     */
    private fun refreshSwitches() {
        var value = PanSettings.instance.getPanMianSortValue()
        val siZhuSortValue: Int = PanSettings.instance.getSiZhuSortValue()
        val liuNianSortValue: Int = PanSettings.instance.getLiuNianSortValue()

        // Each update call rebuilds the preview, so one sync rebuilds it three times.
        updatePanMianSortState(value)
        updateSiZhuSortState(siZhuSortValue)
        updateLiuNianSortState(liuNianSortValue)

        requireBinding().PanSettingSwitchSiZhuColor.isChecked = PanSettings.instance.getIsShowSiZhuColor()
        requireBinding().PanSettingSwitchZangGanColor.isChecked = PanSettings.instance.getIsShowZangGanColor()
        requireBinding().PanSettingSwitchDayunLiunianColor.isChecked = PanSettings.instance.getIsShowDayunLiunianColor()
        requireBinding().PanSettingSwitchYinGanItalic.isChecked = PanSettings.instance.getIsYinGanItalic()
        requireBinding().PanSettingSwitchGoXiPan.isChecked = PanSettings.instance.getIsGoXiPanDirectly()
        requireBinding().PanSettingSwitchWanZiNextDay.isChecked = PanSettings.instance.getIsWanZiNextDay()
        requireBinding().PanSettingSwitchClickDialog.isChecked = PanSettings.instance.getIsShowClickDialog()
        requireBinding().PanSettingSwitchLiunianPanGanzhiColor.isChecked = PanSettings.instance.getIsLiunianPanShowGanzhiColor()
        requireBinding().PanSettingSwitchDayunPanGanzhiColor.isChecked = PanSettings.instance.getIsDayunPanShowGanzhiColor()
        // Checking one radio button lets the group clear the other, so only the chosen one is set.
        if (PanSettings.instance.getIsAgeSuSui()) {
            requireBinding().PanSettingRbSuSui.isChecked = true
        } else {
            requireBinding().PanSettingRbXuSui.isChecked = true
        }
    }

    /**
     * 刷新排盘数据
     */
    private fun refreshLineData() {
        // The preview always uses the fixed gender argument 7, independent of any saved chart.
        val list = buildLineList(7)
        // Set the list before the timestamp, so the recomposition the timestamp triggers reads the
        // new list.
        lineData.setValue(list)
        refreshTime.setValue(System.currentTimeMillis())
    }

    override fun initView() {
        // Must run before the listeners below are attached, so the initial sync writes nothing
        // back to PanSettings and leaves settingsChanged false.
        refreshSwitches()

        // The preview is hosted in a plain View container, with the activity as context.
        val composeView = ComposeView(_mActivity)
        composeView.setContent { this.PaiPanPreview(Modifier.fillMaxWidth()) }
        requireBinding().PanSettingPaiPanContainer.addView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        requireBinding().PanSettingPanMianSiZhuLiuNian.setOnClickListener(this)
        requireBinding().PanSettingPanMianLiuNianSiZhu.setOnClickListener(this)
        requireBinding().PanSettingPanMianSiZhuLiuNianLabel.setOnClickListener(this)
        requireBinding().PanSettingPanMianLiuNianSiZhuLabel.setOnClickListener(this)
        requireBinding().PanSettingSiZhuHDMY.setOnClickListener(this)
        requireBinding().PanSettingSiZhuYMDH.setOnClickListener(this)
        requireBinding().PanSettingLiuNianMonthYearDayun.setOnClickListener(this)
        requireBinding().PanSettingLiuNianDayunYearMonth.setOnClickListener(this)
        requireBinding().PanSettingSwitchSiZhuColor.setOnCheckedChangeListener(this)
        requireBinding().PanSettingSwitchZangGanColor.setOnCheckedChangeListener(this)
        requireBinding().PanSettingSwitchDayunLiunianColor.setOnCheckedChangeListener(this)
        requireBinding().PanSettingSwitchYinGanItalic.setOnCheckedChangeListener(this)
        requireBinding().PanSettingSwitchGoXiPan.setOnCheckedChangeListener(this)
        requireBinding().PanSettingSwitchWanZiNextDay.setOnCheckedChangeListener(this)
        requireBinding().PanSettingSwitchClickDialog.setOnCheckedChangeListener(this)
        requireBinding().PanSettingSwitchLiunianPanGanzhiColor.setOnCheckedChangeListener(this)
        requireBinding().PanSettingSwitchDayunPanGanzhiColor.setOnCheckedChangeListener(this)

        // Any id other than the su sui button, including -1 when the group is cleared, stores
        // false.
        requireBinding().PanSettingRgAge.setOnCheckedChangeListener { group, checkedId ->
            val isAgeSuSui = checkedId == requireBinding().PanSettingRbSuSui.getId()
            PanSettings.instance.setIsAgeSuSui(isAgeSuSui)
            settingsChanged = true
        }

        // Marks settings as changed even when every value was already the default.
        requireBinding().PanSettingRlReset.setOnClicks {
            // 恢复默认设置
            PanSettings.instance.resetToDefaults()
            // This runs after the listeners are attached, so the radio group listener fires again
            // and stores the reset age mode.
            refreshSwitches()
            refreshLineData()
            settingsChanged = true

            ToastHelper.showToastRes(_mActivity, string.pan_setting_reset_success)
        }
    }

    override fun initData() {
        super.initData()
        // refreshSwitches in initView already built the list once. This builds it again.
        refreshLineData()
    }

    /**
     * Only switches that change how the preview looks trigger a rebuild. The others are just
     * saved.
     */
    override fun onSwitchCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        if (compoundButton === requireBinding().PanSettingSwitchSiZhuColor) {
            PanSettings.instance.setIsShowSiZhuColor(isChecked)
            refreshLineData()
        } else if (compoundButton === requireBinding().PanSettingSwitchZangGanColor) {
            PanSettings.instance.setIsShowZangGanColor(isChecked)
            refreshLineData()
        } else if (compoundButton === requireBinding().PanSettingSwitchDayunLiunianColor) {
            PanSettings.instance.setIsShowDayunLiunianColor(isChecked)
        } else if (compoundButton === requireBinding().PanSettingSwitchYinGanItalic) {
            PanSettings.instance.setIsYinGanItalic(isChecked)
            refreshLineData()
        } else if (compoundButton === requireBinding().PanSettingSwitchGoXiPan) {
            PanSettings.instance.setIsGoXiPanDirectly(isChecked)
        } else if (compoundButton === requireBinding().PanSettingSwitchWanZiNextDay) {
            PanSettings.instance.setIsWanZiNextDay(isChecked)
        } else if (compoundButton === requireBinding().PanSettingSwitchClickDialog) {
            PanSettings.instance.setIsShowClickDialog(isChecked)
        } else if (compoundButton === requireBinding().PanSettingSwitchLiunianPanGanzhiColor) {
            PanSettings.instance.setIsLiunianPanShowGanzhiColor(isChecked)
            refreshLineData()
        } else if (compoundButton === requireBinding().PanSettingSwitchDayunPanGanzhiColor) {
            PanSettings.instance.setIsDayunPanShowGanzhiColor(isChecked)
            refreshLineData()
        }
        // Set for every call, including a button that matches no branch.
        settingsChanged = true
    }

    override fun getViewBinding(): FragmentPanSettingCommonBinding {
        return FragmentPanSettingCommonBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        // A button and its label share one action, so tapping either selects the same order.
        if (v === requireBinding().PanSettingPanMianSiZhuLiuNian || v === requireBinding().PanSettingPanMianSiZhuLiuNianLabel) {
            val value = PanSettingPanMianSortEnum.SI_ZHU_LIU_NIAN.value
            PanSettings.instance.setPanMianSortValue(value)
            updatePanMianSortState(value)
        } else if (v === requireBinding().PanSettingPanMianLiuNianSiZhu || v === requireBinding().PanSettingPanMianLiuNianSiZhuLabel) {
            val value = PanSettingPanMianSortEnum.LIU_NIAN_SI_ZHU.value
            PanSettings.instance.setPanMianSortValue(value)
            updatePanMianSortState(value)
        } else if (v === requireBinding().PanSettingSiZhuHDMY) {
            val value = PanSettingSiZhuSortEnum.H_D_M_Y.value
            PanSettings.instance.setSiZhuSortValue(value)
            updateSiZhuSortState(value)
        } else if (v === requireBinding().PanSettingSiZhuYMDH) {
            val value = PanSettingSiZhuSortEnum.Y_M_D_H.value
            PanSettings.instance.setSiZhuSortValue(value)
            updateSiZhuSortState(value)
        } else if (v === requireBinding().PanSettingLiuNianMonthYearDayun) {
            val value = PanSettingLiuNianSortEnum.MONTH_YEAR_DAYUN.value
            PanSettings.instance.setLiuNianSortValue(value)
            updateLiuNianSortState(value)
        } else if (v === requireBinding().PanSettingLiuNianDayunYearMonth) {
            val value = PanSettingLiuNianSortEnum.DAYUN_YEAR_MONTH.value
            PanSettings.instance.setLiuNianSortValue(value)
            updateLiuNianSortState(value)
        }
        // Set even when the clicked view matches no branch.
        settingsChanged = true
    }
}
