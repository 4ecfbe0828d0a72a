/*
 * Draws a home-feed card with a two-tab header above one row of five entry buttons for the
 * selected tab. Content keeps the selected tab index as local Compose state, seeded from the bean.
 * It passes that index to addTabSwitch for styling and tap handling, and uses it to pick
 * addBaziEntryRow or addElrevanEntryRow. Each button click goes through a small named handler to
 * openBaziAnalysis, openElrevanAnalysis or openChatPraiseList. These log an Analytics event where
 * they have one, then navigate using the activity given to the constructor.
 */
package com.wz.platform.home.ui.adapter

import analytics.Analytics
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.wz.platform.base.ext.getFontFamily
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.home.R
import com.wz.platform.home.bean.ConfigAdZwBzEnterCardBean
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import oms.mmc.compose.fast.ext.click

/**
 * Home card offering two tabs of entry buttons, one row for Bazi and one for Elrevan. Navigation and
 * analytics go through the given activity.
 */
class BaziElrevanEnterCardAdapter(
    private val activity: FragmentActivity
) : BaseCardAdapter<ConfigAdZwBzEnterCardBean>() {

    /**
     * Stacks a 42dp icon above a 12sp black label, centred horizontally, with 9dp between them.
     * The click modifier sits on the whole column, so tapping either the icon or the label runs
     * onClick. The caller's modifier comes first, so the weight it carries applies to this column
     * inside the parent row.
     */
    @Composable
    private fun addEntryButton(modifier: Modifier, content: String, @DrawableRes icon: Int, onClick: () -> Unit) {
        Column(modifier = modifier.click {
            onClick.invoke()
        }, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier
                    .size(42.dp)
            )
            Text(
                content,
                modifier = Modifier.padding(top = 9.dp),
                color = colorResource(com.wz.platform.base.R.color.black),
                fontSize = 12.sp
            )
        }
    }

    /**
     * Each of the five buttons has weight 1f, so they share the row width equally regardless of
     * label length; on a 330dp row, for example, each gets 66dp. From left to right the first four
     * open Bazi analysis and the fifth opens the chat module. The 15dp top and bottom padding is
     * added after the caller's modifier.
     */
    @Composable
    private fun addBaziEntryRow(modifier: Modifier) {
        Row(
            modifier = modifier.padding(top = 15.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            addEntryButton(
                Modifier.weight(1f),
                stringResource(id = R.string.home_recommend_zwbz_enter_bz_xingge),
                R.drawable.home_recommend_zwbz_bz_xingge,
                onClick = { onBaziXinggeClick() }
            )
            addEntryButton(
                Modifier.weight(1f),
                stringResource(id = R.string.home_recommend_zwbz_enter_bz_ganqing),
                R.drawable.home_recommend_zwbz_bz_ganqing,
                onClick = { onBaziGanqingClick() }
            )
            addEntryButton(
                Modifier.weight(1f),
                stringResource(id = R.string.home_recommend_zwbz_enter_bz_shiye),
                R.drawable.home_recommend_zwbz_bz_shiye,
                onClick = { onBaziShiyeClick() }
            )
            addEntryButton(
                Modifier.weight(1f),
                stringResource(id = R.string.home_recommend_zwbz_enter_bz_caiyun),
                R.drawable.home_recommend_zwbz_bz_caiyun,
                onClick = { onBaziCaiyunClick() }
            )
            addEntryButton(
                Modifier.weight(1f),
                stringResource(id = R.string.home_recommend_zwbz_enter_bz_zixun),
                R.drawable.home_recommend_zwbz_bz_zixun,
                onClick = { onBaziZixunClick() }
            )
        }
    }

    /**
     * Each of these four handlers passes one scene string that becomes both the logged analytics
     * value and the tab argument for BaZiIntentHelper, so editing the string changes both at once.
     */
    private fun onBaziXinggeClick() {
        openBaziAnalysis("xingge")
    }

    private fun onBaziGanqingClick() {
        openBaziAnalysis("ganqing")
    }

    private fun onBaziShiyeClick() {
        openBaziAnalysis("shiye")
    }

    private fun onBaziCaiyunClick() {
        openBaziAnalysis("caiyun")
    }

    /**
     * Unlike the other Bazi buttons, this one sends no analytics event and navigates through
     * ContentJumper with a module key instead of BaZiIntentHelper.
     */
    private fun onBaziZixunClick() {
        openChatPraiseList()
    }

    /**
     * Same layout as addBaziEntryRow, with five equal weights and the same padding. Every button
     * in this row routes to openElrevanAnalysis.
     */
    @Composable
    private fun addElrevanEntryRow(modifier: Modifier) {
        Row(
            modifier = modifier.padding(top = 15.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            addEntryButton(
                Modifier.weight(1f),
                stringResource(id = R.string.home_recommend_zwbz_enter_zw_zishen),
                R.drawable.home_recommend_zwbz_zw_zishen,
                onClick = { onElrevanZishenClick() }
            )
            addEntryButton(
                Modifier.weight(1f),
                stringResource(id = R.string.home_recommend_zwbz_enter_zw_ganqing),
                R.drawable.home_recommend_zwbz_zw_ganqing,
                onClick = { onElrevanGanqingClick() }
            )
            addEntryButton(
                Modifier.weight(1f),
                stringResource(id = R.string.home_recommend_zwbz_enter_zw_caiyun),
                R.drawable.home_recommend_zwbz_zw_caiyun,
                onClick = { onElrevanCaiyunClick() }
            )
            addEntryButton(
                Modifier.weight(1f),
                stringResource(id = R.string.home_recommend_zwbz_enter_zw_shiye),
                R.drawable.home_recommend_zwbz_zw_shiye,
                onClick = { onElrevanShiyeClick() }
            )
            addEntryButton(
                Modifier.weight(1f),
                stringResource(id = R.string.home_recommend_zwbz_enter_zw_fumu),
                R.drawable.home_recommend_zwbz_zw_fumu,
                onClick = { onElrevanFumuClick() }
            )
        }
    }

    /**
     * Each Elrevan button pairs an analytics label with a sceneType number. Moving or adding a
     * button means keeping both values in step.
     */
    private fun onElrevanZishenClick() {
        openElrevanAnalysis("zishen", 0)
    }

    private fun onElrevanGanqingClick() {
        openElrevanAnalysis("ganqing", 2)
    }

    private fun onElrevanCaiyunClick() {
        // The sceneType numbers do not follow button position. The third button passes 8 and the
        // fourth passes 7, so they cannot be derived from the order of the row.
        openElrevanAnalysis("caiyun", 8)
    }

    private fun onElrevanShiyeClick() {
        openElrevanAnalysis("shiye", 7)
    }

    private fun onElrevanFumuClick() {
        openElrevanAnalysis("fumu", 4)
    }

    /**
     * Stacks three layers in one 35dp Box, drawn in declaration order so later layers cover
     * earlier ones. The first is a 30dp band with rounded top corners, starting 5dp down. The
     * second is a tab image filling the full 35dp height. The third is a clickable row of two
     * labels over the same 30dp band. Because the image is 5dp taller than the band, it rises
     * above the band's top edge.
     */
    @Composable
    private fun addTabSwitch(modifier: Modifier, selectedIndex: Int, onSelectedIndexChanged: (Int) -> Unit) {
        // The selected label is 15sp and the other is 12sp. With selectedIndex 0 the left label is
        // larger; with any other value, such as 1 or 2, the right label is larger.
        val leftTextSize = if (selectedIndex == 0) 15.sp else 12.sp
        val rightTextSize = if (selectedIndex == 0) 12.sp else 15.sp

        Box(
            modifier = modifier.height(35.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The band colour follows the selection: a colour resource when the index is 0, and a
            // fixed ARGB value for every other index.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
                    .height(30.dp)
                    .background(
                        color = if (selectedIndex == 0) colorResource(com.wz.platform.base.R.color.color_E9EEFE) else Color(0xFFFFF1DD),
                        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    )
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawable and alignment switch together. The left drawable is pinned top start
                // for index 0, and the right drawable is pinned top end otherwise. FillHeight
                // scales the image to the 35dp height, and its width follows the drawable's aspect
                // ratio rather than half the card.
                Image(
                    painter = painterResource(if (selectedIndex == 0) R.drawable.home_reommend_zwbz_tab_left else R.drawable.home_reommend_zwbz_tab_right),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(if (selectedIndex == 0) Alignment.TopStart else Alignment.TopEnd),
                    contentScale = ContentScale.FillHeight
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
                    .height(30.dp), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both halves have weight 1f, so the tap areas split the width evenly. Each Text
                // overrides the Box's TopStart alignment with align(Center).
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f).click { selectLeftTab(selectedIndex, onSelectedIndexChanged) },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The left label uses a fixed ARGB colour, while the right label uses a theme
                    // colour resource, so only the right label follows resource overrides.
                    Text(
                        stringResource(id = R.string.home_recommend_zwbz_enter_tab_bazi),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFF946E3C),
                        fontSize = leftTextSize,
                        fontWeight = FontWeight.Bold,
                        fontFamily = getFontFamily()
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f).click { selectRightTab(selectedIndex, onSelectedIndexChanged) },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        stringResource(id = R.string.home_recommend_zwbz_enter_tab_elrevan),
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(com.wz.platform.base.R.color.base_theme_color_paid),
                        fontSize = rightTextSize,
                        fontWeight = FontWeight.Bold,
                        fontFamily = getFontFamily()
                    )
                }
            }
        }
    }

    /**
     * Reports 0 only when the current index is 1. Tapping the already selected tab makes no state
     * write and causes no recomposition.
     */
    private fun selectLeftTab(selectedIndex: Int, onSelectedIndexChanged: (Int) -> Unit) {
        if (selectedIndex == 1) {
            onSelectedIndexChanged(0)
        }
    }

    /**
     * Mirror of selectLeftTab: reports 1 only when the current index is 0.
     */
    private fun selectRightTab(selectedIndex: Int, onSelectedIndexChanged: (Int) -> Unit) {
        if (selectedIndex == 0) {
            onSelectedIndexChanged(1)
        }
    }

    /**
     * Uses the activity held by the adapter as the navigation context, with a fixed module key and
     * an empty second argument.
     */
    private fun openChatPraiseList() {
        ContentJumper.instance.openModule(activity, "bounty_chat_praise_tea_list", "")
    }

    /**
     * The event is logged before BaZiIntentHelper is called, so it is sent even if opening the
     * screen later fails. The scene is forwarded unchanged as the tab name.
     */
    private fun openBaziAnalysis(scene: String) {
        Analytics.onEvent("v102_shouye_bazi|首页进入八字分析人数", scene)
        BaZiIntentHelper.goAnalysis(activity, null, tab = scene)
    }

    /**
     * Follows the same order as openBaziAnalysis, but the logged value is the text label, while
     * the screen is chosen by the numeric sceneType passed as tabIndex. For example,
     * onElrevanCaiyunClick logs caiyun and opens tabIndex 8, and nothing ties the two together.
     */
    private fun openElrevanAnalysis(scene: String, sceneType: Int) {
        Analytics.onEvent("v102_shouye_elrevan|首页进入紫微分析人数", scene)
        ElreVanIntentHelper.goAnalysis(activity, null, tabIndex = sceneType)
    }

    /**
     * Lays out the tab header above a white box with rounded bottom corners. The outer column is
     * padded 15dp at start, top and end but not at the bottom. The header's rounded top and this
     * box's rounded bottom together make the card outline.
     */
    @Composable
    override fun Content(item: ConfigAdZwBzEnterCardBean) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 15.dp, end = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // remember has no key, so this reads item.selectedIndex only on first composition.
            // Later taps change this local state only and are never written back to item. 0
            // selects the Bazi tab and any other value selects Elrevan.
            var selectedIndex by remember { mutableIntStateOf(item.selectedIndex) }

            // The callback writes into the remembered state, which recomposes Content and swaps
            // the entry row shown below.
            addTabSwitch(
                modifier = Modifier.fillMaxWidth(),
                selectedIndex = selectedIndex,
                onSelectedIndexChanged = { selectedIndex = it }
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(com.wz.platform.base.R.color.white),
                        shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Any value other than 0 shows the Elrevan row. The tab handlers only switch between
                // 0 and 1, so a starting value such as 2 shows Elrevan, and neither tab tap changes
                // it.
                if (selectedIndex == 0) {
                    addBaziEntryRow(Modifier.fillMaxWidth())
                } else {
                    addElrevanEntryRow(Modifier.fillMaxWidth())
                }
            }
        }
    }
}
