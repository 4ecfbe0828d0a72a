package com.weldano.platform.name.ui.activity

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.name.R
import com.weldano.platform.name.bean.LorveRoNameItem
import com.weldano.platform.name.bean.LorveRoNameListBean
import com.weldano.platform.name.viewmodel.LorveRoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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

    val baseSelectColor = colorResource(id = R.color.base_select_color)

    Column(modifier = Modifier.fillMaxSize()) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            containerColor = Color.Transparent,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = with(TabRowDefaults) {
                        // Indexes tabPositions by the pager page, so tabTitles must have at least
                        // as many entries as nameCategories or this index goes out of range.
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
                            // Tab selection, text style and indicator all read
                            // pagerState.currentPage, so a tap and a swipe leave the same state.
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

        // weight(1f) gives the pager all the height left below the TabRow inside the fillMaxSize
        // column.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) { page ->
            val title = LorveRoViewModel.nameCategories[page]
            // A null map or a category with no entry gives a null bean, which NameListPage renders
            // as the empty state.
            val listBean = beans?.get(title)

            // The family name and gender come from the activity, so every category page shows the
            // same surname and builds its notice from the same gender.
            NameListPage(
                listBean = listBean,
                familyName = activity.familyName,
                sex = activity.gender,
                type = title,
                onLetterTagClick = {
                    scope.launch {
                        // Always targets page index 1, the second category, whichever page's empty
                        // state was tapped.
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
    // A null bean or a null list both count as empty. A null lucky text becomes "" so the header
    // still renders.
    val list = listBean?.list ?: emptyList()
    val lucky = listBean?.lucky.orEmpty()

    // The lucky header and the list only appear when there is at least one name. Otherwise only
    // EmptyState is shown.
    if (list.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 30.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The header stays pinned at the top while names scroll under it. The stickyHeader API
            // requires the ExperimentalFoundationApi opt-in above.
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
    // Fixed 75dp row height. The number, name text, five-element strip and button all share it,
    // centred vertically.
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
            // weight(1f) lets the number and name take the leftover width, so the color strip and
            // the fixed 85dp button stay at the right edge.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 19.dp, end = 5.dp)
            ) {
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
    // Any sex value not containing "男", including an empty one, selects the female notice text.
    // The pieces join in order: prefix, gender text, start text, quoted family name, full-width
    // comma, type, end text.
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
            // The whole notice is the tap target. It calls onTagClick, which the pager screen uses
            // to scroll to page 1.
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
