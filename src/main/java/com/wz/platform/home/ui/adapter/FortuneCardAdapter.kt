/*
 * Draws one fortune card in Compose, picking one of two layouts from the bean's isInFortunePage
 * flag. The page layout shows a section title, then a bordered panel with today's scores, the full
 * general comment and an optional score-guide banner. The archive layout shows a header (avatar,
 * name, switch badge, optional daily-chart button) above a panel whose comment is cut to two
 * lines, and the whole card opens the fortune screen when tapped. All click handlers use the
 * constructor's context, and AppHolder.lazyInstance.isTargetChannel() is checked each time a part
 * is drawn to choose colors and whether the chart button appears.
 */
package com.wz.platform.home.ui.adapter

import analytics.Analytics
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config3.AppHolder
import com.wz.platform.archive.R as ArchiveR
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.base.R as BaseR
import com.wz.platform.base.ext.toColorAnnotatedString
import com.wz.platform.bazi.R as BaZiR
import com.wz.platform.bazi.bean.BaZiNewFortuneDayBean
import com.wz.platform.home.R
import com.wz.platform.home.bean.ConfigAdFortuneCardBean
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.util.HomeIntentHelper
import com.wz.platform.home.util.configad.FortuneScoreGuideData
import app.bazi.fortune.FortuneScores
import oms.mmc.compose.fast.ext.click
import widget.SectionTitle

/**
 * The context is kept for the adapter's whole life and is the only context used by every
 * navigation call below, including openFortuneActivity's class-name check.
 */
class FortuneCardAdapter(private val context: Context) : BaseCardAdapter<ConfigAdFortuneCardBean>() {

    @Composable
    override fun Content(item: ConfigAdFortuneCardBean) {
        if (item.isInFortunePage) {
            renderPageCard(item)
        } else {
            renderArchiveCard(item)
        }
    }

    @Composable
    private fun renderPageCard(bean: ConfigAdFortuneCardBean) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 0.dp)
        ) {
            SectionTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
                title = stringResource(BaZiR.string.fortune_score_title)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(BaseR.color.white), RoundedCornerShape(8.dp))
                    .border(0.5.dp, colorResource(R.color.base_color_ccc), RoundedCornerShape(8.dp))
                    .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 15.dp)
            ) {
                renderTodayFortune(
                    modifier = Modifier.fillMaxWidth(),
                    bean.todayFortuneBean, bean.isInFortunePage
                )
                // The spacer is added even when guideNextBean is null, so the panel then ends with
                // 15dp of empty space above its 15dp bottom padding.
                Spacer(modifier = Modifier.height(15.dp))
                bean.guideNextBean?.let { renderScoreGuide(it) }
            }
        }
    }

    @Composable
    private fun renderArchiveCard(bean: ConfigAdFortuneCardBean) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 0.dp)
                .click { openFortuneActivity() }
        ) {
            renderArchiveHeader(
                modifier = Modifier.fillMaxWidth(),
                context, bean.archiveName, bean.archiveGender
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 0.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .border(0.5.dp, colorResource(R.color.base_color_ccc), RoundedCornerShape(8.dp))
            ) {
                // The inner padding is placed on the content instead of the Box, so the white
                // background and border cover the full width while the scores sit 15dp inside.
                renderTodayFortune(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 3.dp, end = 15.dp, bottom = 15.dp),
                    bean.todayFortuneBean,
                    bean.isInFortunePage
                )
            }
        }
    }

    @Composable
    private fun renderTodayFortune(modifier: Modifier, bean: BaZiNewFortuneDayBean, isInFortunePage: Boolean) {
        val appHolder = AppHolder.lazyInstance
        // -1 keeps the default score line color
        val scoreLineColor = if (appHolder.isTargetChannel()) R.color.fortune_score_color_elrevan else -1

        Column(modifier = modifier) {
            // The progress color is a color resource id, or -1 when the channel check fails, and
            // needSub follows the page flag.
            FortuneScores(
                modifier = Modifier.fillMaxWidth(),
                bean,
                needSub = isInFortunePage,
                progressColor = scoreLineColor
            )
            // In the page card the limit is Int.MAX_VALUE, so in practice there is none. In the
            // archive card a five-line comment shows two lines and ends in an ellipsis.
            val commentMaxLine = if (isInFortunePage) Int.MAX_VALUE else 2
            Text(
                text = bean.generalComment,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 0.dp),
                fontSize = 14.sp,
                color = colorResource(R.color.base_color_666),
                maxLines = commentMaxLine,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 22.sp,
            )
        }
    }

    @Composable
    private fun renderArchiveHeader(modifier: Modifier, context: Context, user: String, gender: String) {
        // The match is exact and case-sensitive. Only "male" gives the male avatar; "Male", an
        // empty string or any other value gives the female one.
        val defAvatar = if (gender == "male") ArchiveR.drawable.archive_avatar_male else ArchiveR.drawable.archive_avatar_female
        Row(
            modifier = modifier
                .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                .click {
                    Analytics.onEvent("v102_shouye_yunshi|点击运势分析模块")
                    openFortuneActivity()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 46dp-high box holds a 40dp avatar at its top-left, and the 13dp badge is aligned
            // to the bottom. The badge therefore covers rows 33–46 and overlaps the lower 7dp of
            // the avatar.
            Box(modifier = Modifier.height(46.dp)) {
                Image(
                    modifier = Modifier.size(40.dp),
                    painter = painterResource(defAvatar),
                    contentDescription = ""
                )
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .size(width = 32.dp, height = 13.dp)
                        .background(Color.White, RoundedCornerShape(14.dp))
                        .border(0.5.dp, colorResource(R.color.base_color_ccc), RoundedCornerShape(14.dp))
                        .click {
                            // Tapping the badge goes to the archive add-or-select flow instead of
                            // the fortune screen. The completion lambda passed here is empty, so
                            // the card itself does nothing after a selection.
                            ArchiveIntentHelper.goArchiveAddOrSelect(context, "", "select_with_change_default") {
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "切換", fontSize = 10.sp, color = colorResource(R.color.base_color_999))
                }
            }
            Column(
                modifier = Modifier
                    .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .weight(1f),
            ) {
                Text(
                    text = user,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(BaseR.color.base_color_373),
                )
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.home_recommend_fortune_user_tip),
                        color = colorResource(BaseR.color.base_color_919),
                        fontSize = 12.sp,
                    )
                    Image(
                        modifier = Modifier
                            .padding(start = 3.dp)
                            .size(8.dp),
                        painter = painterResource(R.drawable.archive_info_input_arrow), contentDescription = ""
                    )
                }
            }
            val appHolder = AppHolder.lazyInstance
            // The daily-chart button is only built when the channel check passes; otherwise the
            // name column fills the rest of the row.
            if (appHolder.isTargetChannel()) {
                Row(
                    modifier = Modifier
                        .size(width = 83.dp, height = 20.dp)
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .border(1.dp, Color(0xFFD3C2FF), RoundedCornerShape(10.dp))
                        .click {
                            Analytics.onEvent("daily_fortune_go_daily_pan|日运势点击流日排盘")
                            // This logs its own event and then opens a module by name through
                            // ContentJumper, with an empty parameter string.
                            ContentJumper.instance.openModule(context, "elrevan_pan_daily", "")
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.home_recommend_fortune_liuri_pan_title),
                        color = colorResource(R.color.base_elrevan_new_theme_color),
                        fontSize = 10.sp,
                    )
                    Image(
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .size(9.dp),
                        painter = painterResource(R.drawable.home_fortune_user_info_arrow_zw), contentDescription = ""
                    )
                }
            }
        }
    }

    @Composable
    private fun renderScoreGuide(data: FortuneScoreGuideData) {
        // These are declared without values and assigned in exactly one branch, so the compiler
        // checks that each is set before use.
        val bgColor: Color
        val borderColor: Color
        val titleColor: Color
        val icon: Int
        if (data.isGood) {
            bgColor = Color(0xFFD3C2FF)
            borderColor = Color(0xFF673DCD)
            titleColor = Color(0xFF673DCD)
            icon = R.drawable.fortune_detail_score_guide_good
        } else {
            bgColor = Color(0xFFFFE7DD)
            borderColor = Color(0xFFFCCFBA)
            titleColor = Color(0xFF94563C)
            icon = R.drawable.fortune_detail_score_guide_bad
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .click {
                    if (data.isGood) {
                        Analytics.onEvent("daily_fortune_guide_next_good|日运势高分引导点击_${data.type}")
                    } else {
                        Analytics.onEvent("daily_fortune_guide_next_bad|日运势低分引导点击_${data.type}")
                    }
                    ContentJumper.instance.openModule(context, data.actionName, data.actionParams)
                }
        ) {
            // The 10dp start padding comes before the background, so the colored panel starts 10dp
            // in. The 40dp inner padding then moves the text to 50dp, clear of the 42dp icon drawn
            // at the Box's top-left, which overhangs the panel's left edge by 10dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .background(bgColor, RoundedCornerShape(6.dp))
                    .border(1.dp, borderColor, RoundedCornerShape(6.dp))
                    .padding(start = 40.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
            ) {
                Text(text = data.title, color = titleColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Divider(
                    modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
                    color = Color.White, thickness = 1.dp
                )
                // The resource id is read at draw time and passed to toColorAnnotatedString, which
                // turns the tips into styled text. The base color 666 below applies to the rest of
                // the text.
                val textColor = if (AppHolder.lazyInstance.isTargetChannel()) R.color.base_elrevan_theme_pink_color else R.color.base_bazi_theme_red_color
                Text(
                    text = data.tips.toColorAnnotatedString(textColor, false),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp,
                    color = colorResource(R.color.base_color_666)
                )
            }
            Image(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
                    .size(42.dp),
                painter = painterResource(icon),
                contentDescription = ""
            )
            // The arrow is drawn last so it sits over the panel's top-right corner, placed 12dp
            // down and 10dp in.
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(start = 0.dp, top = 12.dp, end = 10.dp, bottom = 0.dp)
                    .size(12.dp),
                painter = painterResource(R.drawable.base_more_arrow),
                contentDescription = ""
            )
        }
    }

    private fun openFortuneActivity() {
        // This compares the simple class name of the context at runtime. When the card is already
        // hosted by HomeFortuneActivity, a tap does nothing instead of opening another copy of
        // that screen.
        if (context.javaClass.simpleName != "HomeFortuneActivity") {
            HomeIntentHelper.goFortune(context, null)
        }
    }
}
