/*
 * Renders the DaYun overview section with Jetpack Compose. renderDaYunOverview is the entry point
 * and branches on checkAccess. When access is granted it shows a white rounded card holding the
 * section title and one renderDaYunItem block per entry in daYunItemList. Each block shows a
 * title, an optional table, and the text lines for score, relations, good points and bad points.
 * Without access it shows a tappable banner pair instead, and the second image's URL is fetched
 * asynchronously by key.
 */
package com.wz.platform.bazi.ui.component.mingshu

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.ext.extractField
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.DaYunZongLunBean
import com.wz.platform.bazi.bean.DaYunZongLunSingleDaYunItemBean
import config.ApiClient
import app.bazi.panel.BaZiAnalysisNavigator
import app.bazi.panel.buildTableViewBean
import app.bazi.panel.wrapSpan
import androidx.compose.foundation.clickable
import oms.mmc.compose.fast.ext.currentContext

@Composable
private fun renderDaYunItem(
    modifier: Modifier,
    data: DaYunZongLunSingleDaYunItemBean,
    checkAccess: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(Modifier.fillMaxWidth(), data.title)
        // Each typeValue string is wrapped as its own one-element list. When buildTableViewBean
        // returns null, no table is drawn and the layout moves straight to the content below.
        data.tianGanDiZhi.buildTableViewBean(
            data.typeValue.map { listOf(it) }
        )?.also {
            TableView(Modifier.fillMaxWidth().padding(top = 10.dp), it)
        }
        // The locked branch is never reached from renderDaYunOverview here, because it only calls
        // this function after its own checkAccess test has passed.
        if (checkAccess) {
            // Lines are built in a fixed order: the score line, the relations, a blank, the good
            // heading, the good items, a blank, the bad heading and the bad items. When all three
            // lists are empty, five entries still remain: the score line, a blank, a heading, a
            // blank and a heading.
            ContentSection(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                ArrayList<String>().apply {
                    add(stringResource(R.string.archive_mingshu_dayun_score_title) + data.score)
                    addAll(data.daYunGuanXi)
                    add(" ")
                    add(stringResource(R.string.archive_mingshu_dayun_good_title).wrapSpan())
                    addAll(data.daYunJiYu)
                    add(" ")
                    add(stringResource(R.string.archive_mingshu_dayun_bad_title).wrapSpan())
                    addAll(data.daYunWeiJi)
                },
                data.title,
            )
        } else LockedContent(Modifier.fillMaxWidth())
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun renderTeacherBanner(modifier: Modifier) {
    // Holds the latest context for the click handler. It is reassigned on every recomposition, so
    // the lambda reads the current value.
    var context by remember { mutableStateOf<Context?>(null) }
    context = currentContext()
    var teacherBannerUrl by remember { mutableStateOf("") }
    // The request is made only while the URL is still empty. Once the callback stores a non-empty
    // value, later recompositions skip it.
    if (teacherBannerUrl.isEmpty()) {
        ApiClient.instance().getKeyAsync(
            "mingshu_guide_teacher_banner",
            """{"bzYiShengDaYun":"https://banner-cdn.example/image/fde9a2edd062b0ec2efec37848a0aba7-710x556.png","zwDaShi":"https://media-cdn.example/image/ace80b2680cb82651e069c0203bbe2c7-710x942.png"}""",
        ) {
            // Writing this state triggers a recomposition, and GlideImage then loads the extracted
            // bzYiShengDaYun value. Until then its model is the empty string.
            teacherBannerUrl = it.extractField("bzYiShengDaYun")
        }
    }
    // The whole column is clickable, so a tap on either image opens the summary page with the
    // stored context.
    Column(
        modifier = modifier.clickable { BaZiAnalysisNavigator.openSummaryPage(context) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With an aspect ratio of 3.736, a width of 374dp gives a height of about 100dp.
        // FillBounds stretches the drawable to that exact box.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(3.736f),
            painter = painterResource(R.drawable.mingshu_archive_analysis_yisheng_banner),
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )
        // FillWidth scales the remote image to the column width and keeps its own proportions, so
        // its height depends on the loaded image.
        GlideImage(
            modifier = Modifier
                .padding(top = 15.dp)
                .fillMaxWidth(),
            model = teacherBannerUrl,
            contentDescription = "",
            contentScale = ContentScale.FillWidth
        )
    }
}

@Composable
fun renderDaYunOverview(modifier: Modifier, data: DaYunZongLunBean, checkAccess: Boolean) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Without access, the card and all items are skipped, and only the teacher banner is
        // rendered at full width.
        if (checkAccess) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(BaseR.color.white), RoundedCornerShape(8.dp))
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SectionTitle(Modifier.fillMaxWidth(), data.title)
                // Items render in list order, each 10dp below the previous one. The checkAccess
                // passed down is always true on this path.
                data.daYunItemList.forEach {
                    renderDaYunItem(Modifier.fillMaxWidth().padding(top = 10.dp), it, checkAccess)
                }
            }
        } else renderTeacherBanner(Modifier.fillMaxWidth())
    }
}
