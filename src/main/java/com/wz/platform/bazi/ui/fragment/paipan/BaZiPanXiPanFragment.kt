/*
 * Renders the xi pan chart for the current contact archive as one scrolling Compose list and keeps
 * it in step with the user's picks. refreshData asks the view model for the chart with the chosen
 * birth time and stores the result in xiPanData. updateLineData then rebuilds the line list from
 * the view model and stamps refreshTime so the list recomposes. The selectors form a chain from
 * daYun through liuNian, liuYue, liuRi and liuShi: a pick clears the levels below it and, when the
 * pick really changed, asks the view model to load the next level's list. Subclasses add rows
 * after the built-in ones through addExtraItems.
 */
package com.wz.platform.bazi.ui.fragment.paipan

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import contact.archive.ui.ContactArchiveCard
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.bean.PaiPanDataCommonUserInfoBean
import com.wz.platform.bazi.bean.PaiPanDataDaYunXiaoYunBean
import com.wz.platform.bazi.bean.PaiPanDataLiuYueOrDayItemBean
import com.wz.platform.bazi.bean.PaiPanDataXiPanBean
import com.wz.platform.bazi.bean.PaiPanSingleLineData
import com.wz.platform.bazi.enum_.PaiPanLineInfoEnum
import com.wz.platform.bazi.ui.component.paipan.DaYunXiaoYunSelector
import com.wz.platform.bazi.ui.component.paipan.HourJudgeBar
import com.wz.platform.bazi.ui.component.paipan.LiuRiSelector
import com.wz.platform.bazi.ui.component.paipan.LiuShiSelector
import com.wz.platform.bazi.ui.component.paipan.LiuYueSelector
import com.wz.platform.bazi.ui.component.paipan.PaiPanActivityRow
import com.wz.platform.bazi.ui.component.paipan.PaiPanLineList
import com.wz.platform.bazi.ui.component.paipan.PaiPanRelationTips
import com.wz.platform.bazi.ui.component.paipan.XiPanPanInfoPanel
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.bazi.viewmodel.BaZiPanBaseViewModel
import com.wz.platform.bazi.viewmodel.BaZiPanXiPanViewModel
import app.pay.api.JsonUtil
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue

/**
 * 喜盘排盘 Fragment
 */
open class BaZiPanXiPanFragment : BaZiPanBaseWithAnalysisFragment() {

    /**
     * Returns the fragment-scoped view model. The delegate below creates it on first access, so
     * declaring it after this function works.
     */
    private fun requireViewModel(): BaZiPanXiPanViewModel = viewModelLazy

    private val viewModelLazy by viewModels<BaZiPanXiPanViewModel>()

    // 喜盘数据
    private val xiPanData = MutableLiveData<PaiPanDataXiPanBean>()

    // 排盘显示的信息集合 - LiveData
    private val lineData = MutableLiveData<List<PaiPanSingleLineData>>()

    // 用于触发UI刷新
    private var refreshTime: MutableLiveData<Long> = MutableLiveData()

    // 档案的出生时间，与 archive 同步
    private var birthday = 0L

    // 时辰选择栏中选中的时间，用于起盘
    private var selectedBirthday = 0L

    // 防止重复加载
    private var loading = false

    /**
     * Fills the screen with the chart list, which drawLineList builds.
     */
    @Composable
    override fun Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            drawLineList(
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    /**
     * 绘制排盘列表内容
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun drawLineList(modifier: Modifier) {
        // 必须订阅 refreshTime，以确保在 updateLineData() 更新排盘列表后能够刷新界面
        val refresh = refreshTime.observeAsValue()

        // lineData is read with .value and not observed, so a new list shows only because
        // refreshTime changes in the same updateLineData call. Until both the first list and the
        // first xiPanData exist, nothing is drawn.
        val lines = lineData.value ?: return
        val info = xiPanData.observeAsValue() ?: return
        // The five selections are observed, so any change from the selector handlers recomposes
        // the list and passes the new values down to the selectors and the relation tips.
        val daYun = requireViewModel().daYunLiveData.observeAsValue()
        val liuNian = requireViewModel().liuNianLiveData.observeAsValue()
        val liuYue = requireViewModel().liuYueLiveData.observeAsValue()
        val liuRi = requireViewModel().liuRiLiveData.observeAsValue()
        val liuShi = requireViewModel().liuShiLiveData.observeAsValue()
        // The archive is read without observing it. A celebrity archive turns off the hour bar,
        // the info panel and all selectors.
        val archive = getArchiveLiveData().value
        val archiveIsNotMine = archive != null && archive.isCelebrityPersonArchive()

        LazyColumn(
            modifier = modifier
        ) {
            // 渲染头部信息栏
            item {
                drawUserInfo(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    bean = info.info
                )
            }

            // 非名人档案时显示头部时辰选择
            if (!archiveIsNotMine) {
                // The hour bar stays pinned at the top while the rest scrolls, and the fixed key
                // keeps its identity across recompositions.
                stickyHeader(key = "HourJudge") {
                    renderHeader()
                }
            }

            // 添加所有项目
            addAllItems(
                lines,
                info,
                archiveIsNotMine,
                daYun,
                liuNian,
                liuYue,
                liuRi,
                liuShi
            )
        }
    }

    /**
     * Runs the base setup first, then seeds both times from the archive and loads. With no archive
     * both times become 0, and refreshData returns without loading.
     */
    override fun initBirthdayAndLoad() {
        super.initBirthdayAndLoad()

        val archive = getArchiveLiveData().value
        birthday = archive?.birthday ?: 0L
        selectedBirthday = birthday

        refreshData()
    }

    /**
     * Special mode is stored as the int 2. Any other value, including null, counts as normal mode.
     */
    fun isSpecialMode(): Boolean {
        return requireViewModel().specialModeLiveData.value == 2
    }

    /**
     * A new archive resets the chosen hour to its birthday, which drops any hour picked in the
     * bar. No load is started here.
     */
    override fun setArchive(newArchive: ContactArchive) {
        super.setArchive(newArchive)
        birthday = newArchive.birthday
        selectedBirthday = newArchive.birthday
    }

    override fun getBaseViewModel(): BaZiPanBaseViewModel {
        return requireViewModel()
    }

    override fun refreshData() {
        // Later calls are dropped while a load is in flight. The flag is cleared in onXiPanLoaded,
        // after the loaded data has been applied, or when the request fails.
        if (loading) return

        // Without an archive it returns before setting the flag, so no spinner is shown and a
        // later call can still load.
        val archive = getArchiveLiveData().value ?: return
        loading = true

        showLoading()

        // A null result counts as a failure: the spinner is hidden and the flag is cleared, and
        // the chart already shown stays in place.
        requireViewModel().loadXiPan(archive, selectedBirthday) {
            if (it != null) {
                onXiPanLoaded(archive, it)
            } else {
                hideLoading()
                loading = false
            }
        }
    }

    /**
     * For a normal archive, resetSelection runs before the new data is published and before the
     * first updateLineData. The line list is built at once, and again when loadPanData calls back.
     * Celebrity archives skip both the reset and the pan data load.
     */
    private fun onXiPanLoaded(currentArchive: ContactArchive, it: PaiPanDataXiPanBean) {
        if (!currentArchive.isCelebrityPersonArchive()) {
            requireViewModel().resetSelection()
        }

        xiPanData.value = it
        updateLineData()

        if (!currentArchive.isCelebrityPersonArchive()) {
            requireViewModel().loadPanData(getArchiveLiveData().value) { updateLineData() }
        }

        hideLoading()
        loading = false
    }

    /**
     * The line list depends on the current special mode, and a missing mode is treated as 0.
     */
    private fun updateLineData() {
        val specialMode = requireViewModel().specialModeLiveData.value ?: 0
        lineData.value = requireViewModel().getSingleLineList(specialMode)
        // 通知界面刷新
        refreshTime.value = System.currentTimeMillis()
    }

    /**
     * 供子类追加列表项
     */
    protected open fun LazyListScope.addExtraItems() {
        // 由子类重写实现
    }

    /**
     * 添加行相关的所有项目（分别渲染各部分）
     */
    protected fun LazyListScope.addLineItems(
        dataList: List<PaiPanSingleLineData>,
        xiPanData: PaiPanDataXiPanBean,
        isCelebrity: Boolean,
        daYun: PaiPanDataDaYunXiaoYunBean?,
        liuNian: PaiPanDataDaYunXiaoYunBean?,
        liuYue: PaiPanDataLiuYueOrDayItemBean?,
        liuRi: PaiPanDataLiuYueOrDayItemBean?,
        liuShi: PaiPanDataLiuYueOrDayItemBean?,
    ) {
        // 排盘信息行
        item {
            renderLines(dataList)
        }

        item {
            renderInfo()
        }

        // A celebrity archive gets only the lines, the activity row, the relation tips and the
        // bottom spacer.
        if (!isCelebrity) {
            // The info panel is added only when the view model reports isQiYunJiaoYunShown.
            if (requireViewModel().isQiYunJiaoYunShown()) {
                item {
                    renderPanActions(
                        data = xiPanData
                    )
                }
            }

            // 大运流年选择
            item {
                // The selector items are always added for a normal archive. Each list selector
                // draws nothing while its list LiveData is null, for example right after a higher
                // level was cleared.
                renderDaYunSelector(
                    data = xiPanData,
                    currentDaYun = daYun,
                    currentLiuNian = liuNian
                )
            }

            // 流月切换
            item {
                renderLiuYueList(currentMonth = liuYue)
            }

            // 流日切换
            item {
                renderMonthList(currentDay = liuRi)
            }

            // 流时切换
            item {
                renderDayPillarList(currentHour = liuShi)
            }
        }

        // 干支关系提示，点击进入干支关系页面
        item {
            renderActionRow(
                data = xiPanData,
                daYun = daYun,
                liuNian = liuNian,
                liuYue = liuYue,
                liuRi = liuRi,
                liuShi = liuShi
            )
        }

        // 底部留白
        item {
            // Rows from addExtraItems are added after this spacer, because addAllItems calls
            // addLineItems first.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    /**
     * 组装所有项目
     */
    protected open fun LazyListScope.addAllItems(
        dataList: List<PaiPanSingleLineData>,
        xiPanData: PaiPanDataXiPanBean,
        isCelebrity: Boolean,
        daYun: PaiPanDataDaYunXiaoYunBean?,
        liuNian: PaiPanDataDaYunXiaoYunBean?,
        liuYue: PaiPanDataLiuYueOrDayItemBean?,
        liuRi: PaiPanDataLiuYueOrDayItemBean?,
        liuShi: PaiPanDataLiuYueOrDayItemBean?
    ) {
        // 添加行相关项目
        addLineItems(
            dataList,
            xiPanData,
            isCelebrity,
            daYun,
            liuNian,
            liuYue,
            liuRi,
            liuShi
        )

        // 添加额外项目（由子类实现）
        addExtraItems()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Action Handlers
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 设置特殊状态
     */
    fun setSpecialMode(status: Boolean) {
        // 2 marks special mode and 0 marks normal mode, the same values that isSpecialMode reads.
        // The lines are rebuilt at once without reloading the chart.
        requireViewModel().specialModeLiveData.value = if (status) 2 else 0

        updateLineData()
    }

    /**
     * Picking a daYun drops liuNian and every level below it, including the liuYue list, and loads
     * nothing. The liuYue list comes back only after a liuNian is picked through selectDaYunYear.
     */
    private fun selectDaYun(target: PaiPanDataDaYunXiaoYunBean) {
        requireViewModel().daYunLiveData.value = target

        requireViewModel().liuNianLiveData.value = null

        // 清空流月、流日、流时
        requireViewModel().clearValues(
            requireViewModel().liuYueLiveData,
            requireViewModel().liuRiLiveData,
            requireViewModel().liuShiLiveData,
            requireViewModel().liuYueListLiveData,
            requireViewModel().liuRiListLiveData,
            requireViewModel().liuShiListLiveData
        )

        updateLineData()
    }

    /**
     * Picking a liuYue item always clears the liuRi and liuShi picks and the liuShi list. The
     * liuRi list is kept unless the index check below decides otherwise.
     */
    private fun selectYear(target: PaiPanDataLiuYueOrDayItemBean) {

        // 清空流日、流时
        requireViewModel().clearValues(
            requireViewModel().liuRiLiveData,
            requireViewModel().liuShiLiveData,
            requireViewModel().liuShiListLiveData
        )

        val oldYear = requireViewModel().liuYueLiveData.value

        requireViewModel().liuYueLiveData.value = target

        // The liuRi list is cleared and reloaded only when nothing was selected before or the
        // index changed. Picking the same index again skips the load and keeps its list.
        if (oldYear == null || oldYear.index != target.index) {
            // Example: moving from index 3 to 5 nulls the list here, so renderMonthList draws
            // nothing until loadLiuRi fills it again. Moving from 3 to 3 keeps the old list and
            // skips the load.
            requireViewModel().liuRiListLiveData.value = null
            requireViewModel().loadLiuRi(getArchiveLiveData().value)
        }

        updateLineData()
    }

    /**
     * Picking a liuRi item always clears the liuShi pick. The liuShi list is kept unless the index
     * check below decides otherwise.
     */
    private fun selectMonth(target: PaiPanDataLiuYueOrDayItemBean) {

        // 清空流时
        requireViewModel().clearValues(
            requireViewModel().liuShiLiveData
        )

        val oldMonth = requireViewModel().liuRiLiveData.value

        requireViewModel().liuRiLiveData.value = target

        // Same rule one level down. The liuShi list is cleared and reloaded only when the liuRi
        // index changes or nothing was selected.
        if (oldMonth == null || oldMonth.index != target.index) {
            requireViewModel().liuShiListLiveData.value = null
            requireViewModel().loadLiuShi(getArchiveLiveData().value)
        }

        updateLineData()
    }

    /**
     * liuShi is the lowest level, so there is no list to clear or load. Only the pick and the
     * lines change.
     */
    private fun selectDayPillar(target: PaiPanDataLiuYueOrDayItemBean) {
        requireViewModel().liuShiLiveData.value = target
        updateLineData()
    }

    /**
     * Unlike selectDaYun, this keeps the current daYun, and it keeps the liuYue list until the
     * year check below. The liuYue, liuRi and liuShi picks and the liuRi and liuShi lists are
     * always cleared.
     */
    private fun selectDaYunYear(target: PaiPanDataDaYunXiaoYunBean) {

        // 清空流月、流日、流时
        requireViewModel().clearValues(
            requireViewModel().liuYueLiveData,
            requireViewModel().liuRiLiveData,
            requireViewModel().liuShiLiveData,
            requireViewModel().liuRiListLiveData,
            requireViewModel().liuShiListLiveData
        )

        val oldDaYunYear = requireViewModel().liuNianLiveData.value

        requireViewModel().liuNianLiveData.value = target
        // liuNian entries are compared by year, not by index. The liuYue list is cleared and
        // reloaded only for a different year or a first selection.
        if (oldDaYunYear == null || oldDaYunYear.year != target.year) {
            requireViewModel().liuYueListLiveData.value = null
            requireViewModel().loadLiuYue(getArchiveLiveData().value)
        }

        updateLineData()
    }

    /**
     * Calls refreshData directly, so the same in-flight guard applies.
     */
    private fun reloadData() {
        refreshData()
    }

    /**
     * Returns early if no chart data is loaded yet. The current daYun and liuNian parameters are
     * serialized to JSON and passed with the archive and the source, which defaults to "ganzhi",
     * to the relation page.
     */
    private fun goGanZhiRelationPage(source: String = "ganzhi") {
        val archive = getArchiveLiveData().value
        xiPanData.value ?: return

        val liuNianParam = JsonUtil.toJson(requireViewModel().liuNianParams())
        val daYunParam = JsonUtil.toJson(requireViewModel().daYunParams())

        BaZiIntentHelper.goGanZhiRelation(
            _mActivity,
            archive,
            daYunParam!!,
            liuNianParam!!,
            source
        )
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Render Composables
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Composable
    private fun renderHeader() {
        val archive = getArchiveLiveData().value
        // needJudge is true only for an example archive, and false when no archive is set.
        val needJudge = archive?.isExample() ?: false

        HourJudgeBar(
            Modifier.fillMaxWidth(),
            needJudge,
            birthday,
            {
                // The chosen time becomes selectedBirthday and the chart reloads with it, while
                // birthday, which the bar is given, keeps the archive's value. If a load is in
                // flight, refreshData drops the call, and the stored time is used by the next
                // load.
                selectedBirthday = it
                reloadData()
            }
        )
    }

    @Composable
    private fun renderLines(dataList: List<PaiPanSingleLineData>) {
        PaiPanLineList(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            dataList
        )
    }

    @Composable
    private fun renderInfo() {
        // The row is given the host activity.
        PaiPanActivityRow(
            Modifier
                .fillMaxWidth()
                .padding(top = 5.dp),
            _mActivity
        )
    }

    @Composable
    private fun renderPanActions(data: PaiPanDataXiPanBean) {
        PaiPanInfoPanelCall(data)
    }

    @Composable
    private fun PaiPanInfoPanelCall(data: PaiPanDataXiPanBean) {
        // The panel's callback goes to refreshWithArchive, which re-fetches archive data and
        // rebuilds the lines without a full chart reload.
        XiPanPanInfoPanel(
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            data,
            requireViewModel().panType(),
            { refreshWithArchive() }
        )
    }

    @Composable
    private fun renderDaYunSelector(
        data: PaiPanDataXiPanBean,
        currentDaYun: PaiPanDataDaYunXiaoYunBean?,
        currentLiuNian: PaiPanDataDaYunXiaoYunBean?
    ) {
        // The first two callbacks go through the clearing handlers selectDaYun and
        // selectDaYunYear.
        DaYunXiaoYunSelector(
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            data.pan,
            currentDaYun,
            currentLiuNian,
            { selectDaYun(it) },
            { selectDaYunYear(it) },
            {
                // This third callback only swaps daYun and rebuilds the lines. Unlike selectDaYun,
                // it clears no lower level and loads nothing.
                requireViewModel().daYunLiveData.value = it
                updateLineData()
            }
        )
    }

    @Composable
    private fun renderLiuYueList(currentMonth: PaiPanDataLiuYueOrDayItemBean?) {
        // Observes the liuYue list and draws nothing while it is null. Taps go to selectYear, and
        // currentMonth is the liuYue pick.
        val data = requireViewModel().liuYueListLiveData.observeAsValue() ?: return
        LiuYueSelector(
            Modifier
                .fillMaxWidth()
                .padding(top = 3.dp),
            data,
            currentMonth,
            { selectYear(it) }
        )
    }

    @Composable
    private fun renderMonthList(currentDay: PaiPanDataLiuYueOrDayItemBean?) {
        // Observes the liuRi list and draws nothing while it is null. Taps go to selectMonth, and
        // currentDay is the liuRi pick.
        val data = requireViewModel().liuRiListLiveData.observeAsValue() ?: return
        LiuRiSelector(
            Modifier
                .fillMaxWidth()
                .padding(top = 3.dp),
            data,
            currentDay,
            { selectMonth(it) }
        )
    }

    @Composable
    private fun renderDayPillarList(currentHour: PaiPanDataLiuYueOrDayItemBean?) {
        // Observes the liuShi list and draws nothing while it is null. Taps go to selectDayPillar,
        // and currentHour is the liuShi pick.
        val data = requireViewModel().liuShiListLiveData.observeAsValue() ?: return
        LiuShiSelector(
            Modifier
                .fillMaxWidth()
                .padding(top = 3.dp),
            data,
            currentHour,
            { selectDayPillar(it) }
        )
    }

    @Composable
    private fun renderActionRow(
        data: PaiPanDataXiPanBean,
        daYun: PaiPanDataDaYunXiaoYunBean?,
        liuNian: PaiPanDataDaYunXiaoYunBean?,
        liuYue: PaiPanDataLiuYueOrDayItemBean?,
        liuRi: PaiPanDataLiuYueOrDayItemBean?,
        liuShi: PaiPanDataLiuYueOrDayItemBean?
    ) {
        // Two visibility flags from the view model decide which tip lines the relation row shows.
        val showTiaoHou = requireViewModel().isItemShown(PaiPanLineInfoEnum.LINE_TIPS_TIAN_GAN.flag)
        val showTiaoHouXinXiPan = requireViewModel().isItemShown(PaiPanLineInfoEnum.LINE_TIPS_DI_ZHI.flag)

        // Both the row click and the component callback open the relation page with the default
        // source.
        PaiPanRelationTips(
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 15.dp, end = 10.dp)
                .click { goGanZhiRelationPage() },
            showTiaoHou,
            showTiaoHouXinXiPan,
            data.pan,
            daYun,
            liuNian,
            liuYue,
            liuRi,
            liuShi,
            { goGanZhiRelationPage() }
        )
    }

    @Composable
    private fun drawUserInfo(modifier: Modifier, bean: PaiPanDataCommonUserInfoBean) {
        // The card observes the archive itself and draws nothing without one. Tapping change goes
        // to goSelectArchive.
        val archive = getArchiveLiveData().observeAsValue() ?: return

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            ContactArchiveCard(
                modifier = Modifier
                    .fillMaxWidth(),
                archive = archive,
                onChangeArchive = { goSelectArchive() }
            )
        }
    }

    /**
     * Passes the current archive to the view model and rebuilds the lines once it calls back.
     */
    private fun refreshWithArchive() {
        requireViewModel().refreshArchiveData(
            getArchiveLiveData().value
        ) { updateLineData() }
    }
}
