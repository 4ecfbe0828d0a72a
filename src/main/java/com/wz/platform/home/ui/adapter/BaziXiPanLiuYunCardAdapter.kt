/*
 * Compose card that lays four pillar columns side by side; each column is a Triple of stem, branch
 * and shiShen cells read from the bean, and colorOf tints the stem and branch text.
 */
package com.wz.platform.home.ui.adapter

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import com.wz.platform.bazi.bean.SingleValueBean
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.belnetor.R
import com.wz.platform.home.bean.ConfigAdBaZiXiPanLiuYunCardBean
import oms.mmc.compose.fast.ext.click

/**
 * 流年运势: the 大运, 流年, 流月 and 流日 the present falls in, each as its 十神 over its stem and
 * branch. A tap opens the selected archive's bazi chart.
 */
class BaziXiPanLiuYunCardAdapter(private val activity: FragmentActivity) : BaseCardAdapter<ConfigAdBaZiXiPanLiuYunCardBean>() {

    @Composable
    override fun Content(item: ConfigAdBaZiXiPanLiuYunCardBean) {
        // The label array is indexed by pillar position, so it must hold at least four entries, in
        // the order of the pillars below.
        val labels = stringArrayResource(R.array.home_bazi_liuyun_labels)
        val pillars = listOf(
            Triple(item.daYun.tianGan, item.daYun.diZhi, item.daYun.shiShen),
            Triple(item.liuNian.tianGan, item.liuNian.diZhi, item.liuNian.shiShen),
            Triple(item.liuYue.tianGan, item.liuYue.diZhi, item.liuYue.shiShen),
            Triple(item.liuRi.tianGan, item.liuRi.diZhi, item.liuRi.shiShen)
        )
        // The outer 15dp start, top and end padding comes before background and click, so that
        // margin is neither painted nor tappable; the archive is read inside the lambda, at tap
        // time.
        Column(
            Modifier.fillMaxWidth().padding(start = 15.dp, top = 15.dp, end = 15.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .click { BaZiIntentHelper.goPaiPan(activity, ContactArchiveManager.getInstance().selectedArchive) }
                .padding(15.dp)
        ) {
            Text(stringResource(R.string.home_bazi_liuyun_title), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
            Row(Modifier.fillMaxWidth().padding(top = 12.dp)) {
                // weight(1f) splits the row into four equal columns whatever the text widths.
                pillars.forEachIndexed { i, (gan, zhi, shiShen) ->
                    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(labels[i], fontSize = 12.sp, color = Color(0xFF999999))
                        // A null value shows as an empty line rather than the text null.
                        Text(shiShen.value.orEmpty(), Modifier.padding(top = 6.dp), fontSize = 12.sp, color = Color(0xFF666666))
                        // colorOf catches the exception parseColor raises for malformed or missing
                        // values; #D32F2F tints the glyph that red, while a value such as abc
                        // falls back to the default grey.
                        Text(gan.value.orEmpty(), fontSize = 20.sp, color = colorOf(gan))
                        Text(zhi.value.orEmpty(), fontSize = 20.sp, color = colorOf(zhi))
                    }
                }
            }
        }
    }

    /** The cell's five-element colour as the chart server gives it ("#RRGGBB"), else dark grey. */
    private fun colorOf(value: SingleValueBean): Color =
        runCatching { Color(AndroidColor.parseColor(value.color)) }.getOrDefault(Color(0xFF333333))
}
