/*
 * Shows a bottom popup of suggested questions grouped into categories, which the user picks to
 * send a question. onCreate calls setData, which loads the categories from ChatRepository and puts
 * them into the askCategories LiveData. Content observes that LiveData, so the tab row and the
 * horizontal pager are rebuilt from the same list and share one PagerState. Tapping a tab scrolls
 * the pager, and the tab highlight follows the pager's settled page. Tapping a question passes its
 * content and identifier to sendCallback, then dismisses the popup.
 */
package com.wz.platform.chat.ui.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.velviria.composedialog.core.CBottomPopupView
import com.wz.platform.chat.R
import com.wz.platform.chat.bean.ChatAskCategories
import com.wz.platform.chat.repository.ChatRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.compose.fast.ext.click
import oms.mmc.fast.vm.util.CoroutineUtil

/**
 * sendCallback receives the question's content first and its identifier second, the same order
 * buildQuestionItems uses.
 */
class HotQuestionDialog(
    context: Context,
    private val sendCallback: (String, String) -> Unit
) : CBottomPopupView(context) {

    /**
     * Starts as null, and setData is the only code shown that assigns it, so the popup has no
     * categories until the repository call returns.
     */
    val askCategories = MutableLiveData<List<ChatAskCategories>?>(null)

    @Composable
    override fun Content() {
        // Null, either before loading or when nothing has been set, becomes an empty list, so the
        // tab row and the pager render with zero entries rather than failing.
        val categories = askCategories.observeAsValue() ?: emptyList()
        val scope = rememberCoroutineScope()
        val selectedTab = remember { mutableStateOf(0) }
        val tabListState = rememberLazyListState()
        // The page count is read through a lambda over the current categories, so after the data
        // arrives the pager grows from 0 pages to one page per category.
        val pagerState = rememberPagerState(pageCount = { categories.size })
        // settledPage only changes once a scroll comes to rest. While swiping from page 0 to page
        // 1, tab 0 stays highlighted until the pager stops on page 1.
        val currentPage = pagerState.settledPage

        // The 425dp container stacks the 88dp gradient header and the content column in the same
        // Box, so the header and the content overlap unless the column is offset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(425.dp)
        ) {
            // 先画背景渐变色
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(88.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFFD5C6FA),
                                Color.White
                            )
                        ),
                        shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)
                    )
            ) {
                Image(
                    painter = painterResource(id = R.drawable.chat_hot_question_title),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 15.dp, top = 18.dp)
                        .height(22.dp),
                    contentScale = ContentScale.FillHeight
                )

                // 分类标签栏
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(start = 15.dp, end = 15.dp, bottom = 5.dp)
                        .height(40.dp),
                    state = tabListState,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Tabs are indexed the same way as pager pages, so tab index i always maps to
                    // page i.
                    buildCategoryRow(categories, currentPage, pagerState, scope)
                }
            }

            // The 88dp top padding equals the header height, so the pager gets the remaining 337dp
            // below the tabs.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 88.dp)
                    .fillMaxHeight()
                    .background(Color.White)
            ) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) { pageIndex ->
                    val topicCategory = categories[pageIndex]
                    // Picking a question sends it and then closes the popup, so each popup sends
                    // at most one selection through this path.
                    QuestionListContent(
                        category = topicCategory,
                        onQuestionClick = { content, id ->
                            sendCallback.invoke(content, id)
                            dismiss()
                        }
                    )
                }

            }
        }
    }

    @Composable
    private fun QuestionListContent(
        category: ChatAskCategories,
        onQuestionClick: (String, String) -> Unit
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            buildQuestionItems(category, onQuestionClick)
        }
    }

    private fun LazyListScope.buildQuestionItems(
        category: ChatAskCategories,
        onQuestionClick: (String, String) -> Unit
    ) {
        // A category whose items are null renders an empty page and does not skip the pager page.
        val items = category.items ?: return
        items(items.size) { qIndex ->
            val questionItem = items[qIndex]
            drawQuestionChip(
                content = questionItem.content,
                onClick = { onQuestionClick(questionItem.content, questionItem.identifier) }
            )
        }
    }

    private fun LazyListScope.buildCategoryRow(
        categories: List<ChatAskCategories>,
        currentPage: Int,
        pagerState: PagerState,
        scope: CoroutineScope
    ) {
        // Each tab's click runs scrollToPage in the composition's coroutine scope, because
        // scrollToPage is a suspend function and cannot run directly in an onClick.
        items(categories.size) { index ->
            val topicCategory = categories[index]
            drawCategoryTab(
                title = topicCategory.title,
                isSelected = currentPage == index,
                onClick = {
                    scope.launch {
                        // scrollToPage jumps without animation, so the settled page, and with it
                        // the highlight, switches right away.
                        pagerState.scrollToPage(index)
                    }
                }
            )
        }
    }

    @Composable
    private fun drawCategoryTab(
        title: String,
        isSelected: Boolean,
        onClick: () -> Unit
    ) {
        // The selected tab uses the 333 color and bold weight; unselected tabs use 666 and normal
        // weight.
        val textColor =
            if (isSelected) colorResource(id = R.color.base_color_333) else colorResource(id = R.color.base_color_666)
        val textStyle = if (isSelected) FontWeight.Bold else FontWeight.Normal

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 5.dp)
                .click { onClick() }
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(vertical = 8.dp),
                color = textColor,
                fontWeight = textStyle,
                fontSize = 14.sp
            )
            // Only the selected tab draws the 20x3dp indicator, aligned to the bottom of the tab's
            // full 40dp row height because the Box fills the height.
            if (isSelected) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .size(20.dp, 3.dp) // 注意page指示器保持3x20
                        .background(
                            colorResource(id = R.color.theme_color_elrevan),
                            shape = RoundedCornerShape(2.dp)
                        )
                )
            }
        }
    }

    @Composable
    private fun drawQuestionChip(
        content: String,
        onClick: () -> Unit
    ) {
        // Surface takes the click itself, so the whole 44dp rounded chip is the touch target, not
        // just the text.
        Surface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            shape = RoundedCornerShape(10.dp),
            color = Color(0xFFEBECFF),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = content,
                    color = colorResource(id = R.color.base_color_333),
                    fontSize = 15.sp
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // When popupContentView is null, the margin change is skipped and loading still runs.
        popupContentView?.apply {
            // The cast requires the content view's layout params to be MarginLayoutParams, or it
            // throws. Setting the bottom margin to 0 and assigning the params back makes the popup
            // sit flush with the bottom.
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 0
            layoutParams = params
        }
        // Loading starts here, so every onCreate triggers a fresh repository fetch.
        setData()
    }

    fun setData() {
        // The work runs in a UI coroutine, so the result can be written straight into the
        // LiveData's value, which must be set on the main thread.
        CoroutineUtil.instance.doUILaunch {
            val askCategories = ChatRepository.getAskCategories()
            askCategories?.forEach {
                // Only the category with identifier "all" and a non-empty item list has its items
                // shuffled. Other categories keep their items as returned.
                if ("all" == it.identifier) {
                    if (it.items?.isNotEmpty() == true) {
                        // shuffled returns a new list, so the result is assigned back to items.
                        // Each load then gives the "all" category a new random order.
                        it.items = it.items!!.shuffled()
                    }
                }
            }

            // A null repository result leaves the LiveData untouched, so a failed first load keeps
            // the popup empty.
            askCategories?.let {
                // The qualified this is needed because the local askCategories shadows the
                // property of the same name.
                this@HotQuestionDialog.askCategories.value = it
            }
        }
    }

    companion object {
        /**
         * Builds a new popup per call and shows it, so each call gets fresh state and its own
         * category load.
         */
        fun show(context: Context, sendCallback: (String, String) -> Unit) {
            HotQuestionDialog(context, sendCallback).show()
        }
    }
}
