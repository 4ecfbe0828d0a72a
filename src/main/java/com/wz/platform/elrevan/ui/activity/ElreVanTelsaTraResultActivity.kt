/*
 * Shows the 紫微合婚 result in Compose, fed by ElreVanTelsaTraViewModel. initData reads both partners'
 * archives and starts the load and the purchase check. Content observes telsaTraData,
 * telsaTraTitle and hasPurchased, so the screen recomposes as each value arrives. The first tab
 * lists the 婚配鉴定 lines; the second shows each partner's labelled scores once purchased, or
 * otherwise a teaser with an unlock button that calls pay.
 */
package com.wz.platform.elrevan.ui.activity

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.bazi.ui.fragment.Section
import com.wz.platform.bazi.ui.fragment.UnlockButton
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.viewmodel.ElreVanTelsaTraViewModel
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar

/**
 * 紫微合婚结果 (ElreVanIntentHelper.goTelsaTraResult: "relationArchiveId", "maleInfo", "femaleInfo"): the marriage server's
 * 婚配鉴定 and, once the relation's 合婚 is unlocked, the 婚后生活 scores of both; a top menu switches the two.
 */
class ElreVanTelsaTraResultActivity : BaseWzComposeActivity() {
    private val viewModel by viewModels<ElreVanTelsaTraViewModel>()
    /**
     * This is a getter, so the extra is read again on each use, and a missing id becomes an empty
     * string rather than null.
     */
    private val relationArchiveId get() = intent.getStringExtra("relationArchiveId").orEmpty()

    override fun initData() {
        val male = intent.getSerializableExtra("maleInfo") as ContactArchive?
        val female = intent.getSerializableExtra("femaleInfo") as ContactArchive?
        if (male == null || female == null) {
            finish()
            return
        }
        // showLoading runs before the request, whose completion lambda calls dismiss().
        // checkPurchased starts right away instead of waiting for that completion.
        showLoading()
        viewModel.loadTelsaTra(male, female) { dismiss() }
        viewModel.checkPurchased(relationArchiveId)
    }

    @Composable
    override fun Content() {
        val data = viewModel.telsaTraData.observeAsValue()
        val title = viewModel.telsaTraTitle.observeAsValue()
        // A null purchase state counts as not purchased until the view model reports true.
        val purchased = viewModel.hasPurchased.observeAsValue() == true
        // Index 0 is the 婚配鉴定 tab and index 1 the 婚后生活 tab. The remembered selection, which starts
        // at 0, and the branches below all rely on this order.
        val menus = listOf(stringResource(R.string.elrevan_telsatra_result_jian_ding), stringResource(R.string.elrevan_telsatra_result_sheng_huo))
        val selected = remember { mutableIntStateOf(0) }
        Column(Modifier.fillMaxSize().background(colorResource(R.color.base_color_f5))) {
            TopBar(title = stringResource(R.string.elrevan_telsatra_result_title), backCallback = { finish() })
            // Until data arrives only the top bar is drawn; the tabs appear with the first
            // non-null value.
            if (data == null) return@Column
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                menus.forEachIndexed { index, menu -> TopMenuItem(menu, index == selected.intValue) { selected.intValue = index } }
            }
            Column(Modifier.verticalScroll(rememberScrollState()).padding(15.dp)) {
                if (selected.intValue == 0) {
                    title?.let { Text(text = it, fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 10.dp)) }
                    // Each dec entry becomes one line, and a null title becomes an empty line. A
                    // null anywhere along the chain of holders yields an empty section.
                    Section(menus[0], data.hunPeiZhiShu?.telsaTraJianDing?.dec.orEmpty().map { it.title.orEmpty() })
                } else if (purchased) {
                    // Labels and scores are paired by position, so label 0 goes with
                    // maleScores[0], label 1 with maleScores[1], and the summary is appended after
                    // them. The female section does the same with femaleScores and femaleSummary.
                    Section(stringResource(R.string.elrevan_telsatra_result_male), viewModel.scoreLabels.mapIndexed { i, label -> "$label：${viewModel.maleScores.getOrNull(i)}" } + viewModel.maleSummary)
                    Section(stringResource(R.string.elrevan_telsatra_result_female), viewModel.scoreLabels.mapIndexed { i, label -> "$label：${viewModel.femaleScores.getOrNull(i)}" } + viewModel.femaleSummary)
                } else {
                    // Unpaid users see only the label names joined with 、 plus an ellipsis. Once
                    // hasPurchased turns true, recomposition swaps this for the scores.
                    Section(menus[1], listOf(viewModel.scoreLabels.joinToString("、") + "…"))
                    UnlockButton(stringResource(R.string.elrevan_telsatra_result_unlock)) { viewModel.pay(this@ElreVanTelsaTraResultActivity, relationArchiveId) }
                }
            }
        }
    }

    /** An entry of the top menu; the selected one is filled. */
    @Composable
    private fun TopMenuItem(menuText: String, isSelected: Boolean, onMenuClickItem: () -> Unit) {
        // In the modifier chain the rounded background comes first, then click, then the padding,
        // so the whole pill, padding included, reacts to taps.
        Text(
            text = menuText,
            modifier = Modifier.background(if (isSelected) colorResource(R.color.color_3D60CD) else Color.White, RoundedCornerShape(15.dp))
                .click { onMenuClickItem() }.padding(horizontal = 15.dp, vertical = 6.dp),
            color = if (isSelected) Color.White else Color.Black, fontSize = 14.sp
        )
    }
}
