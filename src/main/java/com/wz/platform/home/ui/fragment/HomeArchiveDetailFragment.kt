/*
 * Renders the detail screen for one contact archive in Compose: a tinted backdrop, a top bar
 * titled with the archive name, then a lazy list of a header card, a two-tab switcher, and the
 * fortune, ming-shu and pai-pan sections. The selected tab index lives in remembered state inside
 * renderContent and is passed down to each section. Each section uses it to pick its title string,
 * its content widget and its navigation target. Section bodies read nullable properties from
 * HomeArchiveDetailViewModel and skip a widget whose data is missing. loadData starts the view
 * model load for the current archive behind a loading indicator, and each navigation handler
 * re-reads archiveLiveData and navigates only when it holds a ContactArchive.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels

import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R
import com.wz.platform.bazi.ui.component.mingshu.FirstDiagnosisSection
import com.wz.platform.bazi.ui.component.paipan.PaiPanLineList
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.common.ui.fragment.CommonNeedArchiveFragment
import com.wz.platform.home.R as HomeR
import com.wz.platform.home.util.HomeIntentHelper
import com.wz.platform.home.viewmodel.HomeArchiveDetailViewModel
import com.wz.platform.elrevan.ui.composeLayout.MingShuWidget
import com.wz.platform.elrevan.ui.composeLayout.SanHePanView
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import com.wz.platform.base.ext.showToast
import app.resource.getColorRes
import topbar.TopBar
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import archive.ArchiveCard
import widget.SectionTitle
import app.bazi.fortune.FortuneDayCard
import fortune.BelneTorCalendar

/**
 * 首页档案详情Fragment
 */
class HomeArchiveDetailFragment : CommonNeedArchiveFragment() {

    /**
     * Scoped to this fragment by viewModels(), so every render method below reads the same
     * instance and sees the data that loadData asked it to load.
     */
    private val viewModel: HomeArchiveDetailViewModel by viewModels()

    @Composable
    override fun Content() {
        // The root Box stacks its children, so the gradient backdrop is drawn first and the Column
        // with the top bar and list is laid over it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.base_color_f5))
        ) {

            // The backdrop height is derived from the width via the 2.09 ratio. For example, a
            // 360dp-wide screen gives 360 / 2.09 ≈ 172dp. It fades from the light blue into the
            // page background, so it blends into the plain area below.
            Box(modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.09f)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFBCD6FC),
                            colorResource(R.color.base_color_f5)
                        )
                    )
                ) )
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title reads archiveLiveData.value directly rather than observing it, so it
                // takes whatever value is present when Content composes and falls back to an empty
                // string when there is no archive or no name.
                TopBar(
                    modifier = Modifier.fillMaxWidth(),
                    title = archiveLiveData.value?.name?:"",
                    showBackIcon = true,
                    backgroundColor = getColorRes(com.wz.platform.compass.R.color.transparent)
                )

                // weight(1f) gives the list all the height left under the top bar, so the list
                // scrolls inside that space rather than growing the Column.
                renderContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(start = 15.dp, end = 15.dp, bottom = 10.dp)
                )
            }
        }
    }

    @Composable
    private fun renderContent(modifier: Modifier) {
        // The observed timestamp is not read below. Only the archive value gates what is shown.
        val timestamp = viewModel.timestampLiveData.observeAsValue()
        val archive = archiveLiveData.observeAsValue()
        // With no archive yet, the method returns before building the list, so the area under the
        // top bar stays empty until archiveLiveData emits.
        if (archive == null) {
            return
        }
        // The selection is held with remember, so it survives recomposition but starts again at 0
        // (the first tab) when this composable leaves and re-enters composition.
        val currentSelectedTypeIndex = remember { mutableIntStateOf(0) }// 0=八字，1=紫微

        // Modifier.then(modifier) applies the caller's fill, weight and padding to the list. Each
        // section is a single item, so the sections scroll as whole blocks.
        LazyColumn(modifier = Modifier.then(modifier)) {
            // 档案头部
            item {
                renderArchiveHeader(Modifier, archive)
            }

            // 类型切换
            item {
                // The switcher only reports the tapped index, and this lambda writes it into the
                // state. The write recomposes the three sections below with the new index.
                renderTypeSwitcher(Modifier, currentSelectedTypeIndex.intValue) {
                    currentSelectedTypeIndex.intValue = it
                }
            }

            // 运势 section
            item {
                // The fortune section changes only its title with the tab. Its calendar and
                // fortune-day content are the same for both indexes.
                renderFortuneSection(Modifier, currentSelectedTypeIndex.intValue)
            }
            // 命盘诊断/命理分析
            item {
                renderMingShuSection(Modifier, currentSelectedTypeIndex.intValue)
            }
            // 排盘
            item {
                renderPaiPanSection(Modifier, currentSelectedTypeIndex.intValue)
            }
        }


    }

    /**
     * 底部渐变遮罩
     */
    @Composable
    private fun renderGradientShadow(
        modifier: Modifier
    ) {
        // This is an overlay placed at the bottom of a section's Box. It is 300dp tall and fades
        // from translucent to solid white with rounded bottom corners, so the lower part of the
        // content fades out.
        Box(
            modifier = Modifier
                .then(modifier)
                .fillMaxWidth()
                .height(300.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0x40FFFFFF),
                            Color.White
                        )
                    ),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 8.dp,
                        bottomEnd = 8.dp
                    )
                )
        )
    }

    /**
     * 档案头部卡片
     */
    @Composable
    private fun renderArchiveHeader(
        modifier: Modifier,
        archive: ContactArchive
    ) {
        // commonUserInfo may be null, in which case both calendar texts passed to the card are
        // null.
        val commonUserInfo = viewModel.commonUserInfo
        Box(
            modifier = Modifier
                .then(modifier)
        ) {
            val mLunarText = commonUserInfo?.lunarText
            val mSolarText = commonUserInfo?.solarText
            // The two positional true flags and the lunar and solar texts are handed unchanged to
            // ArchiveCard, which decides how to show them.
            ArchiveCard(
                Modifier.fillMaxWidth(),
                archive,
                true,
                true,
                lunarText = mLunarText,
                solarText = mSolarText
            )
        }
    }



    /**
     * 日历+运势日卡片
     */
    @Composable
    private fun renderFortuneDay(
        modifier: Modifier
    ) {
        // Both values are read from the view model on each composition. The calendar and the
        // fortune-day card appear only when both are non-null, and neither appears if one is
        // missing.
        val belneTorState = viewModel.belneTor
        val baziFortuneDayState = viewModel.baZiFortuneDay

        if(belneTorState != null && baziFortuneDayState!= null) {
            Column(
                modifier = Modifier.then(modifier)
            ) {
                // The calendar shown is whatever the view model currently holds as
                // currentCalendar, paired with the belneTor data.
                val currentCalendar = viewModel.currentCalendar
                BelneTorCalendar(
                    modifier = Modifier.fillMaxWidth(),
                    calendar = currentCalendar,
                    belneTor = belneTorState
                )
                // The card sits 15dp below the calendar and takes the fortune-day bean read at the
                // top of this method.
                FortuneDayCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    todayBean = baziFortuneDayState
                )
            }
        }
    }

    /**
     * 运势 section
     */
    @Composable
    private fun renderFortuneSection(
        modifier: Modifier,
        currentSelectedTypeIndex: Int,
    ) {
        Column(
            modifier = Modifier.then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Index 0 picks the bazi title string and any other value picks the elrevan one. The
            // "more" link below opens the same fortune screen either way.
            val title = stringResource(
                if (currentSelectedTypeIndex == 0) {
                    HomeR.string.home_archive_detail_fortune_bazi
                } else {
                    HomeR.string.home_archive_detail_fortune_elrevan
                }
            )
            SectionTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
                title = title,
                moreText = stringResource(HomeR.string.home_archive_detail_go_more),
                onMoreClick = {
                    openHomeDetail()
                }
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The click on the whole fortune-day block opens the fortune screen, the same
                // target as the section's "more" link.
                renderFortuneDay(
                    modifier = Modifier
                        .fillMaxWidth()
                        .click {
                            openHomeDetailFromLink()
                        }
                )
                // The shadow is added after the content inside the same Box, so it is drawn on top
                // of the bottom of the fortune block.
                renderGradientShadow(modifier = Modifier.align(Alignment.BottomCenter))
            }
        }
    }

    /**
     * Handles the section title's "more" link. It does nothing when the live archive is null or
     * not a ContactArchive.
     */
    private fun openHomeDetail() {
        val value = archiveLiveData.value
        if (value is ContactArchive) {
            HomeIntentHelper.goFortune(_mActivity, value)
        }
    }

    /**
     * Handles taps on the fortune-day block. The body matches openHomeDetail, so both taps lead to
     * the fortune screen for the current archive.
     */
    private fun openHomeDetailFromLink() {
        val value = archiveLiveData.value
        if (value is ContactArchive) {
            HomeIntentHelper.goFortune(_mActivity, value)
        }
    }

    /**
     * 命盘诊断/命理分析 section
     */
    @Composable
    private fun renderMingShuSection(modifier: Modifier, currentSelectedTypeIndex: Int) {
        Column(
            modifier = Modifier.then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isBaZi drives the title, the body widget and the navigation target in this section,
            // so all three switch together when the tab changes.
            val isBaZi = currentSelectedTypeIndex == 0
            val title = stringResource(
                if (isBaZi) {
                    HomeR.string.home_archive_detail_mingshu_bazi
                } else {
                    HomeR.string.home_archive_detail_mingshu_elrevan
                }
            )
            val moreText = stringResource(HomeR.string.home_archive_detail_go_more)
            // The "more" link captures isBaZi from this composition, so a tap opens the bazi
            // detail or the ming-shu screen that matches the tab shown at that moment.
            SectionTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
                title = title,
                moreText = moreText,
                onMoreClick = {
                    openMingShuDetail(isBaZi)
                }
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Only one body is composed at a time. Switching the tab removes the other body
                // from composition.
                if (isBaZi) {
                    // 八字命盘
                    renderMingShuContent(
                        modifier = Modifier.fillMaxWidth(),
                    )
                } else {
                    // 紫微命盘
                    renderElreVanContent(
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                renderGradientShadow(modifier = Modifier.align(Alignment.BottomCenter))
            }
        }
    }

    /**
     * Index 0 maps to the bazi detail screen and 1 to the elrevan ming-shu screen. Both routes
     * need a ContactArchive.
     */
    private fun openMingShuDetail(isBaZi: Boolean) {
        val value = archiveLiveData.value
        if (value is ContactArchive) {
            if(isBaZi) {
                BaZiIntentHelper.goBaZiDetail(_mActivity, value) // 八字
            } else {
                ElreVanIntentHelper.goMingShu(_mActivity, value) // 紫微
            }
        }
    }

    /**
     * 八字命盘内容
     */
    @Composable
    private fun renderMingShuContent(
        modifier: Modifier,
    ) {
        // The Box stacks the diagnosis section and a transparent 400dp click layer. The layer is
        // drawn later, so taps in its area reach it first, while taps below it reach the section's
        // own clickable.
        Box {
            // 命盘诊断
            viewModel.mingPanZhenDuan?.let { data ->
                FirstDiagnosisSection(
                    modifier = Modifier
                        .then(modifier)
                        .clickable {
                            openBaZiDetail()
                        },
                    data = data
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(400.dp)
                        .click {
                            openBaZiDetailOrPrompt(this)
                        }
                )
            }

            // The analysis text is a fallback that shows only while there is no diagnosis data. It
            // appears only if analysisTitle is non-empty, so a null or empty title leaves the body
            // blank.
            if (viewModel.mingPanZhenDuan == null) {
                val analysisTitle = viewModel.analysisTitle

                // 命理分析
                if (!analysisTitle.isNullOrEmpty()) {
                    // The fallback text is centred in a fixed 300dp box with side padding, so this
                    // section keeps its height whether or not diagnosis data is present.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(300.dp)
                            .padding(start = 15.dp, end = 15.dp)
                    ) {
                        Text(
                            text = viewModel.analysisTitle ?: "数据出错了，请重试",
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(R.color.black),
                            fontSize = 14.sp,
                        )
                    }
                }
            }
        }
    }

    /**
     * Used by the diagnosis section's clickable. It opens the bazi detail screen only when the
     * live value is a ContactArchive.
     */
    private fun openBaZiDetail() {
        val value = archiveLiveData.value
        if(value is ContactArchive) {
            BaZiIntentHelper.goBaZiDetail(_mActivity, value)
        }
    }

    /**
     * Called from the transparent layer over the diagnosis section. With a ContactArchive it goes
     * to the same bazi detail screen as openBaZiDetail.
     */
    private fun openBaZiDetailOrPrompt(boxScope: BoxScope) {
        val value = archiveLiveData.value
        if(value is ContactArchive) {
            BaZiIntentHelper.goBaZiDetail(_mActivity, value)
        } else {
            // 提示回调只被创建，未被调用
            val prompt = { showFortunePrompt(boxScope) }
        }
    }

    private fun showFortunePrompt(boxScope: BoxScope) {
        // 占位
        boxScope.showToast("")
    }

    /**
     * 紫微命盘内容
     */
    @Composable
    private fun renderElreVanContent(
        modifier: Modifier,
    ) {
        // The elrevan body has a fixed height of 500dp and a gradient background with 8dp corners.
        // The whole area is one tap target that opens the elrevan ming-shu screen.
        Box(
            modifier = Modifier
                .then(modifier)
                .height(500.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(R.color.base_color_f5),
                            Color.White
                        )
                    ),
                    shape = RoundedCornerShape(8.dp)
                )
                .click {
                    openElreVanDetail()
                }
        ) {
            // MingShuWidget is drawn only when the view model has elrevan chart data. Without it
            // the 500dp gradient box still shows and still reacts to taps.
            viewModel.elreVanMingPanDetail?.let { data ->
                MingShuWidget(
                    data = data,
                )
            }
        }
    }

    private fun openElreVanDetail() {
        val value = archiveLiveData.value
        if(value is ContactArchive) {
            ElreVanIntentHelper.goMingShu(_mActivity, value)
        }
    }

    /**
     * 排盘八字内容
     */
    @Composable
    private fun renderPaiPanBaZiContent(
        modifier: Modifier,
    ) {
        // The white rounded card with 5dp padding wraps the bazi line list. Its height comes from
        // the list, because no fixed height is set here.
        Box(
            modifier = Modifier
                .then(modifier)
                .background(colorResource(R.color.white), RoundedCornerShape(8.dp))
                .padding(5.dp)
        ) {
            // The line list and its 380dp transparent click layer are composed only when
            // singleLineData is non-null. Without data, only the empty padded card remains.
            viewModel.singleLineData?.let { data ->
                PaiPanLineList(
                    modifier = Modifier.fillMaxWidth(),
                    lineDataList = data
                )
                // The layer is drawn over the top 380dp of the line list, so taps there go to
                // openBaZiPaiPan rather than to the list.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(380.dp)
                        .click {
                            openBaZiPaiPan(this)
                        }
                )
            }
        }
    }

    /**
     * With a ContactArchive, this opens the bazi pai-pan screen with the constant argument 1, the
     * same call used by the section's "more" link.
     */
    private fun openBaZiPaiPan(boxScope: BoxScope) {
        val value = archiveLiveData.value
        if(value is ContactArchive) {
            BaZiIntentHelper.goBaZiPaiPan(_mActivity, value, 1)
        } else {
            // 提示回调只被创建，未被调用
            val prompt = { showPaiPanPrompt(boxScope) }
        }
    }

    private fun showPaiPanPrompt(boxScope: BoxScope) {
        // 占位
        boxScope.showToast("")
    }

    /**
     * 排盘 section
     */
    @Composable
    private fun renderPaiPanSection(modifier: Modifier, currentSelectedTypeIndex: Int) {
        // The pai-pan section follows the same layout as the ming-shu section: a title with a
        // "more" link, a body chosen by the tab, and the bottom shadow.
        Column(
            modifier = Modifier.then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val isBaZi = currentSelectedTypeIndex == 0
            val title = stringResource(
                if (isBaZi) {
                    HomeR.string.home_archive_detail_paipan_bazi
                } else {
                    HomeR.string.home_archive_detail_paipan_elrevan
                }
            )
            val moreText = stringResource(HomeR.string.home_archive_detail_go_more)
            SectionTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
                title = title,
                moreText = moreText,
                onMoreClick = {
                    openPaiPanDetail(isBaZi)
                }
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Index 0 shows the bazi line list, and any other index shows the san-he chart.
                if (isBaZi) {
                    // 排盘八字内容
                    renderPaiPanBaZiContent(
                        modifier = Modifier.fillMaxWidth(),
                    )
                } else {
                    // 排盘紫微内容
                    renderSanHePan(
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                renderGradientShadow(modifier = Modifier.align(Alignment.BottomCenter))
            }
        }
    }

    /**
     * The "more" link for this section. A bazi tab opens the bazi pai-pan screen with argument 1,
     * and the elrevan tab opens the elrevan pai-pan screen. Neither opens without a
     * ContactArchive.
     */
    private fun openPaiPanDetail(isBaZi: Boolean) {
        val value = archiveLiveData.value
        if(value is ContactArchive) {
            if(isBaZi) {
                BaZiIntentHelper.goBaZiPaiPan(_mActivity, value, 1) // 八字
            } else {
                ElreVanIntentHelper.goPaiPan(_mActivity, value) // 紫微
            }
        }
    }

    /**
     * 三合盘组件
     */
    @Composable
    private fun renderSanHePan(
        modifier: Modifier,
    ) {
        // The whole san-he card is clickable, including its padding and an empty state. This
        // differs from the bazi body, which only takes taps through its overlay.
        Box(
            modifier = Modifier
                .then(modifier)
                .background(colorResource(R.color.white), RoundedCornerShape(8.dp))
                .padding(5.dp)
                .click {
                    openSanHePanDetail()
                }
        ) {
            // SanHePanView is drawn only when sanHePanData is non-null. The constant 0 is passed
            // unchanged.
            viewModel.sanHePanData?.let { sanHePanData ->
                archiveLiveData
                SanHePanView(sanHePanData, 0)
            }
        }
    }

    /**
     * Opens the same elrevan pai-pan screen as the section's "more" link on the elrevan tab.
     */
    private fun openSanHePanDetail() {
        val value = archiveLiveData.value
        if(value is ContactArchive) {
            ElreVanIntentHelper.goPaiPan(_mActivity, value)
        } else {
            // 提示回调只被创建，未被调用
            val prompt = { showArchivePrompt() }
        }
    }

    private fun showArchivePrompt() {
        // 占位
        this.showToast("")
    }

    /**
     * 类型切换器
     */
    @Composable
    private fun renderTypeSwitcher(
        modifier: Modifier,
        currentIndex: Int,
        changeCallback: (Int) -> Unit
    ) = Row(
        modifier = Modifier.then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 八字、紫微互换
        val baziRes =
            if (currentIndex == 0)
                // The bazi tab uses its selected drawable only when index 0 is active.
                HomeR.drawable.home_archive_detail_type_bazi_selected else HomeR.drawable.home_archive_detail_type_bazi_normal
        // The elrevan tab uses its selected drawable for any index other than 0, so exactly one of
        // the two images shows as selected.
        val elrevanRes =
            if (currentIndex == 0)
                HomeR.drawable.home_archive_detail_type_elrevan_normal else HomeR.drawable.home_archive_detail_type_elrevan_selected
        // Both tabs take weight 1 and keep a 2.237 ratio, so their height follows the row width.
        // For example, a 350dp row gives each image (350 − 5) / 2 = 172.5dp of width and about
        // 77dp of height.
        Image(
            painter = painterResource(
                id = baziRes
            ),
            contentDescription = "",
            modifier = Modifier
                .weight(1.0f)
                .aspectRatio(2.237f)
                .click {
                    selectBaZiType(currentIndex, changeCallback)
                },
            contentScale = ContentScale.FillBounds
        )

        // This fixed 5dp spacer is the only gap between the two tab images and is taken out before
        // the weights split the width.
        Box(modifier = Modifier.width(5.dp))

        Image(
            painter = painterResource(
                id = elrevanRes
            ),
            contentDescription = "",
            modifier = Modifier
                .weight(1.0f)
                .aspectRatio(2.237f)
                .click {
                    selectElreVanType(currentIndex, changeCallback)
                },
            contentScale = ContentScale.FillBounds
        )
    }

    /**
     * The callback fires only when moving from index 1 to 0. A tap on an already selected bazi tab
     * changes no state and causes no recomposition.
     */
    private fun selectBaZiType(currentIndex: Int, changeCallback: (Int) -> Unit) {
        if (currentIndex == 1) {
            changeCallback.invoke(0)
        }
    }

    /**
     * This mirrors selectBaZiType and reports index 1 only when the current index is 0.
     */
    private fun selectElreVanType(currentIndex: Int, changeCallback: (Int) -> Unit) {
        if (currentIndex == 0) {
            changeCallback.invoke(1)
        }
    }

    /**
     * This override runs the base class loading first and then starts this screen's own load.
     */
    override fun loadData() {
        super.loadData()
        val value = archiveLiveData.value
        // Without a ContactArchive, no load starts and no loading indicator is shown, so the
        // sections stay empty.
        if(value is ContactArchive) {
            showLoading()
            // The trailing lambda passed to the view model hides the loading indicator, so that
            // indicator stays visible until the view model invokes it.
            viewModel.loadArchiveData(value) {
                hideLoading()
            }
        }
    }
}
