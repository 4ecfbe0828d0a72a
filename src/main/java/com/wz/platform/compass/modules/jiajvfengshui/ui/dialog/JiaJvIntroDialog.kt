/*
 * Shows a centered, static popup built with Compose that explains the recommended way to orient a
 * home layout. Content draws one fixed-width column: a title, then a single block of body text
 * with some key phrases colored red, with spacers above, between and below. The popup keeps no
 * state and reads no input. The dialog defines no buttons or click handlers of its own.
 */
package com.wz.platform.compass.modules.jiajvfengshui.ui.dialog

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.compass.R

/**
 * @description: 说明弹窗
 **/
class JiaJvIntroDialog protected constructor(context: Context) : CCenterPopupView(context) {
    /**
     * The column is 300dp wide and takes its height from its children, so the background drawable
     * is scaled to whatever height the text needs.
     */
    @Composable
    override fun Content() {
        Column(
            modifier = Modifier.Companion
                .width(300.dp)
                .paint(
                    painterResource(R.drawable.jiajv_intro_dialog_bg),
                    contentScale = ContentScale.Companion.FillBounds
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            // Top padding before the title, done with a spacer because the column itself has no
            // padding.
            Spacer(modifier = Modifier.Companion.size(20.dp))
            Text(
                text = "·说明·",
                color = Color(0xFF8A4501),
                fontSize = 16.sp,
                fontWeight = FontWeight.Companion.Bold
            )
            Spacer(modifier = Modifier.Companion.size(18.5.dp))
            // The body is one annotated string, so all runs wrap and flow together as a single
            // paragraph layout and share one line height.
            Text(
                text = buildAnnotatedString {
                    append("自古能量学流派众多等众说不一，我们推荐以")
                    // withStyle applies the red span only to the text appended inside its block,
                    // and text appended afterwards returns to the Text's base brown color.
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFD23015)
                        )
                    ) {
                        append("杨公能量理论")
                    }
                    append("按门取向，根据门转星移的君臣关系，同时也结合了大量后天的实践验证，充分证明了以门定向的运用方法是从古至今都经得起验证的，是正统原始的能量理论基础。即使是城市楼房能量布局的运用中也有着较高的确定性，特别是针对别墅大院、独立房间布局等，更是推荐用")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFD23015)
                        )
                    ) {
                        append("以门定向")
                    }
                    // The double newline starts a new paragraph within the same Text, with a blank
                    // line between.
                    append("的方法，多与事实吻合。\n\n所以")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFD23015)
                        )
                    ) {
                        append("第一步先确定大门的方位")
                    }
                    append("，当大门确定后，门为一家之君，其余房屋为臣，大门如有变化就会立即带动整个房屋的吉凶星煞的变化，其中")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFD23015)
                        )
                    ) {
                        append("伏位为中性星煞")
                    }
                    append("，无明显吉凶之分，按八卦分八宫顺布其余七星，其中")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFD23015)
                        )
                    ) {
                        append("生气、延年、天医为吉星，五鬼、六煞、绝命、祸害为凶星")
                    }
                    append("。")
                },
                modifier = Modifier.Companion.width(270.dp),
                color = Color(0xFF6E4E32),
                fontSize = 13.sp,
                letterSpacing = 1.sp,
                lineHeight = 23.sp
            )
            // Bottom spacer so the text does not touch the lower edge of the background.
            Spacer(modifier = Modifier.Companion.size(26.5.dp))
        }
    }

}
