/*
 * Shows a course detail screen: a top bar over a scrolling list that holds a banner image, a
 * column of chapter rows, an empty placeholder and bottom spacing. initData shows the loading
 * state and asks CourseViewModel to load, and loading is hidden in the callback it passes.
 * chapterList reads courseData and isPurchased from the view model as observed values, so the rows
 * recompose when either one changes. The first chapter is always open and the others need a
 * purchase. A tap goes to onChapterClick, which either opens the chapter link or shows a pay
 * dialog that calls viewModel.purchase.
 */
package com.wz.platform.compass.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CourseChapterBean
import com.wz.platform.compass.ui.dialog.CoursePayDialog
import com.wz.platform.compass.viewmodel.CourseViewModel
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.compose.fast.ext.click
import service.hub.ServiceHub
import topbar.TopBar

/**指南针课程详情页面 */
class CourseFragment : BaseLoadingComposeFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so chapterList and onChapterClick read
     * the same courseData and isPurchased.
     */
    private val viewModel: CourseViewModel by viewModels()

    @Composable
    override fun Content() {
        // The LazyColumn below takes weight(1f), so it gets all the height left under the TopBar
        // and scrolls on its own while the bar stays fixed.
        Column(modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = com.wz.platform.base.R.color.base_color_f5))) {
            TopBar(modifier = Modifier.fillMaxWidth(), title = stringResource(id = R.string.course_title), true)
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
                content = {
                    //顶部图
                    item {
                        banner(Modifier.fillMaxWidth())
                    }
                    //课程列表
                    item {
                        // The whole chapter list is a single lazy item, so all chapter rows are
                        // composed together rather than one by one as they scroll in.
                        chapterList(Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 15.dp,
                                end = 15.dp,
                            ))
                    }
                    //占位
                    item {
                        placeholder(Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 15.dp,
                                end = 15.dp,
                            ))
                    }
                    //底部留白
                    item {
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
            )
        }
    }

    override fun initData() {
        super.initData()
        // Loading is shown before the request starts, and the lambda passed to loadData is the
        // only place it is hidden, so the page stays in loading until loadData invokes that
        // lambda.
        showLoading()
        viewModel.loadData {
            //取消数据加载状态Loading
            hideLoading()
        }
    }

    @Composable
    private fun banner(modifier: Modifier) {
        Box(modifier = modifier) {
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(3.125f),
                painter = painterResource(id = R.drawable.course_top_bananer), contentDescription = "",
                contentScale = ContentScale.FillWidth,
            )
        }
    }

    /**占位 */
    @Composable
    private fun placeholder(modifier: Modifier) {

    }

    @Composable
    private fun chapterList(modifier: Modifier) {
        val courseData = viewModel.courseData.observeAsValue()
        // Until courseData has a value, nothing is drawn here and the list area stays empty behind
        // the loading state.
        if (courseData == null) return
        // A null purchase state counts as not purchased, so only the first chapter is unlocked.
        val isPurchased = viewModel.isPurchased.observeAsValue() ?: false
        val chapters = courseData.data
        Column(modifier = modifier
            .padding(top = 25.dp)) {
            chapters
                .forEachIndexed { index, chapterBean ->
                    val canClick = (index == 0 || isPurchased)
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                        .height(40.dp)
                        .background(
                            color = colorResource(id = com.wz.platform.base.R.color.white),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .click {
                            onChapterClick(index, chapterBean)
                        }
                        .padding(
                            start = 15.dp,
                            end = 15.dp,
                        ),
                    ) {
                        Text(text = chapterBean.title,
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = colorResource(id = com.wz.platform.base.R.color.base_color_333),
                            fontWeight = FontWeight.Bold,
                            fontSize = 15.sp,
                        )
                        Image(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .size(14.dp),
                            painter = painterResource(
                                id = if (canClick) {
                                    R.drawable.course_chapter_arrow
                                } else {
                                    R.drawable.course_chapter_lock
                                }
                            ),
                            contentDescription = ""
                        )
                    }
                }
        }
    }

    private fun onChapterClick(index: Int, chapterBean: CourseChapterBean) {
        //可以点击的操作
        val canClick = (index == 0 || (viewModel.isPurchased.value == true))
        if (canClick) {
            //打开章节链接
            val jumpContent = JumpContentBean(
                "internal-url",
                chapterBean.url, chapterBean.title)
            // homeService may be null, in which case the tap does nothing, and the return still
            // keeps the pay dialog from opening.
            ServiceHub.instance.homeService?.jumpByContent(_mActivity, jumpContent)
            return
        }
        //购买弹框
        CoursePayDialog(_mActivity) {
            //购买指南针课程
            viewModel.purchase(_mActivity)
        }.show()
    }
}
