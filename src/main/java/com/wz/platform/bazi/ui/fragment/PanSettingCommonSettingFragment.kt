/*
 * Lets the user choose three orderings (chart layout, four-pillar order and liu nian order) and a
 * set of display and behaviour switches, and writes each choice straight into the PanSettings
 * singleton. A ComposeView added to the layout's container shows a sample chart. Any change that
 * affects its look calls refreshLineData, which rebuilds the rows from PaiPanDataProvider, sorts
 * them with PaiPanLayoutHelper, and posts the list with a fresh timestamp so the preview
 * recomposes. initView loads the stored values into the controls before it attaches listeners, so
 * that first pass writes nothing back. settingsChanged is raised by every click, switch change,
 * age change and reset.
 */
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
import com.velviria.elrevan.professionalpanlib.view.other.PanCommonSwitchCompat
import com.wz.platform.bazi.R.array
import com.wz.platform.bazi.R.string
import com.wz.platform.bazi.bean.PaiPanSingleLineCommonData
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineGanZhiLineData
import com.wz.platform.bazi.bean.PaiPanSingleLineZangGanShenShaData
import com.wz.platform.bazi.databinding.FragmentPanSettingCommonBinding
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum
import com.wz.platform.bazi.ui.component.paipan.PaiPanLineList
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import app.pay.ToastHelper
import oms.mmc.compose.fast.ext.observeAsValue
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
    PanCommonSwitchCompat.OnSwitchChangeListener {

    // 标记当前页面是否修改过设置
    private var settingsChanged = false
    // 排盘数据
    private val lineData = MutableLiveData<List<PaiPanSingleLineData>?>()
    /**
     * Timestamp posted after each rebuild. The preview observes only this value and reads lineData
     * directly, so a new time is what makes it recompose.
     */
    private val refreshTime = MutableLiveData<Long?>()

    /**
     * Draws nothing until refreshLineData has posted a list. time is read only to subscribe; its
     * value is not used.
     */
    @Composable
    private fun PaiPanPreview(modifier: Modifier) {
        // 订阅刷新时间，数据刷新时触发重组
        val time = refreshTime.observeAsValue()
        // lineData is null before the first refreshLineData, so the composable returns early and
        // the container stays empty.
        val lineList = lineData.getValue() ?: return

        // The 2dp side padding comes before the 0.5dp border, so the rounded 8dp outline sits
        // inset from the container edges.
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
            PaiPanLineList(
                modifier = Modifier.fillMaxWidth(),
                lineDataList = lineList
            )
        }
    }

    /**
     * 更新流年排序状态
     */
    private fun updateLiuNianSortState(value: Int) {
        // The button for the current choice is disabled and the other is enabled, so only the
        // alternative can be clicked. Any value other than MONTH_YEAR_DAYUN is shown as the
        // DayunYearMonth choice.
        if (value == PanSettingLiuNianSortEnum.MONTH_YEAR_DAYUN.value) {
            viewBinding.PanSettingLiuNianMonthYearDayun.isEnabled = false
            viewBinding.PanSettingLiuNianDayunYearMonth.isEnabled = true
        } else {
            viewBinding.PanSettingLiuNianMonthYearDayun.isEnabled = true
            viewBinding.PanSettingLiuNianDayunYearMonth.isEnabled = false
        }
        // Each state update rebuilds the preview, so refreshSwitches triggers three rebuilds in a
        // row.
        refreshLineData()
    }

    /**
     * 更新盘面排序状态
     */
    private fun updatePanMianSortState(value: Int) {
        // Same rule as the other orderings: the stored choice's button and its label are disabled
        // and the other pair is enabled. For example, LIU_NIAN_SI_ZHU disables the LiuNianSiZhu
        // pair.
        if (value == PanSettingPanMianSortEnum.LIU_NIAN_SI_ZHU.value) {
            viewBinding.PanSettingPanMianSiZhuLiuNian.isEnabled = true
            viewBinding.PanSettingPanMianSiZhuLiuNianLabel.isEnabled = true
            viewBinding.PanSettingPanMianLiuNianSiZhu.isEnabled = false
            viewBinding.PanSettingPanMianLiuNianSiZhuLabel.isEnabled = false
        } else {
            viewBinding.PanSettingPanMianSiZhuLiuNian.isEnabled = false
            viewBinding.PanSettingPanMianSiZhuLiuNianLabel.isEnabled = false
            viewBinding.PanSettingPanMianLiuNianSiZhu.isEnabled = true
            viewBinding.PanSettingPanMianLiuNianSiZhuLabel.isEnabled = true
        }
        refreshLineData()
    }

    /**
     * 更新四柱排序状态
     */
    private fun updateSiZhuSortState(value: Int) {
        // Only H_D_M_Y disables the HDMY button; any other value disables YMDH.
        if (value == PanSettingSiZhuSortEnum.H_D_M_Y.value) {
            viewBinding.PanSettingSiZhuHDMY.isEnabled = false
            viewBinding.PanSettingSiZhuYMDH.isEnabled = true
        } else {
            viewBinding.PanSettingSiZhuHDMY.isEnabled = true
            viewBinding.PanSettingSiZhuYMDH.isEnabled = false
        }
        refreshLineData()
    }

    /**
     * 构建排盘数据
     */
    private fun buildLineList(gender: Int): List<PaiPanSingleLineData> {
        // Builds five rows in a fixed order: titles, zhu xing, stems, branches and hidden stems.
        // Each comes from PaiPanDataProvider for the given gender before PaiPanLayoutHelper orders
        // them.
        val list = ArrayList<PaiPanSingleLineData>()

        // 添加标题行
        val titles = SpanUtils.stringArrayRes(array.xipan_title_array).toList()
        list.add(PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_TITLE, titles))

        // 添加其他行
        list.add(PaiPanSingleLineCommonData(PaiPanLineInfoEnum.LINE_ZHU_XING, PaiPanDataProvider.instance.zhuXing(gender)))
        val data01 = PaiPanSingleLineGanZhiLineData(PaiPanLineInfoEnum.LINE_TIAN_GAN, PaiPanDataProvider.instance.tianGan(gender))
        val data02 = PaiPanSingleLineGanZhiLineData(PaiPanLineInfoEnum.LINE_DI_ZHI, PaiPanDataProvider.instance.diZhi(gender))
        // Stem and branch rows use 20sp values; the hidden-stem row below uses 11sp.
        data01.valueTextSize = 20f.sp
        data02.valueTextSize = 20f.sp
        list.add(data01)
        list.add(data02)
        val data: PaiPanSingleLineData = PaiPanSingleLineZangGanShenShaData(PaiPanLineInfoEnum.LINE_ZANG_GAN, PaiPanDataProvider.instance.zangGan(gender))
        data.valueTextSize = 11f.sp
        list.add(data)

        // 设置默认颜色
        list.forEachIndexed { index, data ->
            data.inXiPan = true
            // colorByIndex is set before applySortSettings and reorderAllLines run, so it reflects
            // the build order (title 0, zhu xing 1, stems 2, branches 3, hidden stems 4), not the
            // sorted order.
            data.colorByIndex = index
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
        var value = PanSettings.instance.panMianSortValue
        val siZhuSortValue: Int = PanSettings.instance.siZhuSortValue
        val liuNianSortValue: Int = PanSettings.instance.liuNianSortValue

        // Each update call disables the button for its stored ordering and rebuilds the preview.
        updatePanMianSortState(value)
        updateSiZhuSortState(siZhuSortValue)
        updateLiuNianSortState(liuNianSortValue)

        // Switch states mirror the stored flags. When this runs from reset, the listeners are
        // already attached, so any switch whose state changes also goes through onSwitchChanged,
        // which stores the value just read.
        viewBinding.PanSettingSwitchSiZhuColor.isChecked = PanSettings.instance.isShowSiZhuColor
        viewBinding.PanSettingSwitchZangGanColor.isChecked = PanSettings.instance.isShowZangGanColor
        viewBinding.PanSettingSwitchDayunLiunianColor.isChecked = PanSettings.instance.isShowDayunLiunianColor
        viewBinding.PanSettingSwitchYinGanItalic.isChecked = PanSettings.instance.isYinGanItalic
        viewBinding.PanSettingSwitchGoXiPan.isChecked = PanSettings.instance.isGoXiPanDirectly
        viewBinding.PanSettingSwitchWanZiNextDay.isChecked = PanSettings.instance.isWanZiNextDay
        viewBinding.PanSettingSwitchClickDialog.isChecked = PanSettings.instance.isShowClickDialog
        viewBinding.PanSettingSwitchLiunianPanGanzhiColor.isChecked = PanSettings.instance.isLiunianPanShowGanzhiColor
        viewBinding.PanSettingSwitchDayunPanGanzhiColor.isChecked = PanSettings.instance.isDayunPanShowGanzhiColor
        // Checking one radio button makes the RadioGroup clear the other; when the flag is false,
        // the XuSui button is checked.
        if (PanSettings.instance.isAgeSuSui) {
            viewBinding.PanSettingRbSuSui.isChecked = true
        } else {
            viewBinding.PanSettingRbXuSui.isChecked = true
        }
    }

    /**
     * 刷新排盘数据
     */
    private fun refreshLineData() {
        // Rebuilds the whole row list, passing the fixed gender argument 7 to PaiPanDataProvider
        // unchanged.
        val list = buildLineList(7)
        // lineData is set before refreshTime because the recomposition triggered by the timestamp
        // reads lineData. Both setValue calls must run on the main thread.
        lineData.setValue(list)
        refreshTime.setValue(System.currentTimeMillis())
    }

    /**
     * refreshSwitches runs before listeners are attached, so setting isChecked here cannot reach
     * onSwitchChanged or set settingsChanged.
     */
    override fun initView() {
        refreshSwitches()

        // Hosts the Compose preview inside the view-based layout at full width, wrapping its
        // height.
        val composeView = ComposeView(_mActivity)
        composeView.setContent { this.PaiPanPreview(Modifier.fillMaxWidth()) }
        viewBinding.PanSettingPaiPanContainer.addView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // The pan mian buttons and their labels share onClick, so tapping a label selects the same
        // as its button.
        viewBinding.PanSettingPanMianSiZhuLiuNian.setOnClickListener(this)
        viewBinding.PanSettingPanMianLiuNianSiZhu.setOnClickListener(this)
        viewBinding.PanSettingPanMianSiZhuLiuNianLabel.setOnClickListener(this)
        viewBinding.PanSettingPanMianLiuNianSiZhuLabel.setOnClickListener(this)
        viewBinding.PanSettingSiZhuHDMY.setOnClickListener(this)
        viewBinding.PanSettingSiZhuYMDH.setOnClickListener(this)
        viewBinding.PanSettingLiuNianMonthYearDayun.setOnClickListener(this)
        viewBinding.PanSettingLiuNianDayunYearMonth.setOnClickListener(this)
        // Every switch routes to onSwitchChanged, which tells them apart by reference.
        viewBinding.PanSettingSwitchSiZhuColor.setOnCheckedChangeListener(this)
        viewBinding.PanSettingSwitchZangGanColor.setOnCheckedChangeListener(this)
        viewBinding.PanSettingSwitchDayunLiunianColor.setOnCheckedChangeListener(this)
        viewBinding.PanSettingSwitchYinGanItalic.setOnCheckedChangeListener(this)
        viewBinding.PanSettingSwitchGoXiPan.setOnCheckedChangeListener(this)
        viewBinding.PanSettingSwitchWanZiNextDay.setOnCheckedChangeListener(this)
        viewBinding.PanSettingSwitchClickDialog.setOnCheckedChangeListener(this)
        viewBinding.PanSettingSwitchLiunianPanGanzhiColor.setOnCheckedChangeListener(this)
        viewBinding.PanSettingSwitchDayunPanGanzhiColor.setOnCheckedChangeListener(this)

        viewBinding.PanSettingRgAge.setOnCheckedChangeListener { group, checkedId ->
            val isAgeSuSui = checkedId == viewBinding.PanSettingRbSuSui.getId()
            PanSettings.instance.isAgeSuSui = isAgeSuSui
            settingsChanged = true
        }

        viewBinding.PanSettingRlReset.setOnClickLambda {
            // 恢复默认设置
            PanSettings.instance.resetToDefaults()
            refreshSwitches()
            refreshLineData()
            settingsChanged = true

            ToastHelper.showToastRes(_mActivity, string.pan_setting_reset_success)
        }
    }

    override fun initData() {
        // Posts a preview list after the base class work. refreshSwitches in initView also does
        // this through the update methods.
        super.initData()
        refreshLineData()
    }

    /**
     * Switches are matched by identity. The sizhu colour, zang gan colour, yin gan italic and the
     * two pan ganzhi colour switches rebuild the preview; the other four are only saved.
     * settingsChanged is set even when the button matches none of them.
     */
    override fun onSwitchChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        if (compoundButton === viewBinding.PanSettingSwitchSiZhuColor) {
            PanSettings.instance.isShowSiZhuColor = isChecked
            refreshLineData()
        } else if (compoundButton === viewBinding.PanSettingSwitchZangGanColor) {
            PanSettings.instance.isShowZangGanColor = isChecked
            refreshLineData()
        } else if (compoundButton === viewBinding.PanSettingSwitchDayunLiunianColor) {
            PanSettings.instance.isShowDayunLiunianColor = isChecked
        } else if (compoundButton === viewBinding.PanSettingSwitchYinGanItalic) {
            PanSettings.instance.isYinGanItalic = isChecked
            refreshLineData()
        } else if (compoundButton === viewBinding.PanSettingSwitchGoXiPan) {
            PanSettings.instance.isGoXiPanDirectly = isChecked
        } else if (compoundButton === viewBinding.PanSettingSwitchWanZiNextDay) {
            PanSettings.instance.isWanZiNextDay = isChecked
        } else if (compoundButton === viewBinding.PanSettingSwitchClickDialog) {
            PanSettings.instance.isShowClickDialog = isChecked
        } else if (compoundButton === viewBinding.PanSettingSwitchLiunianPanGanzhiColor) {
            PanSettings.instance.isLiunianPanShowGanzhiColor = isChecked
            refreshLineData()
        } else if (compoundButton === viewBinding.PanSettingSwitchDayunPanGanzhiColor) {
            PanSettings.instance.isDayunPanShowGanzhiColor = isChecked
            refreshLineData()
        }
        settingsChanged = true
    }

    /**
     * Inflates the layout with the fragment's layoutInflater and no parent container.
     */
    override fun createViewBinding(): FragmentPanSettingCommonBinding {
        return FragmentPanSettingCommonBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        // Each branch stores the new ordering before calling its update method, so the preview
        // rebuilt there is made after PanSettings already holds the value.
        if (v === viewBinding.PanSettingPanMianSiZhuLiuNian || v === viewBinding.PanSettingPanMianSiZhuLiuNianLabel) {
            val value = PanSettingPanMianSortEnum.SI_ZHU_LIU_NIAN.value
            PanSettings.instance.panMianSortValue = value
            updatePanMianSortState(value)
        } else if (v === viewBinding.PanSettingPanMianLiuNianSiZhu || v === viewBinding.PanSettingPanMianLiuNianSiZhuLabel) {
            val value = PanSettingPanMianSortEnum.LIU_NIAN_SI_ZHU.value
            PanSettings.instance.panMianSortValue = value
            updatePanMianSortState(value)
        } else if (v === viewBinding.PanSettingSiZhuHDMY) {
            val value = PanSettingSiZhuSortEnum.H_D_M_Y.value
            PanSettings.instance.siZhuSortValue = value
            updateSiZhuSortState(value)
        } else if (v === viewBinding.PanSettingSiZhuYMDH) {
            val value = PanSettingSiZhuSortEnum.Y_M_D_H.value
            PanSettings.instance.siZhuSortValue = value
            updateSiZhuSortState(value)
        } else if (v === viewBinding.PanSettingLiuNianMonthYearDayun) {
            val value = PanSettingLiuNianSortEnum.MONTH_YEAR_DAYUN.value
            PanSettings.instance.liuNianSortValue = value
            updateLiuNianSortState(value)
        } else if (v === viewBinding.PanSettingLiuNianDayunYearMonth) {
            val value = PanSettingLiuNianSortEnum.DAYUN_YEAR_MONTH.value
            PanSettings.instance.liuNianSortValue = value
            updateLiuNianSortState(value)
        }
        // Set for any click, including one on a view that matches no branch.
        settingsChanged = true
    }
}
