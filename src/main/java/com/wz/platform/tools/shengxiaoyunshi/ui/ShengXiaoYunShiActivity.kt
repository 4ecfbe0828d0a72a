/*
 * Lets the user pick one of the twelve zodiac signs from two rows of six and shows that sign's
 * fortune for the current lunar month, with ad banners above and below. The selection is a Compose
 * int state, so when load sets it the grid recolours. load also shows a loading indicator and asks
 * the view model for the sign's fortune, and the indicator is closed from the callback passed with
 * that request. Content observes the ad data and the monthly fortune, and the fortune card is
 * drawn only once a fortune is present.
 */
package com.wz.platform.tools.shengxiaoyunshi.ui

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.nlf.calendar.Solar
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.tools.R
import com.wz.platform.tools.shengxiaoyunshi.viewmodel.ShengXiaoYunShiViewModel
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar

/**
 * 生肖运势：十二生肖任选其一，看本农历月的运势（准生肖接口），上下为本页的广告位
 */
class ShengXiaoYunShiActivity : BaseWzComposeActivity() {

    private val viewModel: ShengXiaoYunShiViewModel by viewModels()

    /** This year's zodiac (鼠 0) first. */
    private val selected = mutableIntStateOf(Solar.fromDate(java.util.Date()).lunar.yearZhiIndex)

    /**
     * The ads are loaded once. The first fortune request uses the initial selection, which is this
     * year's sign.
     */
    override fun initData() {
        viewModel.loadAdData()
        load(selected.intValue)
    }

    /**
     * The selection is set before the request, so the tapped sign is highlighted while its answer
     * is still pending. Every tap sends a new request, including a tap on the sign that is already
     * chosen.
     */
    private fun load(index: Int) {
        selected.intValue = index
        showLoading()
        // The loading indicator shown just above is closed from the callback passed here.
        viewModel.loadZhunShengXiao(index) { dismiss() }
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    override fun Content() {
        val ads = viewModel.getAdData().observeAsValue()
        val yunShi = viewModel.getMonthlyYunShi().observeAsValue()
        Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF7F3EE))) {
            TopBar(modifier = Modifier.fillMaxWidth(), title = stringResource(R.string.shengxiao_yunshi_title))
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                // getBannerImg is called without the flag for the banner above the grid and with
                // true, at the end of the page, for the one below it. Either banner is left out
                // when it returns null.
                viewModel.getBannerImg(ads)?.let {
                    GlideImage(it, null, Modifier.fillMaxWidth().height(100.dp), contentScale = ContentScale.Crop)
                }
                // chunked(6) splits the twelve names into two rows, and row * 6 + column gets back
                // each name's list position. For example, row 1, column 2 gives 8, which is 猴.
                ANIMALS.chunked(6).forEachIndexed { row, names ->
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                        names.forEachIndexed { column, name ->
                            val index = row * 6 + column
                            // Because the state is read here, a change of selection recomposes the
                            // grid and moves the red cell.
                            val picked = index == selected.intValue
                            // The click modifier sits after the background and before the vertical
                            // padding, so the whole coloured cell is tappable but the 2dp outer
                            // gap is not.
                            Text(
                                name, Modifier.weight(1f).padding(2.dp)
                                    .background(if (picked) Color(0xFFB8322A) else Color.White, RoundedCornerShape(6.dp))
                                    .click { load(index) }.padding(vertical = 8.dp),
                                textAlign = TextAlign.Center, fontSize = 16.sp, color = if (picked) Color.White else Color(0xFF333333)
                            )
                        }
                    }
                }
                // No card is drawn until the first fortune arrives.
                yunShi?.let { month ->
                    Column(modifier = Modifier.padding(top = 16.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(8.dp)).padding(16.dp)) {
                        Text(month.title, fontSize = 17.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
                        Text(stringResource(R.string.shengxiao_yunshi_score, month.score), Modifier.padding(top = 8.dp), fontSize = 15.sp, color = Color(0xFFB8322A))
                        Text(month.summary, Modifier.padding(top = 8.dp), fontSize = 14.sp, color = Color(0xFF666666))
                        // Each of the four aspects is a pair of label resource and text, shown in
                        // this order as the label, a full-width colon, then the text.
                        listOf(
                            R.string.shengxiao_yunshi_career to month.career, R.string.shengxiao_yunshi_wealth to month.wealth,
                            R.string.shengxiao_yunshi_love to month.love, R.string.shengxiao_yunshi_health to month.health
                        ).forEach { (label, text) ->
                            Text(stringResource(label) + "：" + text, Modifier.padding(top = 8.dp), fontSize = 14.sp, color = Color(0xFF333333))
                        }
                    }
                }
                viewModel.getBannerImg(ads, true)?.let {
                    GlideImage(it, null, Modifier.padding(top = 16.dp).fillMaxWidth().height(100.dp), contentScale = ContentScale.Crop)
                }
            }
        }
    }

    /**
     * The order starts from 鼠 at 0, so a list position is the same index that yearZhiIndex gives
     * and the same index that load sends.
     */
    companion object {
        private val ANIMALS = listOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")
    }
}
