/*
 * Shows a reading of palaces as a Compose screen inside a fragment: a horizontal menu of palace
 * pills sits over a vertical list of palace cards, and the two are kept in step. Both are drawn
 * from the view model's details list and its unlock flag. loadData, which also runs again after
 * updateArchive, fills those two values from the current archive. A shared flag sets which way the
 * syncing goes: after a menu tap the content follows the menu, and after any touch on the content
 * the menu follows the first visible card. Locked cards and the host activity's pay button both
 * open the same guide page or unlock dialog, and its callbacks pay against the archive held at
 * that moment.
 */
package com.wz.platform.elrevan.ui.fragment

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.debouncedClickable
import com.wz.platform.common.ui.QuanJieGuidePayActivity
import com.wz.platform.common.ui.dialog.AnalysisUnlockPayDialog
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.base.BaseWithNeedPayArchiveFragment
import com.wz.platform.elrevan.config.ElreVanMingPanDetailWithVipState
import com.wz.platform.elrevan.ui.activity.ElreVanCommonAnalysisActivity
import com.wz.platform.elrevan.ui.dialog.ElreVanMingShuItemSelectDialog
import com.wz.platform.elrevan.viewmodel.ElreVanMingShuViewModel
import app.resource.SpanUtils
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * 紫微命书页面：顶部宫位菜单与命书内容列表联动
 */
class ElreVanMingShuFragment : BaseWithNeedPayArchiveFragment() {
    private val viewModelLazy: ElreVanMingShuViewModel by viewModels()

    private val viewModel get() = viewModelLazy

    /**
     * Index of the card to scroll to on first display. It is read from the "childIndex" argument,
     * and is 0 when there are no arguments or no such key.
     */
    private var childIndex = 0

    private var isUnlockDialogShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childIndex = if (arguments != null) {
            requireArguments().getInt("childIndex", 0)
        } else {
            0
        }
    }

    @Composable
    override fun Content() {
        // Unlock state of the analysis; a null or not-yet-loaded value counts as locked.
        val analysis =
            viewModel.analysisLiveData.observeAsValue() ?: false

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.base_color_f5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Until the details list has a value, Content returns here, so only the empty
            // background column is drawn; a later value recomposes and builds the screen.
            val mingShuTotalBean =
                viewModel.detailsLiveData.observeAsValue()
                    ?: return

            val coroutineScope = rememberCoroutineScope()
            val contentLazyListState = rememberLazyListState()
            // derivedStateOf makes readers recompose only when the index of the first visible card
            // changes, not on every pixel of scrolling.
            val firstVisibleIndex by remember {
                derivedStateOf {
                    contentLazyListState.firstVisibleItemIndex
                }
            }
            val topMenuListState = rememberLazyListState()

            // True after a menu pill is tapped, which stops the menu from following the content;
            // any touch on the content sets it back to false.
            val isClickMingShuMenuIndex = remember { mutableStateOf(false) }

            // A single lambda shared by the floating image and the menu's arrow box, so both open
            // the picker against the same pair of list states.
            val showGongWeiSelectDialogInvoke = {
                showGongWeiSelectDialog(topMenuListState, contentLazyListState, coroutineScope)
            }

            //命书
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.padding(top = 40.dp)
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 10.dp, end = 10.dp)
                            .weight(1f)
                            .pointerInput(Unit) {
                                // The loop only waits for events and never consumes them, so the
                                // list still scrolls. Every down, move or up event clears the
                                // flag.
                                awaitPointerEventScope {
                                    while (true) {
                                        awaitPointerEvent()
                                        //触摸内容区后，菜单重新跟随内容滚动
                                        isClickMingShuMenuIndex.value = false
                                    }
                                }
                            },
                        state = contentLazyListState
                    ) {
                        // Content index i and menu index i both point at list[i], which is why a
                        // menu index can be passed straight to scrollToItem on the content list.
                        buildMingShuItems(
                            mingShuTotalBean,
                            analysis,
                            this
                        )
                    }
                }
                Image(
                    painter = painterResource(R.drawable.zw_mingshu_icon_change_gongwei),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 100.dp, end = 10.dp)
                        .width(71.dp)
                        .align(Alignment.CenterEnd)
                        .click {
                            showGongWeiSelectDialogInvoke()
                        },
                    contentScale = ContentScale.FillWidth
                )
                //滚动到传入的子项位置
                LaunchedEffect(true) {
                    // Keyed on a constant, so it runs once, when the Box first composes, which
                    // happens only after the details list has arrived.
                    contentLazyListState.scrollToItem(childIndex)
                }
                //顶部Menu菜单
                MingShuMenuNormalLayout(
                    topMenuListState,
                    mingShuTotalBean,
                    isClickMingShuMenuIndex.value,
                    firstVisibleIndex,
                    { index ->
                        isClickMingShuMenuIndex.value = true
                        // The scroll changes firstVisibleIndex, but with the flag just set the
                        // menu's follow effect is out of composition, so the tapped pill stays
                        // picked. For example, tapping pill 5 near the end may leave card 3 first
                        // visible, and the pick moves to 3 only once the content is touched.
                        coroutineScope.launch {
                            contentLazyListState.scrollToItem(index)
                        }
                    },
                    showGongWeiSelectDialogInvoke
                )
            }
        }
    }

    /**
     * Emits one card per palace, then one empty trailing item.
     */
    private fun LazyListScope.buildMingShuItems(
        mingShuTotalBean: List<ElreVanMingPanDetailWithVipState>,
        analysis: Boolean,
        scope: LazyListScope
    ) {
        scope.items(mingShuTotalBean.size) {
            ElreVanMingShuItem(
                mingShuTotalBean,
                analysis,
                it
            )
        }
        scope.item {
            //底部预留
        }
    }

    @Composable
    private fun MingShuMenuNormalLayout(
        menuLazyListState: LazyListState,
        elreVanMingPanDetailBeanList: List<ElreVanMingPanDetailWithVipState>,
        isActiveClick: Boolean,
        firstVisibleItemIndex: Int,
        onClickItem: (index: Int) -> Unit,
        clickShowMenuCallback: () -> Unit
    ) {
        // The picked pill. It starts at 0, is set by taps, and while no tap is active it is set to
        // the first visible card.
        val selectedItemIndex = remember { mutableIntStateOf(0) }
        // The effect is in composition only while no tap is active. When the flag changes back to
        // false, it enters again and runs at once with the current index, so the pick moves back
        // to the visible card.
        if (!isActiveClick) {
            //如果并没有点击
            //判定用户是否手动滑动
            LaunchedEffect(firstVisibleItemIndex) {
                selectedItemIndex.intValue = firstVisibleItemIndex
                val menuVisibleItems =
                    menuLazyListState.layoutInfo.visibleItemsInfo.map { it.index }
                // The menu scrolls only when the matching entry is not even partly visible.
                if (!menuVisibleItems.contains(firstVisibleItemIndex)) {
                    menuLazyListState.animateScrollToItem(selectedItemIndex.intValue)
                }
            }
        }
        Row(
            modifier = Modifier.background(color = colorResource(R.color.white)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp)
                    .weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                LazyRow(
                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                    state = menuLazyListState,
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    buildMenuItems(
                        elreVanMingPanDetailBeanList,
                        onClickItem,
                        selectedItemIndex,
                        this
                    )
                }
            }
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .click {
                        clickShowMenuCallback()
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.zw_mingshu_more_gongwei_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .size(15.dp)
                )
            }
        }
    }

    /**
     * Draws a fixed-height rounded pill. isPaid picks the filled theme-coloured style with white
     * text; otherwise the pill has a transparent background and grey text. The menu uses it to
     * show the picked palace, and locked cards always pass true.
     */
    @Composable
    private fun renderPayPill(
        title: String,
        isPaid: Boolean,
        onClick: () -> Unit
    ) {
        val backgroundColor: Color
        val textColor: Color
        if (isPaid) {
            backgroundColor = colorResource(R.color.base_theme_color_paid)
            textColor = colorResource(R.color.white)
        } else {
            backgroundColor = Color.Transparent
            textColor = colorResource(R.color.color_9196A1)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .width(85.dp)
                .height(32.dp)
                .background(backgroundColor, RoundedCornerShape(6.dp))
                .debouncedClickable { onClick() },
            contentAlignment = Alignment.Center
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
     * One pill per palace, in the same order as the content cards, with no entry for the trailing
     * empty item.
     */
    private fun LazyListScope.buildMenuItems(
        elreVanMingPanDetailBeanList: List<ElreVanMingPanDetailWithVipState>,
        onClickItem: (index: Int) -> Unit,
        selectedItemIndex: MutableIntState,
        scope: LazyListScope
    ) {
        scope.items(elreVanMingPanDetailBeanList.size) {
            ElreVanMingShuMenuItem(
                elreVanMingPanDetailBeanList,
                it,
                onClickItem,
                selectedItemIndex
            )
        }
    }

    /**
     * A palace of the 命书 (or the 大师赠言 after the twelve): its name and 吉凶 share, the palace with the ones facing
     * and flanking it, then its analysis. A palace that needs the unlock shows only the opening of its analysis.
     */
    @Composable
    private fun ElreVanMingShuItem(list: List<ElreVanMingPanDetailWithVipState>, analysis: Boolean, index: Int) {
        // index comes from items(list.size), so it is always in range.
        val state = list[index]
        val detail = state.elreVanMingPanDetailBean
        // A card is locked only when it needs the unlock and the analysis is not unlocked.
        val locked = state.isNeedVip && !analysis
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .background(colorResource(R.color.white), RoundedCornerShape(8.dp))
                .padding(15.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = detail.title.orEmpty(), fontSize = 17.sp, fontWeight = FontWeight.Bold, color = colorResource(R.color.base_color_333))
                // The share is shown only for palace cards, not for the card with the 大师赠言.
                if (state.elreVanDaShiZengYanBean == null) {
                    Text(
                        text = stringResource(R.string.zw_mingshu_ji_xiong_score, state.jiXiongScore.toInt()),
                        modifier = Modifier.padding(start = 10.dp), fontSize = 13.sp, color = colorResource(R.color.color_9196A1)
                    )
                }
            }
            if (state.gongGuideTips.isNotEmpty()) {
                Text(text = state.gongGuideTips, modifier = Modifier.padding(top = 5.dp), fontSize = 13.sp, color = colorResource(R.color.color_9196A1))
            }
            detail.part_tops.orEmpty().forEach {
                Text(text = "${it.gan_zhi.orEmpty()}  ${it.xing.orEmpty()}", modifier = Modifier.padding(top = 5.dp), fontSize = 14.sp, color = colorResource(R.color.base_color_333))
            }
            // If the card has 大师赠言 content, that content is used. Otherwise the paragraphs are
            // every content line of every fen_xi entry of every analysis module, flattened in
            // order.
            val paragraphs = state.elreVanDaShiZengYanBean?.content
                ?: detail.ming_pan_fen_xi.orEmpty().flatMap { module -> module.fen_xi.orEmpty().flatMap { it.content.orEmpty() } }
            if (locked) {
                // Preview of the first paragraph: a 50-character paragraph shows its first 20
                // characters plus "…", and an empty list shows only "…".
                Text(text = (paragraphs.firstOrNull() ?: "").take(20) + "…", modifier = Modifier.padding(top = 10.dp), fontSize = 15.sp, color = colorResource(R.color.base_color_333))
                // A card's own button text is used unless its id is -1, in which case the default
                // text is used.
                renderPayPill(SpanUtils.getStringRes(if (state.guidePayBtnStrResId != -1) state.guidePayBtnStrResId else R.string.elrevan_analysis_pay_btn_mingshu), true) {
                    showUnlockOrPayDialog()
                }
            } else {
                paragraphs.forEach {
                    Text(text = it, modifier = Modifier.padding(top = 10.dp), fontSize = 15.sp, color = colorResource(R.color.base_color_333))
                }
            }
        }
    }

    /** A palace's pill in the top menu: picking it scrolls the content there, picking the picked one clears the pick. */
    @Composable
    private fun ElreVanMingShuMenuItem(
        list: List<ElreVanMingPanDetailWithVipState>,
        index: Int,
        onClickItem: (index: Int) -> Unit,
        selectedItemIndex: MutableIntState
    ) {
        // Setting the pick to -1 after tapping the picked pill leaves no pill highlighted, but
        // onClickItem still runs, so the content scrolls to that palace anyway.
        val isSelected = selectedItemIndex.intValue == index
        renderPayPill(list[index].elreVanMingPanDetailBean.title.orEmpty(), isSelected) {
            selectedItemIndex.intValue = if (isSelected) -1 else index
            onClickItem(index)
        }
    }

    /**
     * Does nothing until an archive is present. Otherwise it requests both the details and the
     * unlock state, then points the host's pay button at this screen.
     */
    override fun loadData() {
        super.loadData()
        val contactArchive = archiveLiveData.value ?: return
        //加载基本命盘数据
        viewModel.loadMingPan(contactArchive, "mingPanDetail,daShiZengYan")
        viewModel.loadAnalysis(contactArchive)
        bindPayButton()
    }

    override fun updateArchive(newArchive: ContactArchive) {
        super.updateArchive(newArchive)
        // Reloads everything for the new archive after the base class has handled it.
        loadData()
    }

    /**
     * Pays for the current archive with pay type 1 and the current calendar year; without an
     * archive it does nothing.
     */
    fun analyzeCurrentYear() {
        val contactArchive = archiveLiveData.value ?: return
        payForArchive(
            1,
            contactArchive,
            Calendar.getInstance()[Calendar.YEAR]
        )
    }

    /**
     * Refreshes only the unlock state and the pay button; the details list is left as it is.
     */
    override fun prepareArchiveContent() {
        val contactArchive = archiveLiveData.value ?: return
        viewModel.loadAnalysis(contactArchive)
        bindPayButton()
    }

    private fun bindPayButton() {
        // Reads the unlock state at the moment of the call, with null counting as locked. The
        // button is set up only when the host is an ElreVanCommonAnalysisActivity; in any other
        // host this does nothing.
        val unlocked = viewModel.analysisLiveData.value ?: false
        (_mActivity as? ElreVanCommonAnalysisActivity)?.setupPayButton(
            unlocked,
            SpanUtils.getStringRes(R.string.elrevan_analysis_pay_btn_mingshu)
        ) {
            showUnlockOrPayDialog()
        }
    }

    /**
     * Opens the guide pay page when it reports that it should; otherwise it opens the unlock
     * dialog. The dialog's callbacks read the archive when they fire, not when the dialog opens.
     */
    private fun showUnlockOrPayDialog() {
        if (QuanJieGuidePayActivity.shouldJumpPage()) {
            QuanJieGuidePayActivity.start(_mActivity, archiveLiveData.value)
        } else {
            val analysisUnlockPayDialog = AnalysisUnlockPayDialog(_mActivity, true)
            analysisUnlockPayDialog.clickPayTypeCallback = { payType, param ->
                payForArchive(payType, archiveLiveData.value, param)
            }
            // A null coupon starts no payment.
            analysisUnlockPayDialog.useQuanJieCouponCallback = { coupon, payType ->
                coupon?.let { payWithCoupon(archiveLiveData.value, payType, it) }
            }
            analysisUnlockPayDialog.popupInfo.xPopupCallback = object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView) {}
                override fun onShow(popupView: BasePopupView) {}
                override fun onDismiss(popupView: BasePopupView) {
                    isUnlockDialogShowing = false
                }
            }
            analysisUnlockPayDialog.show()
            isUnlockDialogShowing = true
        }
    }

    private fun showGongWeiSelectDialog(
        topMenuListState: LazyListState,
        contentLazyListState: LazyListState,
        coroutineScope: CoroutineScope
    ) {
        // Uses the list and unlock state held when the picker is opened, and does nothing while
        // the list is still null.
        val mingShuTotalBean = viewModel.detailsLiveData.value ?: return
        val analysis = viewModel.analysisLiveData.value ?: false
        // The picker does not set the menu-tap flag. After the content scroll, the menu's follow
        // effect therefore sets the pick to whatever card is then first visible.
        ElreVanMingShuItemSelectDialog(_mActivity, analysis, mingShuTotalBean) { index ->
            coroutineScope.launch {
                topMenuListState.scrollToItem(index)
                contentLazyListState.scrollToItem(index)
            }
        }.show()
    }
}
