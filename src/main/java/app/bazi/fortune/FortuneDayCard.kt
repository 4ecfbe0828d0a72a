/*
 * Draws the daily fortune card in Compose. It shows an optional section title, then a white
 * rounded panel with per-category score bars, a circular total score and a row of tip tiles.
 * FortuneDayCard passes one BaZiNewFortuneDayBean down to FortuneScores and TipsRow. FortuneScores
 * draws a ScoreBar for each category and a TotalScore, which hosts a CircleScoreView through
 * AndroidView and lays the number text over it. No state is held, so every value is read again
 * from the bean on recomposition.
 */
package app.bazi.fortune

import android.view.ViewGroup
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import widget.SectionTitle
import com.wz.platform.bazi.R
import com.wz.platform.base.R as BaseR
import com.wz.platform.bazi.bean.BaZiNewFortuneDayBean
import com.wz.platform.bazi.view.CircleScoreView

/**
 * 流日卡片
 */
@Composable
fun FortuneDayCard(
    modifier: Modifier,
    todayBean: BaZiNewFortuneDayBean,
    showTitle: Boolean = true
) {
    // When showTitle is false the title row is skipped and the white panel becomes the first child
    // of the column.
    Column(modifier) {
        if (showTitle) {
            SectionTitle(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 10.dp),
                stringResource(id = R.string.fortune_score_title)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(id = BaseR.color.white), shape = RoundedCornerShape(8.dp)
                )
                .padding(10.dp)
        ) {
            // Uses the defaults, so the card never shows the health bar and leaves the ring colour
            // to CircleScoreView.
            FortuneScores(
                Modifier.fillMaxWidth(),
                todayBean
            )
            TipsRow(Modifier.fillMaxWidth().padding(top = 15.dp), todayBean)
        }
    }
}

/**
 * Public so the score block can be used outside the card. needSub adds a fourth (health) bar and
 * moves the ring down 25dp instead of 15dp. A progressColor of -1 keeps the view's own colour, and
 * any other value is passed to setProgressColor.
 */
@Composable
fun FortuneScores(
    modifier: Modifier,
    todayBean: BaZiNewFortuneDayBean,
    needSub: Boolean = false,
    progressColor: Int = -1,
) {
    Row(modifier) {
        // weight(1f) gives the bars all the row width left after the fixed 75dp total plus its
        // 10dp start padding.
        Column(modifier = Modifier.weight(1f)) {
            ScoreBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.fortune_score_wealth),
                score = todayBean.caiYunScore,
                color = Color(0xFFF59B26),
            )
            ScoreBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.fortune_score_career),
                score = todayBean.shiYeScore,
                color = Color(0xFF528EF3)
            )

            ScoreBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.fortune_score_emotion),
                score = todayBean.ganQingScore,
                color = Color(0xFFF24A3E)
            )

            if (needSub) {
                ScoreBar(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResource(R.string.fortune_score_health),
                    score = todayBean.jianKangScore,
                    color = Color(0xA1048003)
                )
            }
        }

        // With four bars the left column is taller, so the ring gets 10dp more top offset than
        // with three.
        val topPadding = if (needSub) 25.dp else 15.dp
        TotalScore(
            modifier = Modifier
                .padding(top = topPadding, start = 10.dp)
                .width(75.dp),
            totalScore = todayBean.totalScore,
            progressColor
        )
    }
}

/**
 * A grey rounded tile holding a 35dp icon, a small title and a bold value, all centred
 * horizontally. Its width comes from the caller's modifier.
 */
@Composable
private fun DirectionTip(
    modifier: Modifier,
    iconRes: Int,
    title: String,
    value: String
) {
    Column(
        modifier = modifier
            .background(Color(0xFFF1F2F6), shape = RoundedCornerShape(5.dp))
            .padding(top = 9.dp, bottom = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .size(35.dp)
        )
        Text(
            text = title,
            modifier = Modifier.padding(top = 5.dp),
            color = colorResource(id = BaseR.color.base_color_373),
            fontSize = 12.sp
        )
        Text(
            text = value,
            modifier = Modifier.padding(top = 7.dp),
            color = colorResource(id = BaseR.color.black),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
private fun TipsRow(
    modifier: Modifier,
    todayBean: BaZiNewFortuneDayBean
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The order must match tips by index: the tip at position i gets icons[i].
        val icons = listOf(
            R.drawable.bazi_fortune_direction_wealth,
            R.drawable.bazi_fortune_direction_color,
            R.drawable.bazi_fortune_direction_num,
            R.drawable.bazi_fortune_direction_flower,
        )
        // Only the first four tips are drawn, and the index check keeps icons[index] within its
        // four entries. Each tile has weight 1f, so fewer tips give wider tiles: three tips split
        // the row into thirds, less the 8dp gaps. An empty tips list leaves the row empty.
        todayBean.tips.forEachIndexed { index, tip ->
            if (index < 4) {
                DirectionTip(
                    modifier = Modifier.weight(1f),
                    iconRes = icons[index],
                    title = tip.title,
                    value = tip.value
                )
            }
        }
    }
}

/**
 * One row made of the bold category title, a 10dp-high track that fills with the category colour,
 * and the score as a whole number in a fixed 20dp box.
 */
@Composable
private fun ScoreBar(
    modifier: Modifier,
    title: String,
    score: Float,
    color: Color
) {
    Row(
        modifier = modifier
            .padding(top = 12.dp)
            .height(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier,
            color = colorResource(id = R.color.base_color_333),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )

        // weight(1f) lets the track take the width left between the title text and the 20dp number
        // box.
        Box(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .weight(1f)
                .height(10.dp)
        ) {
            // Track background behind the filled part
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF1F2F6), shape = RoundedCornerShape(5.dp))
            )

            // The fill is split by Row weights instead of fractions. For example, score 70 gives
            // weightFill 0.7 and an empty spacer of weight 0.3, so the coloured part covers 70% of
            // the track.
            Row(modifier = Modifier.fillMaxSize()) {
                // Compose weights must be positive, so a score of zero or less draws no fill and
                // shows only the grey track.
                if (score > 0) {
                    val weightFill = score / 100f
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(weightFill)
                            .background(color, shape = RoundedCornerShape(5.dp))
                    )

                    val weightEmpty = 1 - weightFill
                    // At 100 the empty weight is 0 and at 130 it is -0.3. Either way the spacer is
                    // skipped, so the fill is the only weighted child and covers the whole track.
                    if (weightEmpty > 0) {
                        Box(
                            modifier = Modifier
                                .weight(weightEmpty)
                        )
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(20.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // toInt truncates, so 72.9 shows as 72 while the bar still uses 72.9.
            Text(
                text = "${score.toInt()}",
                modifier = Modifier,
                color = colorResource(id = BaseR.color.base_color_333),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * 吉凶评定(进度)
 */
@Composable
private fun TotalScore(
    modifier: Modifier,
    totalScore: Int,
    progressColor: Int = -1
) {
    // A Box stacks the ring and the text column, both aligned top-centre, so the text draws over
    // the ring.
    Box(modifier = modifier) {
        // Colour is applied only when the view is created. The update block below sets the
        // progress and resets the layout params to full width and content height.
        AndroidView(
            factory = { cxt ->
                CircleScoreView(cxt, null)
                    .apply {
                        // progress is set here for the first frame, and update sets it again
                        // whenever totalScore changes.
                        progress = totalScore
                        // -1 marks "no custom colour" and leaves the view's own colour in place.
                        if(progressColor != -1) {
                            setProgressColor(progressColor)
                        }
                    }
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            update = {
                it.progress = totalScore
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
        )

        // The 10dp top padding moves the number and caption down over the top part of the ring.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "$totalScore",
                modifier = Modifier,
                color = colorResource(id = BaseR.color.black),
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold
            )

            // The caption uses a fixed colour, while the number above uses a colour resource.
            Text(
                text = stringResource(R.string.fortune_score_today_tip),
                modifier = Modifier.padding(top = 4.dp),
                color = Color(0xFF333333),
                fontSize = 12.sp
            )
        }
    }
}
