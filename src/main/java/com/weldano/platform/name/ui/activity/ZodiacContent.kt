/*
 * Renders the zodiac part of the analysis as a white rounded card with up to three AnalysisItem
 * entries built from ShengXiaoData. The first entry joins the two tip strings. The next two show
 * the shengXiaoXi and shengXiaoJi texts with their first five characters removed. The activity is
 * held only so its AnalysisItem composable can be called.
 */
package com.weldano.platform.name.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldano.platform.name.bean.ShengXiaoData
import com.wz.platform.name.R

internal class ZodiacContent(
    private val data: ShengXiaoData,
    private val activity: LorveRoNameAnalysisActivity,
) {

    @Composable
    operator fun invoke() = content()

    @Composable
    private fun content() {
        // The first padding leaves a 15 dp side margin outside the white background. The second
        // padding insets the content by 15 dp inside it.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .background(Color.White, RoundedCornerShape(6.dp))
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Null tip parts become empty strings, so this entry is always drawn, even with empty
            // text.
            activity.AnalysisItem(
                stringResource(R.string.lorvero_analysis_shengxiao_jiexi),
                (data.tips?.shengXiaoInfo ?: "") + (data.tips?.tips ?: ""),
            )
            // Both spacers are drawn even when the entry that follows is skipped, so the gaps can
            // add up to 40 dp.
            Spacer(Modifier.height(20.dp))
            // The first five characters are a label prefix and are dropped
            data.data?.shengXiaoXi?.takeIf { it.length > 5 }?.let {
                // takeIf needs more than five characters, so substring(5) never gets a null or a
                // string that is too short. For a 7-character string, only the last two characters
                // are shown.
                activity.AnalysisItem(stringResource(R.string.lorvero_analysis_shengxiao_xi), it.substring(5), true)
            }
            Spacer(Modifier.height(20.dp))
            // Uses the same five-character rule as shengXiaoXi above, and this entry ends the
            // card.
            data.data?.shengXiaoJi?.takeIf { it.length > 5 }?.let {
                activity.AnalysisItem(stringResource(R.string.lorvero_analysis_shengxiao_ji), it.substring(5), true)
            }
        }
    }
}
