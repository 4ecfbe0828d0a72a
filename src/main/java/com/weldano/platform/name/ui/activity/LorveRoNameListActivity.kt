/*
 * Shows the generated given names for one surname on four tabbed pages, and puts three of those
 * pages behind a payment. onCreate reads the surname, gender, birthday and record id from the
 * intent, asks LorveRoViewModel to load every list, and seeds payLoadingLiveData from
 * ContactArchiveManager2. Content pairs a TabRow with a HorizontalPager, and each page index picks
 * the list key that page reads from the view model's map. Each page shows either guide images or
 * the name list, with a bottom button that switches tabs or opens the pay dialog. A successful
 * payment flips the shared LiveData, and every page recomposes into the full list. The top-level
 * composables below build a second tab and list layout with a sticky header, whose page keys come
 * from LorveRoViewModel.nameCategories.
 */
package com.weldano.platform.name.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.weldano.platform.name.bean.LorveRoNameItem
import com.weldano.platform.name.bean.LorveRoNameListBean
import com.weldano.platform.name.ui.dialog.LorveRoGuidePayDialog
import com.weldano.platform.name.viewmodel.LorveRoViewModel
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.ext.jsonList
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.name.R
import kotlinx.coroutines.launch
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar
import service.hub.ServiceHub
import talrotra.NameNavigator
import app.archive.ContactArchiveManager2
import config.ApiClient
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.CoroutineScope

/**
 * 起名名字列表页面，按 Tab 分页展示各档名字。
 */
class LorveRoNameListActivity : BaseWzComposeActivity() {

    /**
     * Set in onCreate from the intent, falling back to an empty string. Reading it before onCreate
     * throws because it is lateinit. It is internal because NameCategoryTabLayout reads it too.
     */
    internal lateinit var familyName: String
    /**
     * Defaults to "male" when the extra is absent. launchModule maps exactly "male" to 1 and every
     * other value to 0.
     */
    internal lateinit var gender: String
    /**
     * Passed unchanged to the list request, and is 1 when the intent carries no value.
     */
    private var isSingle: Int = 1
    /**
     * Sent with the list request, to the analysis screen and into the archive built by
     * launchModule. It is 0 when the intent has no value.
     */
    private var birthday: Long = 0L

    /**
     * Supplies nameListsLiveData, which Content reads as a map keyed by the module strings used in
     * the pager.
     */
    private val viewModel: LorveRoViewModel by viewModels()
    /**
     * Identifies the contact archive used for the paid-status check, the top card and the payment.
     * It stays empty when the intent lacks it.
     */
    private var recordId: String = ""
    // 为 true 时展示完整名字列表，不再展示付费引导
    private val payLoadingLiveData = MutableLiveData(false)

    override fun isStatusBarEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every extra is read before the request below, because the view model call needs the
        // surname, gender, single flag and birthday.
        recordId = intent.getStringExtra("extra_record_id").orEmpty()
        familyName = intent.getStringExtra("extra_family_name").orEmpty()
        gender = intent.getStringExtra("extra_gender") ?: "male"
        isSingle = intent.getIntExtra("extra_is_single", 1)
        birthday = intent.getLongExtra("extra_birthday", 0L)
        // The loading overlay stays up until the view model invokes the callback, which calls
        // dismiss.
        showLoading()
        viewModel.requestAllNameLists(familyName, gender, isSingle, birthday) { dismiss() }
        // Seeded at once from the archive's paid status, so a user who has already paid never sees
        // the guide pages. After this, only onPaySuccess sets it.
        payLoadingLiveData.value = ContactArchiveManager2.instance.hasAllPaidServices(recordId)
    }

    @Composable
    override fun Content() {
        // Observed as Compose state, so pages recompose when the lists arrive. It is null until
        // the first value, and each page then shows its placeholder.
        val nameListsMap = viewModel.nameListsLiveData.observeAsValue()
        val coroutineScope = rememberCoroutineScope()
        // The page count comes from tabTitles, so tabs and pages stay one to one.
        val pagerState = rememberPagerState(
            pageCount = { tabTitles.size }
        )
        val themeColor = colorResource(R.color.lorvero_module_theme_color)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.lorvero_module_page_bg))
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TopBar(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResource(R.string.lorvero_list_title),
                )
                // Renders nothing if no archive matches recordId, which leaves the tabs directly
                // under the top bar.
                TopInfoCard()
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    containerColor = Color.White,
                    contentColor = themeColor,
                    indicator = { tabPositions ->
                        if (pagerState.currentPage < tabPositions.size) {
                            TabRowDefaults.SecondaryIndicator(
                                modifier = Modifier
                                    .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                                    .padding(horizontal = 43.dp)
                                    .padding(bottom = 4.dp)
                                    .clip(RoundedCornerShape(13.dp))
                                    .border(
                                        border = BorderStroke(width = 2.dp, themeColor),
                                        shape = RoundedCornerShape(4.dp)
                                    ),
                                color = themeColor, height = 1.dp
                            )
                        }
                    },
                    divider = {}
                ) {
                    tabTitles.forEachIndexed { index, tabTitleRes ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                coroutineScope.launch {
                                    // Tapping a tab animates the pager. The TabRow reads
                                    // pagerState.currentPage, so the selected tab follows the
                                    // pager as it moves.
                                    pagerState.animateScrollToPage(index, animationSpec = tween())
                                }
                            },
                            selectedContentColor = themeColor,
                            unselectedContentColor = colorResource(BaseR.color.base_color_333),
                            text = {
                                Text(
                                    text = stringResource(tabTitleRes),
                                    fontSize = 14.sp
                                )
                            }
                        )
                    }
                }
                // The pager composes pages lazily, so each page reads its bean from the map only
                // when that page is composed.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    pageContent = { index ->
                        val module = when (index) {
                            // Maps page position to the list key, and the order must match
                            // tabTitles. Index 3 falls to the else branch, so any extra page would
                            // also show the tianjiang list.
                            0 -> "yiban"     // 小吉
                            1 -> "daji"      // 大吉
                            2 -> "tuijian"   // 推荐
                            else -> "tianjiang" // 天降
                        }
                        NameListPage(
                            bean = nameListsMap?.get(module),
                            familyName = familyName,
                            gender = gender,
                            module = module,
                            onChangeToHighScoreTab = {
                                coroutineScope.launch {
                                    // The yiban page's bottom button jumps to page 2, the tuijian
                                    // list, without animation.
                                    pagerState.scrollToPage(2)
                                }
                            },
                            onAnalysisClick = { analysisName ->
                                openAnalysis(analysisName)
                            }
                        )
                    }
                )
            }
        }
    }

    @Composable
    private fun NameListPage(
        bean: LorveRoNameListBean?,
        familyName: String,
        gender: String,
        module: String,
        onChangeToHighScoreTab: () -> Unit,
        onAnalysisClick: (String) -> Unit
    ) {
        // A missing bean or an empty name list shows a placeholder and returns before the paid
        // state is observed, so a page still loading has no bottom button.
        if (bean == null || bean.name.isNullOrEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "暂无数据", color = colorResource(BaseR.color.base_color_999), fontSize = 14.sp)
            }
            return
        }
        val payLoading = payLoadingLiveData.observeAsValue() ?: false
        // For unpaid users, every tab except yiban shows guide images instead of names, and yiban
        // always lists its names.
        val showGuidePayContent = !payLoading && module != "yiban"
        Box(modifier = Modifier.fillMaxSize().padding(15.dp), contentAlignment = Alignment.TopStart) {
            if (showGuidePayContent) {
                GuidePayContent(guidePayType = module)
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.White, shape = RoundedCornerShape(6.dp))
                ) {
                    // buildNameList runs in the LazyColumn's scope. The activity is passed so that
                    // it can call the activity's composable NameItemCard.
                    buildNameList(bean, payLoading, this@LorveRoNameListActivity, familyName, onAnalysisClick, this)
                }
            }
            // The bottom button covers the page until payment. For example, an unpaid user on tab
            // 0 sees the high-score text and the button switches tabs. On tab 1 the same user sees
            // the pay text and the button opens the dialog.
            if (!payLoading) {
                val isYibanModule = module == "yiban"
                val guideButtonText = if (isYibanModule) {
                    stringResource(R.string.lorvero_list_bottom_guide_high_score)
                } else {
                    stringResource(R.string.lorvero_list_bottom_guide_pay)
                }
                // Both branches are lambdas of type () -> Unit, so either one can go straight to
                // Surface.onClick.
                val guideButtonClickAction = if (isYibanModule) {
                    { onChangeToHighScoreTab() }
                } else {
                    { showPayDialog() }
                }
                // Aligned to the bottom of the Box, this 50 dp button sits over the list or the
                // guide column. Both of those end with 65 dp of trailing space, so their last item
                // can scroll above the button.
                Surface(
                    onClick = guideButtonClickAction,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(50.dp),
                    shape = RoundedCornerShape(6.dp),
                    color = colorResource(R.color.lorvero_module_theme_color)
                ) {
                    androidx.compose.material3.Text(
                        text = guideButtonText,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    private fun GuidePayContent(guidePayType: String) {
        // Remembered, so the config is read once per composition of this page and not on every
        // recomposition. The second argument is a JSON string holding step and comment image
        // arrays.
        val guideConfig = remember {
            ApiClient.getInstance().getConfig(
                "guide_pay_config",
                "{\"step\":[\"https://images.example/image/2e7cef769c5c0a5def9c0746dd38c749-690x1360.png\"],\"comment\":[\"https://images.example/image/db9b40a890c5275503aa8c65a89a9979-690x1410.png\",\"https://images.example/image/86a63b4cda559a67e019fc0c9b662f60-690x1410.png\"]}"
            )
        }
        // Each array is parsed once into a list of image URLs. Step images render first, then a 15
        // dp gap, then the comment images.
        val stepImages = remember { guideConfig.jsonList("step") }
        val commentImages = remember { guideConfig.jsonList("comment") }
        // This composable is only called for modules other than yiban, so the else branch serves
        // tianjiang.
        val headerImageRes = when (guidePayType) {
            "daji" -> R.drawable.name_list_guide_pay_daji_bg
            "tuijian" -> R.drawable.name_list_guide_pay_tuijian
            else -> R.drawable.name_list_guide_pay_tianjiang
        }
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header fills the width and keeps its aspect ratio, so its height follows the
            // image.
            Image(
                painter = painterResource(id = headerImageRes),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            stepImages.forEach { imageUrl ->
                GlideImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
            Spacer(Modifier.height(15.dp))
            commentImages.forEach { imageUrl ->
                GlideImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
            // Trailing space keeps the last comment image clear of the 50 dp bottom button.
            Spacer(Modifier.height(65.dp))
        }
    }

    /**
     * 名字列表构建逻辑。
     */
    private fun buildNameList(
        bean: LorveRoNameListBean,
        isPaid: Boolean,
        activity: LorveRoNameListActivity,
        familyName: String,
        onAnalysisClick: (String) -> Unit,
        lazyScope: LazyListScope
    ) {
        // Adds one card per name. Each card's analysis tap sends the surname joined with the given
        // name's hanzi.
        lazyScope.itemsIndexed(
            bean.name ?: emptyList()
        ) { index, nameItem ->
            activity.NameItemCard(index, familyName, nameItem) {
                onAnalysisClick.invoke(familyName + nameItem.hanzi)
            }
        }
        // Paid pages have no bottom button, so they get no trailing spacer. Otherwise a 65 dp
        // spacer lets the last card scroll clear of the 50 dp button.
        if (isPaid) {
            return
        }
        lazyScope.item {
            Spacer(modifier = Modifier.height(65f.dp))
        }
    }

    @Composable
    private fun NameItemCard(
        index: Int,
        familyName: String,
        item: LorveRoNameItem,
        onAnalysisClick: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Takes the remaining width, so the analysis link stays pinned to the right edge.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each character of the full name gets its own 45 dp tile. A one-character
                    // surname with a two-character given name gives three tiles.
                    val name = familyName + item.hanzi
                    for (char in name) {
                        Box(
                            modifier = Modifier
                                .size(45.dp)
                                .paint(
                                    painterResource(id = R.drawable.name_char_bg_yellow),
                                    sizeToIntrinsics = false,
                                    contentScale = ContentScale.FillBounds
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = "$char",
                                color = colorResource(id = BaseR.color.base_color_333),
                                fontWeight = FontWeight.Bold,
                                fontSize = 25.sp
                            )
                        }
                    }
                }
                // The whole text-and-arrow row is the tap target for the analysis callback.
                Row(
                    modifier = Modifier.click { onAnalysisClick() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.lorvero_list_name_analysis),
                        color = colorResource(id = BaseR.color.base_color_666),
                        fontSize = 13.sp
                    )
                    Image(
                        painter = painterResource(id = R.drawable.name_arrow_in_name_list),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .size(11.dp)
                    )
                }
            }
            // Drawn under every card, including the last one.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFEADFCC)
            )
        }
    }

    @Composable
    private fun TopInfoCard() {
        // Looked up once when this composable enters composition, so later changes to the archive
        // do not reach this card.
        val archiveState by remember {
            mutableStateOf(ContactArchiveManager2.instance.findArchive(recordId))
        }
        // If no archive exists for recordId, the whole card is skipped.
        val archive = archiveState ?: return
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .background(colorResource(R.color.lorvero_module_theme_color))
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val contactName = archive.name
            // Draws one 50 dp tile per character of the contact's name, with an 8 dp gap only
            // between tiles. A three-character name gets two gaps.
            contactName.forEachIndexed { index, char ->
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .paint(
                            painterResource(id = R.drawable.name_char_bg_green),
                            sizeToIntrinsics = false,
                            contentScale = ContentScale.FillBounds
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = "$char",
                        color = colorResource(id = BaseR.color.base_color_333),
                        fontWeight = FontWeight.Bold,
                        fontSize = 30.sp
                    )
                }
                if (index < archive.name.length - 1) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 15.dp, end = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.lorvero_list_top_user_gender_info, archive.getGenderShowStr()),
                        color = Color.White,
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.width(25.dp))
                    Text(
                        text = stringResource(R.string.lorvero_list_top_user_animal_info, archive.getArchiveAnimalStr()),
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
                Text(
                    modifier = Modifier.padding(top = 5.dp),
                    text = stringResource(R.string.lorvero_list_item_birth_tip, archive.getSolarBirthStr()),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
            // A fixed 85 dp column of two shortcuts. Each opens another charting module with an
            // archive built from this screen's data.
            Column(modifier = Modifier.width(85.dp)) {
                MenuItem(stringResource(R.string.lorvero_list_top_menu_bazi)) {
                    openBazi()
                }
                Spacer(modifier = Modifier.height(10.dp))
                MenuItem(stringResource(R.string.lorvero_list_top_menu_elrevan)) {
                    openElrevan()
                }
            }
        }
    }

    @Composable
    private fun MenuItem(
        title: String,
        onClick: () -> Unit
    ) {
        // clip comes before background so the fill takes the rounded corners. clickable is last so
        // the whole 30 dp row responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0xFFC9E2D1))
                .border(width = 1.dp, color = Color(0xFFE5F7EB))
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = title,
                color = colorResource(id = BaseR.color.base_color_666),
                fontSize = 13.sp
            )
            Image(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 5.dp)
                    .size(11.dp),
                painter = painterResource(id = R.drawable.name_arrow_in_paipan_menu),
                contentDescription = null
            )
        }
    }

    /**
     * The two shortcuts differ only in the module key handed to launchModule.
     */
    private fun openBazi() {
        launchModule("bazi_paipan")
    }

    private fun openElrevan() {
        launchModule("elrevan_paipan")
    }

    /**
     * Setting the LiveData to true makes every observing page drop its guide content and bottom
     * button and show the full list.
     */
    private fun onPaySuccess() {
        payLoadingLiveData.value = true
    }

    /**
     * The dialog's callback is what starts payment.
     */
    private fun showPayDialog() {
        LorveRoGuidePayDialog(this) {
            startPayment()
        }.show()
    }

    /**
     * This success callback is the only path that sets the paid flag after onCreate.
     */
    private fun startPayment() {
        ContactArchiveManager2.instance.payForRecord(this, recordId) {
            onPaySuccess()
        }
    }

    /**
     * Receives the name exactly as the caller built it. buildNameList passes the surname plus the
     * given name, while the top-level NameListPage passes only the hanzi.
     */
    internal fun openAnalysis(name: String) {
        NameNavigator.openAnalysis(this, familyName, name, birthday, gender)
    }

    private fun launchModule(module: String) {
        // Only the exact string "male" maps to 1. Any other gender value, including an empty one,
        // maps to 0.
        val genderInt = if (gender == "male") 1 else 0
        val archive = ContactArchive(familyName, birthday, genderInt)
        archive.isFromLorveRoContact = true
        // The safe call skips navigation when homeService is null.
        ServiceHub.getInstance().homeService?.navigateHome(this, module, "", archive)
    }

    companion object {
        /**
         * This order sets the tab labels and, through Content's index mapping, which list each
         * page shows. NameCategoryTabLayout also reads it.
         */
        val tabTitles = listOf(
            R.string.lorvero_list_tab_xiaoji,
            R.string.lorvero_list_tab_daji,
            R.string.lorvero_list_tab_tuijian,
            R.string.lorvero_list_tab_tianjiang
        )
    }
}

/**
 * 起名结果列表页面
 *
 * 分类 TabRow + HorizontalPager 横向滑动 + LazyColumn 名字列表 + 吉祥条 + 点击名字跳转解析页
 */

@Composable
fun NameCategoryTabLayout(
    beans: HashMap<String, LorveRoNameListBean>?,
    activity: LorveRoNameListActivity,
    scope: CoroutineScope
) {
    // Page count comes from LorveRoViewModel.nameCategories, but the tabs come from
    // LorveRoNameListActivity.tabTitles. Both lists must have the same length and order, or a tab
    // will show a different category's page.
    val pagerState = rememberPagerState(
        pageCount = { LorveRoViewModel.nameCategories.size }
    )

    // Read once here, so the indicator and the selected tab's text share one color.
    val baseSelectColor = colorResource(id = R.color.base_select_color)

    Column(modifier = Modifier.fillMaxSize()) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            containerColor = Color.Transparent,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = with(TabRowDefaults) {
                        // The indicator follows the tab position at pagerState.currentPage.
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    },
                    height = 3.dp,
                    color = baseSelectColor
                )
            }
        ) {
            // 动态渲染取名结果分类 Tab
            LorveRoNameListActivity.tabTitles.forEachIndexed { index, titleRes ->
                val isSelected = pagerState.currentPage == index
                Tab(
                    selected = isSelected,
                    onClick = {
                        scope.launch {
                            // Tapping a tab animates to that tab's page. The text weight and color
                            // below switch on the same currentPage value.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(
                            text = stringResource(id = titleRes),
                            fontSize = 15.sp,
                            fontWeight = if (pagerState.currentPage == index) FontWeight.SemiBold else FontWeight.Normal,
                            color = if (pagerState.currentPage == index) baseSelectColor else colorResource(id = R.color.base_color_999)
                        )
                    }
                )
            }
        }

        // weight(1f) gives the pager all the height left below the tabs.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) { page ->
            val title = LorveRoViewModel.nameCategories[page]
            // The category title serves as the key into beans and as the type shown in the empty
            // notice.
            val listBean = beans?.get(title)

            NameListPage(
                listBean = listBean,
                familyName = activity.familyName,
                sex = activity.gender,
                type = title,
                onLetterTagClick = {
                    scope.launch {
                        // Tapping the empty-state notice animates the pager to page 1.
                        pagerState.animateScrollToPage(1)
                    }
                },
                onAnalysisClick = { givenName ->
                    activity.openAnalysis(givenName)
                }
            )
        }
    }
}

/**
 * 列表渲染区
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NameListPage(
    listBean: LorveRoNameListBean?,
    familyName: String,
    sex: String,
    type: String,
    onLetterTagClick: () -> Unit,
    onAnalysisClick: (String) -> Unit
) {
    // A null bean and a null list both become an empty list, which leads to EmptyState.
    val list = listBean?.list ?: emptyList()
    val lucky = listBean?.lucky.orEmpty()

    if (list.isNotEmpty()) {
        // The 30 dp bottom padding lets the last item scroll a little above the screen edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 30.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The lucky text stays pinned at the top while the names scroll under it. A null value
            // shows as empty text.
            stickyHeader {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 5.dp),
                    color = colorResource(id = R.color.base_btn_purple_color),
                    shape = RoundedCornerShape(18.dp)
                ) {
                    Text(
                        text = lucky,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(vertical = 12.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                }
            }

            // LazyColumn keys must be unique within the list, so the position is part of each key.
            // The displayed number is one-based: index 0 shows as 1.
            itemsIndexed(list, key = { index, item -> "$index-${item.hashCode()}" }) { index, item ->
                NameListItem(
                    index = index + 1,
                    familyName = familyName,
                    item = item,
                    onNameClick = { onAnalysisClick(item.hanzi ?: "") }
                )
            }
        }
    } else {
        // type is the category title, and EmptyState inserts it into the notice text.
        EmptyState(familyName, sex, type, onTagClick = onLetterTagClick)
    }
}

/**
 * 单条名字列表项
 */
@Composable
fun NameListItem(
    index: Int,
    familyName: String,
    item: LorveRoNameItem,
    onNameClick: () -> Unit
) {
    // Each row is a fixed 75 dp card holding the number, the name and pinyin, the five-element
    // bars and the analysis button.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 17.dp)
            .height(75.dp),
        shape = RoundedCornerShape(20.dp),
        color = colorResource(id = R.color.background_bg),
        shadowElevation = 2.dp
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 19.dp, end = 5.dp)
            ) {
                // index arrives already one-based from NameListPage.
                Text(
                    text = "$index",
                    color = colorResource(id = R.color.base_color_999),
                    fontSize = 13.sp,
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .align(Alignment.CenterVertically)
                )

                // 汉字下接拼音文本列
                Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                    // The surname and the given name are separate texts, so only the given name is
                    // bold.
                    Row {
                        // 姓氏渲染
                        Text(
                            text = familyName,
                            color = colorResource(id = R.color.base_bind_sub_color),
                            fontSize = 15.sp
                        )
                        // 名字汉字粗体渲染
                        Text(
                            text = item.hanzi ?: "",
                            color = colorResource(id = R.color.base_title_color),
                            fontWeight = FontWeight.Bold,
                            fontSize = 15.sp
                        )
                    }
                    // 拼音级联显示
                    Text(
                        text = "${familyName}${item.pinyin?.replace(" ", "") ?: ""}",
                        color = colorResource(id = R.color.base_bind_sub_color),
                        fontSize = 11.sp
                    )
                }
            }

            // 五行色带
            renderNameFiveColor(item.fiveElementColor ?: "")

            // 更多解析按钮
            Button(
                onClick = {
                    onNameClick()
                },
                shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp, bottomStart = 20.dp, bottomEnd = 0.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.btn_gradient_from)
                ),
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 6.dp),
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .width(85.dp)
                    .height(32.dp)
            ) {
                // The button calls onNameClick, which NameListPage wires to analysis with the
                // item's hanzi, or an empty string when hanzi is null.
                Text(
                    text = stringResource(id = R.string.base_xm_more),
                    color = Color.White,
                    fontSize = 11.sp
                )
            }
        }
    }
}

/**
 * 缺省空页：点击提示文字切换分类
 */
@Composable
fun EmptyState(
    familyName: String,
    sex: String,
    type: String,
    onTagClick: () -> Unit
) {
    // Chooses the male notice string only when sex contains 男, and any other value picks the
    // female one. The surname is quoted, and the category type comes before the closing string.
    val notice =
        "您选的${if (sex.contains("男")) stringResource(id = R.string.activity_name_list_notice_male) else stringResource(id = R.string.activity_name_list_notice_female)}${stringResource(id = R.string.activity_name_list_notice_start)}\"$familyName\"，$type${stringResource(id = R.string.activity_name_list_notice_end)}"

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(bottom = 50.dp)
        ) {
            Text(
                text = stringResource(id = R.string.activity_name_list_null),
                color = colorResource(id = R.color.base_title_color),
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The notice text itself is the tap target for onTagClick.
            Text(
                text = notice,
                color = colorResource(id = R.color.base_title_color),
                fontSize = 13.sp,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .clickable { onTagClick() }
            )
        }
    }
}

/**
 * 五行色带：名字每个字的五行（金木水火土）一个色块
 */
@Composable
fun renderNameFiveColor(fiveElementColor: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(3.dp)) {
        // Draws one 6 by 24 dp bar per character. 金, 木, 水 and 火 each have their own color, and any
        // other character, 土 included, gets the last color. "金水土" gives three bars, and an empty
        // string draws nothing.
        fiveElementColor.forEach { element ->
            val color = when (element) {
                '金' -> Color(0xFFE8A33D)
                '木' -> Color(0xFF3E8E5E)
                '水' -> Color(0xFF3D7BE8)
                '火' -> Color(0xFFE84B3D)
                else -> Color(0xFF9C6B3F)
            }
            Box(modifier = Modifier.width(6.dp).height(24.dp).background(color, RoundedCornerShape(3.dp)))
        }
    }
}
