/*
 * Shows an analysis screen built in Compose as two levels of pagers: a top tab row switches
 * groups, each group page has its own row of sub-tabs, and each sub-page picks one content card by
 * its tag from an ArchiveAnalysisTotalBean. Content observes analysisTotal, dataReady and
 * errorMessage from BaZiMingShuViewModel and shows either an error text or the pager tree. Loads
 * start from onLazyInitView, setArchive, refreshData and onPaymentUpdated. reloadData wraps a
 * request with the loading indicator, and its callback applies the tab named in the mingShuTab
 * argument once. A readiness flag, true when data is ready or the archive is an example, reaches a
 * flag parameter of every card.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R as BaseR
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.ArchiveAnalysisTotalBean
import com.wz.platform.bazi.ui.component.mingshu.DiagnosisList
import com.wz.platform.bazi.ui.component.mingshu.MingGeQinPiContent
import com.wz.platform.bazi.ui.component.mingshu.MingGongContent
import com.wz.platform.bazi.ui.component.mingshu.ShiShenPanel
import com.wz.platform.bazi.ui.component.mingshu.ShiYeQinPiContent
import com.wz.platform.bazi.ui.component.mingshu.TraitsPanel
import com.wz.platform.bazi.ui.component.mingshu.YinYuanQinPiCard
import com.wz.platform.bazi.ui.component.mingshu.jianKangQinPiCard
import com.wz.platform.bazi.ui.component.mingshu.liuNianCard
import com.wz.platform.bazi.ui.component.mingshu.renderDaYunOverview
import com.wz.platform.bazi.ui.component.mingshu.wealthCard
import com.wz.platform.bazi.ui.fragment.paipan.BaZiPanBaseNeedPayFragment
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.bazi.viewmodel.BaZiMingShuViewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import app.resource.HtmlUtils

/**
 * 八字命书 Compose 页面，按 tab 呈现命书内容。
 */
class BaZiMingShuFragment : BaZiPanBaseNeedPayFragment() {

    /**
     * Fragment-scoped view model that holds the analysis, readiness flags, error text, tab lists
     * and the selected menu and sub-tab read by the composables below.
     */
    private val viewModel: BaZiMingShuViewModel by viewModels()

    // 参数中指定的 tab，数据加载完成后再切换过去
    private var pendingTab: String = ""

    @Composable
    override fun Content() {
        // Each observed value is nullable until the view model emits, so the flags below default
        // to false.
        val readyFlag = viewModel.dataReady.observeAsValue()
        val analysis = viewModel.analysisTotal.observeAsValue()
        val errorTip = viewModel.errorMessage.observeAsValue()
        val ready = readyFlag ?: false
        // Example: while dataReady has not yet emitted, ready is false, but an example archive
        // still makes isReady true in the call below.
        val isExample = archiveLiveData.value?.isExample() ?: false

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(BaseR.color.base_color_f5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null analysis means there is nothing to show yet. Only an error text can appear,
            // and only when HtmlUtils.isNotNull accepts errorTip; otherwise the column stays
            // empty.
            when (val data = analysis) {
                null -> {
                    if (HtmlUtils.isNotNull(errorTip)) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = errorTip ?: "数据异常，请重试",
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(BaseR.color.base_color_333),
                                fontSize = 15.sp
                            )
                        }
                    }
                }
                else -> mingShuContent(
                    modifier = Modifier.fillMaxSize(),
                    bean = data,
                    isReady = ready || isExample
                )
            }
        }
    }

    /**
     * pendingTab is stored before any load starts, so the reloadData callback can find it. The
     * view model's loadAnalysis is also asked for the current archive before reloadData issues its
     * own request.
     */
    override fun onLazyInitView() {
        super.onLazyInitView()
        pendingTab = arguments?.getString("mingShuTab").orEmpty()
        viewModel.loadAnalysis(archiveLiveData.value)
        reloadData()
    }

    /**
     * reloadData runs after super.setArchive and reads the archive from archiveLiveData, not from
     * newArchive.
     */
    override fun setArchive(newArchive: ContactArchive) {
        super.setArchive(newArchive)
        reloadData()
    }

    override fun refreshData() {
        super.refreshData()
        reloadData()
    }

    /**
     * Only loadAnalysis runs here, so no loading indicator is shown and pendingTab is not
     * consulted.
     */
    override fun onPaymentUpdated() {
        super.onPaymentUpdated()
        viewModel.loadAnalysis(archiveLiveData.value)
    }

    /**
     * Top-level pager. Its tabs come from getTabItems as (tag, title) pairs and its start page
     * from getMenuGroupType. Each top page is a mingShuTypePager for that tag.
     */
    @Composable
    private fun mingShuContent(
        modifier: Modifier,
        bean: ArchiveAnalysisTotalBean,
        isReady: Boolean
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Called on each recomposition of this column; the list is not remembered here.
            val typeList = viewModel.getTabItems()
            val menuType = viewModel.menuType.observeAsValue()
            val selectedSubTab = viewModel.selectedSubTab.observeAsValue()

            // The pager is rebuilt when the selected menu or sub-tab changes, so it opens on that tab.
            key(menuType, selectedSubTab) {
                mingShuPagerView(
                    modifier = Modifier.fillMaxSize(),
                    height = 50.dp,
                    tabList = typeList,
                    initialPage = viewModel.getMenuGroupType(),
                    tabItem = { title, isSelected, onClick ->
                        mingShuTypeItem(title, isSelected, onClick)
                    },
                    tabContent = { tag ->
                        mingShuTypePager(tag = tag, bean = bean, isReady = isReady)
                    }
                )
            }
        }
    }

    /**
     * Shared by both pager levels: a fixed-height white row of tab items sits above a
     * HorizontalPager that fills the remaining height. Each pair in tabList is (tag, title); the
     * title goes to tabItem and the tag goes to tabContent. An optional extra slot is appended
     * after the tabs in the same row.
     */
    @Composable
    private fun mingShuPagerView(
        modifier: Modifier,
        height: Dp,
        tabList: List<Pair<String, String>>,
        initialPage: Int = 0,
        tabItem: @Composable RowScope.(title: String, isSelected: Boolean, onClick: () -> Unit) -> Unit,
        tabContent: @Composable (tag: String) -> Unit,
        extra: (@Composable RowScope.() -> Unit)? = null
    ) {
        val scope = rememberCoroutineScope()
        // rememberPagerState uses initialPage only when the state is first created, so moving to
        // another start page needs the caller's key block to build a new state. The page count is
        // read through a lambda, so an empty tabList gives a pager with no pages, and tabContent
        // is never called.
        val pageState = rememberPagerState(
            initialPage = initialPage,
            pageCount = { pageCountOf(tabList) }
        )
        // settledPage changes only once a swipe or animation finishes, so the highlight jumps
        // after the page settles rather than following the finger.
        val currentIndex = pageState.settledPage
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .background(Color.White),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each tab's click animates the pager to that tab's index through the remembered
                // scope.
                tabList.forEachIndexed { index, tab ->
                    tabItem(
                        tab.second,
                        currentIndex == index
                    ) { scrollToPage(scope, pageState, index) }
                }
                // The extra content shares the row's weights with the tab items; see
                // fortuneGuideMonthYearView for the split.
                extra?.invoke(this)
            }
            // weight(1f) gives the pager all the height left under the tab row inside the column.
            HorizontalPager(
                state = pageState,
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) { index ->
                tabContent(tabList[index].first)
            }
        }
    }

    /**
     * Maps a sub-tab tag to its card, passing the matching field of the bean and the readiness
     * flag under each card's own parameter name. A tag not listed here renders nothing.
     */
    @Composable
    private fun mingShuTabContent(
        tag: String,
        bean: ArchiveAnalysisTotalBean,
        isReady: Boolean
    ) {
        when (tag) {
            "liunian" -> liuNianCard(
                modifier = Modifier.fillMaxWidth(),
                bean = bean.shiNianYunShiYuCe,
                streamVisible = isReady
            )
            "minggong" -> Column(modifier = Modifier.fillMaxWidth()) {
                MingGongContent(
                    modifier = Modifier.fillMaxWidth(),
                    bean = bean.mingGongJieXi,
                    isShow = isReady
                )
                Spacer(modifier = Modifier.height(20.dp))
                ShiShenPanel(
                    modifier = Modifier.fillMaxWidth(),
                    data = bean.shiShenJieXi,
                    diShiMiMiBean = bean.diShiMiMi,
                    expanded = isReady
                )
            }
            "shiye" -> ShiYeQinPiContent(
                modifier = Modifier.fillMaxWidth(),
                data = bean.shiYeQinPi,
                showRemark = isReady
            )
            "caiyun" -> wealthCard(
                modifier = Modifier.fillMaxWidth(),
                data = bean.caiYunQinPi,
                expanded = isReady
            )
            "xingge" -> TraitsPanel(
                modifier = Modifier.fillMaxWidth(),
                bean = bean.mingZhuXingGeTeDian,
                expanded = isReady
            )
            "mingge" -> MingGeQinPiContent(
                modifier = Modifier.fillMaxWidth(),
                bean = bean.baZiMingGeQinPi,
                expanded = isReady
            )
            "zongjie" -> bean.mingPanZhenDuanZongJie?.let {
                // Reached only when mingPanZhenDuanZongJie is non-null; otherwise the zongjie page
                // stays empty.
                DiagnosisList(
                    modifier = Modifier.fillMaxWidth(),
                    data = it,
                    isShow = isReady
                )
            }
            "dayun" -> renderDaYunOverview(
                modifier = Modifier.fillMaxWidth(),
                data = bean.daYunZongLun,
                checkAccess = isReady
            )
            "ganqing" -> {
                // 姻缘部分另有单独的解锁状态
                val unlocked = viewModel.yinYuanUnlocked.observeAsValue()
                // The card's description shows when either flag holds. Example: with isReady false
                // but yinYuanUnlocked true, showDec is still true.
                val ready = unlocked ?: false
                YinYuanQinPiCard(
                    modifier = Modifier.fillMaxWidth(),
                    bean = bean.yinYuanQinPi,
                    showDec = isReady || ready
                )
            }
            "jiankang" -> jianKangQinPiCard(
                modifier = Modifier.fillMaxWidth(),
                bean = bean.jianKangWeiJiQinPi,
                streamVisible = isReady
            )
        }
    }

    /**
     * Second-level pager for one top tab. Sub-tabs come from getMenuItems(tag), each sub-page
     * wraps mingShuTabContent, and the month and year shortcuts sit at the end of the sub-tab row.
     * The start page is taken from getSubTabCount.
     */
    @Composable
    private fun mingShuTypePager(
        tag: String,
        bean: ArchiveAnalysisTotalBean,
        isReady: Boolean
    ) {
        val typeList = viewModel.getMenuItems(tag)
        mingShuPagerView(
            modifier = Modifier.fillMaxSize(),
            height = 40.dp,
            tabList = typeList,
            initialPage = viewModel.getSubTabCount(),
            tabItem = { title, isSelected, onClick ->
                mingShuChildTypeItem(title, isSelected, onClick)
            },
            tabContent = { childTag ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 10.dp, vertical = 12.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // rememberScrollState is called inside each page's lambda, so every sub-page
                    // keeps its own scroll position. The border has 7dp corners, and the 1dp
                    // padding keeps card content off the border line.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp, Color(0xFFB8D5FF), RoundedCornerShape(7.dp))
                            .padding(1.dp)
                    ) {
                        mingShuTabContent(tag = childTag, bean = bean, isReady = isReady)
                    }
                }
            },
            extra = {
                fortuneGuideMonthYearView()
            }
        )
    }

    /**
     * Top-level tab cell; weight(1f) splits the row evenly between tabs. Padding comes before
     * background and click, so the rounded highlight and the touch area are both inset 5dp
     * horizontally and 8dp vertically from the cell edges.
     */
    @Composable
    private fun RowScope.mingShuTypeItem(
        title: String,
        isSelected: Boolean,
        onClick: () -> Unit
    ) {
        val bgColor = if (isSelected) {
            colorResource(R.color.base_theme_color_paid)
        } else {
            Color.Transparent
        }
        val textColor = if (isSelected) {
            Color.White
        } else {
            colorResource(BaseR.color.base_color_919)
        }
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(horizontal = 5.dp, vertical = 8.dp)
                .background(bgColor, RoundedCornerShape(6.dp))
                .click { onClick() }
        ) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Sub-tab cell: the title is centered in a column and recolored when selected, with a 53dp by
     * 1dp underline drawn only under the selected title.
     */
    @Composable
    private fun RowScope.mingShuChildTypeItem(
        title: String,
        isSelected: Boolean,
        onClick: () -> Unit
    ) {
        val textColor = if (isSelected) {
            colorResource(BaseR.color.base_theme_color_paid)
        } else {
            colorResource(BaseR.color.base_color_919)
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(5.dp)
                .click { onClick() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = title, color = textColor, fontSize = 14.sp)
            if (isSelected) {
                Box(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(width = 53.dp, height = 1.dp)
                        .background(colorResource(BaseR.color.base_theme_color_paid))
                )
            }
        }
    }

    /**
     * Fills the extra slot with weight(2f), split into two equal boxes. Example: with three
     * sub-tabs the row weights total 5, so each tab and each of the two boxes gets one fifth of
     * the width. The first box calls BaZiIntentHelper.openEditor and the second calls openViewer,
     * each with the host activity and the current archive.
     */
    @Composable
    private fun RowScope.fortuneGuideMonthYearView() {
        // Read from the device calendar on each recomposition and passed as the format argument of
        // the year string.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        Row(
            modifier = Modifier.fillMaxHeight().weight(2f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .click { openArchiveEditor(this@BaZiMingShuFragment) }
            ) {
                Text(
                    text = stringResource(R.string.bazi_mingshu_tab_type_just_month),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.base_color_919),
                    fontSize = 14.sp
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .click { openArchiveViewer(this@BaZiMingShuFragment) }
            ) {
                Text(
                    text = stringResource(R.string.bazi_mingshu_tab_type_just_year, currentYear),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.base_color_919),
                    fontSize = 14.sp
                )
            }
        }
    }

    /**
     * Returns without showing the loading indicator when no archive is set. Otherwise the
     * indicator is hidden by applyPendingTab, which runs as the callback given to requestAnalysis.
     */
    fun reloadData() {
        val current = archiveLiveData.value ?: return
        showLoading()
        viewModel.requestAnalysis(current) {
            applyPendingTab(this@BaZiMingShuFragment)
        }
    }

    /**
     * The helpers take the fragment as a parameter because a companion object has no instance of
     * its own. Being inside the class, they can still read its private members such as viewModel
     * and pendingTab.
     */
    companion object {
        /**
         * Used as the pager's page-count lambda, so the count is read from the list each time it
         * is needed.
         */
        private fun pageCountOf(tabList: List<Pair<String, String>>): Int = tabList.size

        private fun scrollToPage(
            scope: CoroutineScope,
            pageState: PagerState,
            index: Int
        ) {
            // animateScrollToPage suspends, so it needs a coroutine. The scope comes from
            // rememberCoroutineScope and is cancelled when that composable leaves composition.
            scope.launch { pageState.animateScrollToPage(index) }
        }

        private fun openArchiveEditor(fragment: BaZiMingShuFragment) {
            BaZiIntentHelper.openEditor(fragment._mActivity, fragment.archiveLiveData.value)
        }

        private fun openArchiveViewer(fragment: BaZiMingShuFragment) {
            BaZiIntentHelper.openViewer(fragment._mActivity, fragment.archiveLiveData.value)
        }

        /**
         * Runs from each requestAnalysis callback. It always hides loading, but selects a tab only
         * the first time, because pendingTab is cleared right after use. Example: an argument of
         * "shiye" is selected after the first load, and later reloads leave the selection alone.
         */
        private fun applyPendingTab(fragment: BaZiMingShuFragment) {
            fragment.hideLoading()
            if (fragment.pendingTab.isNotEmpty()) {
                fragment.viewModel.selectTab(fragment.pendingTab)
                fragment.pendingTab = ""
            }
        }
    }
}
