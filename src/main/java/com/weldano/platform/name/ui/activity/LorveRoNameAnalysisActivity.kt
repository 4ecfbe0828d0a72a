/*
 * Shows a name's analysis on three swiped pages. onCreate reads the family name, given name,
 * birthday and gender from the intent. It then looks up the favourite state under the joined full
 * name and starts viewModel.requestNameAnalysis. Content renders whatever analysisLiveData holds:
 * the 字形 and 五格 pages draw from its sanCai part and the third page from shengXiao, each blank
 * while that part is null. The collect button toggles the entry in NameFavoriteStore and shows the
 * state the store returns.
 */
package com.weldano.platform.name.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.name.favorite.NameFavoriteStore
import com.weldano.platform.name.bean.NameWordInfo
import com.weldano.platform.name.bean.SanCaiData
import com.weldano.platform.name.bean.WuGeItem
import com.weldano.platform.name.bean.WuGeValue
import com.weldano.platform.name.ui.dialog.LorveRoWuGeIntroduceDialog
import com.weldano.platform.name.viewmodel.LorveRoViewModel
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.name.R
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar

/**
 * 姓名分析页（NameNavigator.openAnalysis）：字形、三才五格和生肖三页，可收藏该名字。
 */
class LorveRoNameAnalysisActivity : BaseWzComposeActivity() {

    private val viewModel: LorveRoViewModel by viewModels()
    private var familyName = ""
    private var givenName = ""
    /**
     * 0L when the intent carries no birthday; it is passed as is to the analysis request and the
     * favourite store.
     */
    private var birthday = 0L
    /**
     * Falls back to "male" when the intent has no gender, both here and in onCreate.
     */
    private var gender = "male"
    /**
     * Compose state, so the icon and label in the header redraw when toggleCollect changes it.
     */
    private val collected = mutableStateOf(false)

    override fun isStatusBarEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        familyName = intent.getStringExtra("extra_family_name").orEmpty()
        // The name list hands on the full name as the given name.
        givenName = intent.getStringExtra("extra_given_name").orEmpty().removePrefix(familyName)
        birthday = intent.getLongExtra("extra_birthday", 0L)
        gender = intent.getStringExtra("extra_gender") ?: "male"
        // The favourite key is familyName + givenName, the same key toggleCollect builds, so both
        // must join the name the same way.
        collected.value = NameFavoriteStore.getInstance().isFavorite(familyName + givenName)
        showLoading()
        // The callback only hides the loading view; the analysis itself is read from
        // analysisLiveData in Content.
        viewModel.requestNameAnalysis(birthday, gender, familyName, givenName) { dismiss() }
    }

    @Composable
    override fun Content() {
        val bean = viewModel.analysisLiveData.observeAsValue()
        // The page count follows tabItems(), so adding an entry there adds a pager page.
        val pagerState = rememberPagerState(pageCount = { tabItems().size })
        val scope = rememberCoroutineScope()
        val themeColor = colorResource(R.color.lorvero_module_theme_color)
        Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.lorvero_module_page_bg))) {
            TopBar(modifier = Modifier.fillMaxWidth(), title = stringResource(R.string.lorvero_analysis_title))
            Row(modifier = Modifier.fillMaxWidth().background(themeColor).padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(familyName + givenName, modifier = Modifier.weight(1f), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Row(modifier = Modifier.click { toggleCollect() }, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(if (collected.value) R.drawable.name_icon_collect_checked else R.drawable.name_icon_collect_normal),
                        contentDescription = null, modifier = Modifier.size(26.dp)
                    )
                    Text(stringResource(if (collected.value) R.string.lorvero_analysis_collected else R.string.lorvero_analysis_collect), color = Color.White)
                }
            }
            TabRow(selectedTabIndex = pagerState.currentPage, containerColor = Color.White, contentColor = themeColor,
                indicator = { TabIndicator(pagerState, themeColor)(it) }) { TabRowContent(pagerState, scope)() }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 15.dp)) {
                    // Page indices follow tabItems(). Pages 0 and 1 both need bean.sanCai, and
                    // every page from 2 on goes to the else branch.
                    when (page) {
                        0 -> bean?.sanCai?.let { WordsContent(it) }
                        1 -> bean?.sanCai?.let { WuGeContent(it) }
                        else -> bean?.shengXiao?.let { ZodiacContent(it, this@LorveRoNameAnalysisActivity)() }
                    }
                }
            }
        }
    }

    private fun toggleCollect() {
        // The store's returned Boolean becomes the shown state, rather than collected being
        // flipped locally.
        collected.value = NameFavoriteStore.getInstance().toggleFavorite(familyName + givenName, familyName, givenName, birthday, gender)
    }

    /** 字形: each character with its pinyin, strokes and 五行. */
    @Composable
    private fun WordsContent(sanCai: SanCaiData) {
        // Family-name characters come first, then given-name ones. A null list adds nothing, so a
        // missing part just gives fewer rows.
        val words = sanCai.commonInfo?.familyname.orEmpty() + sanCai.commonInfo?.givenname.orEmpty()
        Column(Modifier.fillMaxWidth().padding(horizontal = 15.dp).background(Color.White, RoundedCornerShape(6.dp)).padding(15.dp)) {
            words.forEach { word ->
                AnalysisItem(word.hanzi.orEmpty(), stringResource(R.string.lorvero_analysis_word, word.pinyin.orEmpty(), word.bihua, word.wuxing.orEmpty()))
                Spacer(Modifier.height(10.dp))
            }
        }
    }

    /** 五格: the characters with their strokes between the 外格/总格 and 天格/人格/地格 columns, then the 三才. */
    @Composable
    private fun WuGeContent(sanCai: SanCaiData) {
        // These three remembered holders are filled by fillWuGeChart: characters for the middle
        // column and ge items for the left and right columns.
        val fullWordList = remember { mutableStateOf<List<NameWordInfo?>>(emptyList()) }
        val leftGeList = remember { mutableStateOf<List<WuGeItem>>(emptyList()) }
        val rightGeList = remember { mutableStateOf<List<WuGeItem>>(emptyList()) }
        // Keyed on sanCai, so the chart is filled once per analysis result and again only when a
        // different result arrives, not on every recomposition.
        remember(sanCai) { fillWuGeChart(sanCai, this, fullWordList, leftGeList, rightGeList) }
        Column(Modifier.fillMaxWidth().padding(horizontal = 15.dp).background(Color.White, RoundedCornerShape(6.dp)).padding(15.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                GeColumn(leftGeList.value)
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    fullWordList.value.forEach { word ->
                        Box(Modifier.size(60.dp, 40.dp), contentAlignment = Alignment.Center) {
                            // A null entry in the character list shows "1" in place of a character
                            // and stroke count.
                            Text(word?.let { "${it.hanzi} ${it.bihua}" } ?: "1", fontSize = 16.sp, color = colorResource(BaseR.color.base_color_333))
                        }
                    }
                }
                GeColumn(rightGeList.value)
            }
            Spacer(Modifier.height(15.dp))
            // The 三才 line joins the combination and its 吉凶 text with a space, in the theme colour.
            // Missing values become empty strings.
            AnalysisItem(stringResource(R.string.lorvero_analysis_sancai), "${sanCai.data?.sanCai.orEmpty()} ${sanCai.data?.sanCaiJiXiong.orEmpty()}", true)
            // Each tap builds and shows a new dialog instance.
            Text(stringResource(R.string.lorvero_analysis_wuge_intro), modifier = Modifier.padding(top = 10.dp).click { LorveRoWuGeIntroduceDialog(this@LorveRoNameAnalysisActivity).show() },
                color = colorResource(R.color.lorvero_module_theme_color), fontSize = 13.sp)
        }
    }

    @Composable
    private fun GeColumn(items: List<WuGeItem>) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each line reads name, 数理, 五行 in full-width brackets, then 吉凶. For example, name 天格,
            // shuLi 12, wuxing 木 and jiXiong 吉 print 天格 12（木）吉.
            items.forEach { Text("${it.name} ${it.shuLi}（${it.wuxing}）${it.jiXiong}", fontSize = 13.sp, color = colorResource(BaseR.color.base_color_666)) }
        }
    }

    /** One titled paragraph; [highlight] shows the content in the theme colour. */
    @Composable
    internal fun AnalysisItem(title: String, content: String, highlight: Boolean = false) {
        Column {
            Text(title, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = colorResource(BaseR.color.base_color_333))
            Text(content, modifier = Modifier.padding(top = 5.dp), fontSize = 13.sp,
                color = if (highlight) colorResource(R.color.lorvero_module_theme_color) else colorResource(BaseR.color.base_color_666))
        }
    }

    /**
     * Looks name up in the 五格 map. A null map or an absent key gives shuLi 0 and empty 五行 and 吉凶
     * strings: buildWuGeItem("人格", null) returns WuGeItem("人格", 0, "", "").
     */
    internal fun buildWuGeItem(name: String, wuGe: Map<String, WuGeValue>?): WuGeItem {
        val value = wuGe?.get(name)
        return WuGeItem(name, value?.shuLi ?: 0, value?.wuxing.orEmpty(), value?.jiXiong.orEmpty())
    }

    /**
     * Adding or reordering an entry in tabItems changes the pager's page count and which page the
     * when in Content maps to each index.
     */
    companion object {
        /** The pages in order: 字形, 五格, 生肖. */
        fun tabItems() = listOf(R.string.lorvero_analysis_tab_zixing, R.string.lorvero_analysis_tab_wuge, R.string.lorvero_analysis_tab_shengxiao)
    }
}
